/*
 * Menu callbacks for creating a key and deleting keys.
 */
package c8e.menu;

public interface KeyActions2 extends MenuReceiver {
	void newKey();
	void deleteKeys();
}
