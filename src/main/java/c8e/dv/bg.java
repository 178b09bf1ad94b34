package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface PubViewReceiver; panels that implement this one
 * implement that interface.
 */
public interface bg extends c8e.menu.PubViewReceiver {
}
