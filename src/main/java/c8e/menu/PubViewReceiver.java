package c8e.menu;

/**
 * <p>
 * Classes that handle management of PubView objects implement this interface 
 * to receive menu events. 
 * </p>
 */
public interface PubViewReceiver extends MenuReceiver
{
	/**
	 * Method to handle the creation of a new View Node
	 */
	public void newPubView();
	/**
	 * Method to handle deletion of a PubView Node
	 */
	public void deletePubView();
}
