package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface JarFileActions; panels that implement this one
 * implement that interface.
 */
public interface eh extends c8e.menu.JarFilesReceiver {
}
