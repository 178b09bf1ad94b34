package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface PubAliasActions; panels that implement this one
 * implement that interface.
 */
public interface ej extends c8e.menu.PubAliasActions {
}
