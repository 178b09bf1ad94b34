/*
 * Receiver callbacks for a new index and for deleteIndexes.
 */
package c8e.dv;

import c8e.menu.MenuReceiver;

public interface IndexesReceiver extends MenuReceiver {
	void newIndex();
	void deleteIndexes();
}
