/*
 * Receiver callbacks for creating a key and deleting a key.
 */
package c8e.menu;

public interface KeyActions extends MenuReceiver {
  public void deleteKey();
  public void newKey();
}
