package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface PubViewActions; panels that implement this one
 * implement that interface.
 */
public interface dk extends c8e.menu.PubViewActions {
}
