package c8e.dv;

/**
 * Callbacks a publication tables node offers to its menu.
 */
public interface PubTablesReceiver extends h {
	void newPubTable();
	void deletePubTables();
}
