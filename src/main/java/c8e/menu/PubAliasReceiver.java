package c8e.menu;

/**
 * <p>
 * Classes that handle management of PubAlias objects implement this interface 
 * to receive menu events. 
 * </p>
 */
public interface PubAliasReceiver extends MenuReceiver
{
	/**
	 * Method to handle the creation of a new Alias Node
	 */
	public void newPubAlias();
	/**
	 * Method to handle deletion of a PubAlias Node
	 */
	public void deletePubAlias();
	/**
	 * Method to handle creation of a new JavaClassAlias Node in the Publication
	 */
	public void newPubClassAlias();
	/**
	 * Method to handle creation of a new JavaMethodAlias Node in the Publication
	 */
	public void newPubMethodAlias();
	/**
	 * Method to handle creation of a new AggregateAlias Node in the Publication
	 */
	public void newPubAggregate();
	/**
	 * Method to handle creation of a new WorkUnit Node in the Publication
	 */
	public void newPubWorkUnit();
}
