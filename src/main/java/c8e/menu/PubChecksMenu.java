package c8e.menu;

import app.domain.Domain;

/**
 * Another name of the publication checks menu (c8e.dv.ImplicitMenu: the implicit label plus select all).
 */
public class PubChecksMenu extends c8e.dv.ImplicitMenu {
	public PubChecksMenu(Domain domain) {
		// Hands the domain unchanged to the c8e.dv implicit menu's constructor.
		super(domain);
	}
}
