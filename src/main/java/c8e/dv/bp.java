package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface CheckReceiver; panels that implement this one
 * implement that interface.
 */
public interface bp extends c8e.menu.CheckReceiver {
}
