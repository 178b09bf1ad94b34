/*
 * Receiver callbacks for creating a published view and deleting published views.
 */
package c8e.menu;

public interface PubViewActions extends MenuReceiver {
  public void newPubView();
  public void deletePubViews();
}
