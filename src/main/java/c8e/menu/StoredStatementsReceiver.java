package c8e.menu;

/**
 * Another name of StoredStatementActions; the Tabbed panel implements it through c8e.dv.dt.
 */
public interface StoredStatementsReceiver extends StoredStatementActions {
}
