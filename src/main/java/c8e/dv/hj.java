package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface ApplicationReceiver; panels that implement this one
 * implement that interface.
 */
public interface hj extends c8e.menu.ApplicationReceiver {
}
