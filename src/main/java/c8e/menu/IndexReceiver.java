/*
 * Single receiver callback for creating a Pub index.
 */
package c8e.menu;

public interface IndexReceiver extends MenuReceiver
{
    public void newPubIndex();
}
