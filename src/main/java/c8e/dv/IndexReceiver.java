/*
 * Callbacks IndexMenu invokes on its receiver for deleting the index or creating a new one.
 */
package c8e.dv;

import c8e.menu.MenuReceiver;

public interface IndexReceiver extends MenuReceiver {
	void deleteIndex();
	void newIndex();
}
