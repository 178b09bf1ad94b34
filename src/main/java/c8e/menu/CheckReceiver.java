package c8e.menu;

/**
 * <p>
 * Classes that handle management of Check objects implement this interface 
 * to receive menu events. 
 * </p>
 */
public interface CheckReceiver extends MenuReceiver
{
	/**
	 * Method to handle the deletion of a check.
	 */
	public void deleteCheck();
	/**
	 * Method to handle creation of a new check.
	 */
	public void newCheck();
}
