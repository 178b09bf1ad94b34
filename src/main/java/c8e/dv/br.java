package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface PubTriggerReceiver; panels that implement this one
 * implement that interface.
 */
public interface br extends c8e.menu.PubTriggerReceiver {
}
