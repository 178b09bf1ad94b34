package c8e.menu;

/**
 * <p>
 * Classes that handle management of PubTrigger objects implement this interface 
 * to receive menu events. 
 * </p>
 */
public interface PubTriggerReceiver extends MenuReceiver
{
	/**
	 * Method to handle the creation of a new Trigger Node
	 */
	public void newPubTrigger();
	/**
	 * Method to handle deletion of a PubTrigger Node
	 */
	public void deletePubTriggers();
}
