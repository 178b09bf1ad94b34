package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface ChecksReceiver; panels that implement this one
 * implement that interface.
 */
public interface fh extends ChecksReceiver {
}
