package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface PublicationReceiver; panels that implement this one
 * implement that interface.
 */
public interface aj extends c8e.menu.PublicationReceiver {
}
