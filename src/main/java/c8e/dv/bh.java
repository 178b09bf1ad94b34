package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface StoredStatementReceiver; panels that implement this one
 * implement that interface.
 */
public interface bh extends c8e.menu.StoredStatementReceiver {
}
