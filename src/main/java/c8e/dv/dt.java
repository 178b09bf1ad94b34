package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface StoredStatementActions; panels that implement this one
 * implement that interface.
 */
public interface dt extends c8e.menu.StoredStatementsReceiver {
}
