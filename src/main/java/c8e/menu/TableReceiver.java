package c8e.menu;

/**
 * <p>
 * Classes that handle management of Table objects implement this interface 
 * to receive events initiated by the TableMenu class. 
 * </p>
 */
public interface TableReceiver extends MenuReceiver
{
	/**
	 * Method to handle creation of a new Table
	 */
	public void newTable();
	/**
	 * Method to handle compression of Tables
	 */
	public void compressTables();
    /**
     * Method to handle the deletion of Tables.
     */
	public void deleteTables();
}
