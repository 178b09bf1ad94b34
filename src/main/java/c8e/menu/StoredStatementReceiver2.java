/*
 * Receiver callbacks for creating and deleting Pub stored statements.
 */
package c8e.menu;

public interface StoredStatementReceiver2 extends MenuReceiver
{
    public void newPubStoredStatement();
    public void deletePubStoredStatements();
}
