package c8e.menu;

/**
 * <p>
 * Classes that handle management of Trigger objects implement this interface 
 * to receive menu events. 
 * </p>
 */
public interface TriggerReceiver extends MenuReceiver
{
	/**
	 * Method to handle creation of a new trigger
	 */
	public void newTrigger();
    /**
     * Method to handle the deletion of a trigger.
     */
	public void deleteTrigger();

}
