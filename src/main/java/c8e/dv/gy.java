package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface JarFileReceiver2; panels that implement this one
 * implement that interface.
 */
public interface gy extends c8e.menu.JarFileReceiver2 {
}
