package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface PubJarFileActions; panels that implement this one
 * implement that interface.
 */
public interface z extends c8e.menu.PubJarFileActions {
}
