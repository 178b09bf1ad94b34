package c8e.menu;

/**
 * <p>
 * Classes that handle management of View objects implement this interface 
 * to receive menu events. 
 * </p>
 */
public interface ViewReceiver extends MenuReceiver
{
	/**
	 * Method to handle creation of a new View
	 */
	public void newView();
    /**
     * Method to handle the deletion of a View.
     */
	public void deleteView();

	/**
	 * Method to handle export of a View.
	 */
	public void exportView();
}
