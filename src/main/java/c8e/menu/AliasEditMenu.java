package c8e.menu;

import app.domain.Domain;

/**
 * Another name of the alias menu (c8e.dv.AliasMenu, not c8e.menu.AliasMenu).
 */
public class AliasEditMenu extends c8e.dv.AliasMenu {
	public AliasEditMenu(Domain domain) {
		// Hands the domain unchanged to the c8e.dv alias menu's constructor.
		super(domain);
	}
}
