package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface IndexReceiver; panels that implement this one
 * implement that interface.
 */
public interface fn extends IndexReceiver {
}
