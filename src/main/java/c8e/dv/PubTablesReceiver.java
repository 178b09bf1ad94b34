package c8e.dv;

import c8e.menu.MenuReceiver;

/**
 * Callbacks PubTableMenu calls on its receiver for a new table and for deleting tables.
 */
public interface PubTablesReceiver extends MenuReceiver {
	void newPubTable();
	void deletePubTables();
}
