package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface SelectionActions; panels that implement this one
 * implement that interface.
 */
public interface fa extends c8e.menu.SelectionActions {
}
