package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface KeyActions2; panels that implement this one
 * implement that interface.
 */
public interface i extends c8e.menu.KeyActions2 {
}
