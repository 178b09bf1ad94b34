package c8e.menu;

/**
 * <p>
 * Interface that defines callback methods for classes that want to handle
 * the creation or deletion of publications
 * </p>
 */
public interface PublicationReceiver extends MenuReceiver
{
	/**
	 * Method to handle creation of a new Publication
	 */
	public void newPublication();
	/**
	 * Method to handle deletion of a Publication
	 */
	public void deletePubs();
}
