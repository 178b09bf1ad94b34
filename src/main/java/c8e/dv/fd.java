package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface TableActions; panels that implement this one
 * implement that interface.
 */
public interface fd extends c8e.menu.TableActions {
}
