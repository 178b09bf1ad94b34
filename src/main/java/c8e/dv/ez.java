package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface KeyActions; panels that implement this one
 * implement that interface.
 */
public interface ez extends c8e.menu.KeyReceiver {
}
