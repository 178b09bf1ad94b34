package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface PubIndexActions; panels that implement this one
 * implement that interface.
 */
public interface cr extends c8e.menu.PubIndexActions {
}
