/*
 * Receiver callbacks for creating and deleting Pub foreign keys.
 */
package c8e.menu;

public interface ForeignKeyReceiver extends MenuReceiver
{
    public void newPubForeignKey();
    public void deletePubForeignKey();
}
