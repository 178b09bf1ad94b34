package c8e.menu;

/**
 * Another name of StoredStatementActions; the Tabbed panel implements it through c8e.menu.StoredStatementsReceiver.
 */
public interface StoredStatementsReceiver extends StoredStatementActions {
}
