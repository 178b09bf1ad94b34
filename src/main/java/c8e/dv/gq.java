package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface StoredStatementReceiver2; panels that implement this one
 * implement that interface.
 */
public interface gq extends c8e.menu.StoredStatementReceiver2 {
}
