package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface PubTablesReceiver; panels that implement this one
 * implement that interface.
 */
public interface fu extends PubTablesReceiver {
}
