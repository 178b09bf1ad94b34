package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface PubForeignKeyActions; panels that implement this one
 * implement that interface.
 */
public interface eg extends c8e.menu.PubForeignKeyActions {
}
