package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface PubStoredStatementReceiver; panels that implement this one
 * implement that interface.
 */
public interface gn extends c8e.menu.PubStoredStatementReceiver {
}
