package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface PubTableReceiver; panels that implement this one
 * implement that interface.
 */
public interface bm extends c8e.menu.PubTableReceiver {
}
