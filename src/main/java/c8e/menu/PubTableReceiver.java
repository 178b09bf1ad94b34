package c8e.menu;

/**
 * <p>
 * Classes that handle management of PubTable objects implement this interface 
 * to receive menu events. 
 * </p>
 */
public interface PubTableReceiver extends MenuReceiver
{
	/**
	 * Method to handle the creation of a new Table Node
	 */
	public void newPubTable();
	/**
	 * Method to handle deletion of a PubTable Node
	 */
	public void deletePubTable();
}
