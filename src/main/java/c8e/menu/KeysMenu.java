package c8e.menu;

import app.domain.Domain;

/**
 * Another name of the keys group menu (c8e.dv.KeyMenu, not c8e.menu.KeyMenu).
 */
public class KeysMenu extends c8e.dv.KeyMenu {
	public KeysMenu(Domain domain) {
		// Hands the domain unchanged to the c8e.dv key menu's constructor.
		super(domain);
	}
}
