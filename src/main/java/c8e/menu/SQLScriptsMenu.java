package c8e.menu;

import app.domain.Domain;

/**
 * Another name of the SQL script file menu (FileMenu).
 */
public class SQLScriptsMenu extends c8e.menu.FileMenu {
	public SQLScriptsMenu(Domain domain) {
		// Hands the domain unchanged to the FileMenu constructor it extends.
		super(domain);
	}
}
