/*
 * Receiver callbacks for creating a published trigger or deleting published triggers.
 */
package c8e.menu;

public interface PubTriggerActions extends MenuReceiver {
  public void newPubTrigger();
  public void deletePubTrigger();
}
