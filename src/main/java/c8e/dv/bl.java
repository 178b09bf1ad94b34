package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface FileMenuReceiver; panels that implement this one
 * implement that interface.
 */
public interface bl extends c8e.menu.FileMenuReceiver {
}
