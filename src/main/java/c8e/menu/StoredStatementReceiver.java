package c8e.menu;

/**
 * <p>
 * Classes that handle management of StoredStatement objects implement this interface 
 * to receive menu events. 
 * </p>
 */
public interface StoredStatementReceiver extends MenuReceiver
{
	/**
	 * Method to handle deletion of a StoredStatement
	 */
    public void deleteStoredStatement();
	/**
	 * Method to handle creation of a new StoredStatement
	 */
	public void newStoredStatement();
	/**
	 * Method to handle recompilation of a StoredStatement
	 */
	public void recompileStatement();
}
