package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface MenuReceiver; panels that implement this one
 * implement that interface.
 */
public interface h extends c8e.menu.MenuReceiver {
}
