package c8e.dv;

import c8e.menu.MenuReceiver;

/**
 * Receiver callbacks for creating and for deleting a single pub stored statement.
 */
public interface PubStatementReceiver extends MenuReceiver {
	void newPubStoredStatement();
	void deletePubStoredStatement();
}
