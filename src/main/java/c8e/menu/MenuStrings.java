package c8e.menu;

/**
 * Menu labels shared between menus.
 */
public interface MenuStrings {
	/**
	 * Read from the publication menu, so the two labels can never differ.
	 */
	public static final String STR_IMPLICIT = c8e.dv.PublicationMenu.STR_IMPLICIT;
}
