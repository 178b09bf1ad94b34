package c8e.menu;

/**
 * <p>
 * Classes that handle management of PubStoredStatement objects implement this interface 
 * to receive menu events. 
 * </p>
 */
public interface PubStoredStatementReceiver extends MenuReceiver
{
	/**
	 * Method to handle the creation of a new StoredStatement Node in the
	 * Publication
	 */
	public void newPubStoredStatement();
	/**
	 * Method to handle deletion of a PubStoredStatement
	 */
	public void deletePubStoredStatement();
}
