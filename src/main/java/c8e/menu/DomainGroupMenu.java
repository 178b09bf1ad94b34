package c8e.menu;

import app.domain.Domain;

/**
 * Another name of the group popup base (DomainPopupBase).
 */
public class DomainGroupMenu extends c8e.menu.DomainPopupBase {
	public DomainGroupMenu(Domain domain) {
		// Hands the domain unchanged to the DomainPopupBase constructor it extends.
		super(domain);
	}
}
