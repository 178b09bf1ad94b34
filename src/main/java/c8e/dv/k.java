package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface AliasActions2; panels that implement this one
 * implement that interface.
 */
public interface k extends c8e.menu.AliasGroupActions {
}
