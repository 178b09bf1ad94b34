package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface AliasActions; panels that implement this one
 * implement that interface.
 */
public interface df extends c8e.menu.AliasActions {
}
