package c8e.dv;

/**
 * Callbacks a publication stored statement node offers to its menu.
 */
public interface PubStatementReceiver extends h {
	void newPubStoredStatement();
	void deletePubStoredStatement();
}
