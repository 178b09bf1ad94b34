package c8e.menu;

import app.domain.Domain;

/**
 * Another name of the publication menu (c8e.dv.PublicationMenu).
 */
public class PublicationMenu extends c8e.dv.PublicationMenu {
	public PublicationMenu(Domain domain) {
		// Hands the domain unchanged to the c8e.dv publication menu's constructor.
		super(domain);
	}
}
