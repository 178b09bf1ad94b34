/*
 * Callbacks a menu receiver supplies for creating a check and for deleteChecks.
 */
package c8e.dv;

import c8e.menu.MenuReceiver;

public interface ChecksReceiver extends MenuReceiver {

	void newCheck();
	void deleteChecks();	
}
