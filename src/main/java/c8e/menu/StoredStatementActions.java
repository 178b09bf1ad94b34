/*
 * Receiver callbacks for creating a stored statement and deleting stored statements.
 */
package c8e.menu;

public interface StoredStatementActions extends MenuReceiver {
  public void newStoredStatement();
  public void deleteStoredStatements();
}
