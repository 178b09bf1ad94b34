/*
 * Receiver callbacks for creating and deleting published foreign keys; ForeignKeyPopup calls
 * newPubForeignKey.
 */
package c8e.menu;

public interface PubForeignKeyActions extends MenuReceiver {
  public void newPubForeignKey();
  public void deletePubForeignKeys();
}
