/*
 * Receiver callbacks to create, delete, enable or disable triggers.
 */
package c8e.menu;

public interface TriggerActions extends MenuReceiver {
  public void newTrigger();
  public void deleteTriggers();
  public void enableTriggers();
  public void disableTriggers();
}
