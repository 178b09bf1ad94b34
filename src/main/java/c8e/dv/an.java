package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface PubAliasReceiver; panels that implement this one
 * implement that interface.
 */
public interface an extends c8e.menu.PubAliasReceiver {
}
