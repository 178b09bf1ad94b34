package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface JarFileReceiver; panels that implement this one
 * implement that interface.
 */
public interface cg extends c8e.menu.JarFileReceiver {
}
