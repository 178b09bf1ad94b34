package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface ForeignKeyReceiver; panels that implement this one
 * implement that interface.
 */
public interface gx extends c8e.menu.ForeignKeyReceiver {
}
