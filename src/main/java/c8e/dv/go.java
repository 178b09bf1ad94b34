package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface IndexesReceiver; panels that implement this one
 * implement that interface.
 */
public interface go extends c8e.menu.IndexActions {
}
