package c8e.menu;

import app.domain.Domain;

/**
 * Another name of the publication views menu (c8e.dv.PubViewMenu).
 */
public class PubViewMenu extends c8e.dv.PubViewMenu {
	public PubViewMenu(Domain domain) {
		// Hands the domain unchanged to the c8e.dv views menu's constructor.
		super(domain);
	}
}
