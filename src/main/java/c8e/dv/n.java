package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface DatabaseNodeActions; panels that implement this one
 * implement that interface.
 */
public interface n extends c8e.menu.DatabaseNodeActions {
}
