package c8e.dv;

import javax.swing.JPopupMenu;

/**
 * The database menu as its panel sees it: the popup of SQL script commands.
 */
public interface gp {
	/**
	 * The returned popup carries the SQL script commands, and its items belong to the implementer.
	 */
	public JPopupMenu getPopupSQLScripts();
}
