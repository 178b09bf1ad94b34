package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface TableReceiver; panels that implement this one
 * implement that interface.
 */
public interface bn extends c8e.menu.TableReceiver {
}
