package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface PubTriggerActions; panels that implement this one
 * implement that interface.
 */
public interface f extends c8e.menu.PubTriggerActions {
}
