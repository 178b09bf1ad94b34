package c8e.dv;

/**
 * Obfuscated name of the menu receiver interface SchemaActions; panels that implement this one
 * implement that interface.
 */
public interface hm extends c8e.menu.SchemaActions {
}
