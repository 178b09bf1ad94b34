package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface FullPublicationReceiver; panels that implement this one
 * implement that interface.
 */
public interface bf extends c8e.menu.FullPublicationReceiver {
}
