/*
 * Receiver callbacks PubIndexPopup uses to create or delete a published index.
 */
package c8e.menu;

public interface PubIndexActions extends MenuReceiver {
  public void newPubIndex();
  public void deletePubIndex();
}
