package c8e.menu;

/**
 * Another name of AliasActions2; the Tabbed panel implements it through c8e.menu.AliasGroupActions.
 */
public interface AliasGroupActions extends AliasActions2 {
}
