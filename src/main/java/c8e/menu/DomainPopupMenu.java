package c8e.menu;

import app.domain.Domain;

/**
 * Popup menu that is used by most DomainNodes. The menu itself is c8e.dv.bj; every menu class
 * extends this one, so a menu can be used under either name.
 */
public class DomainPopupMenu extends c8e.dv.bj
{
	public DomainPopupMenu(Domain domain)
	{
		super(domain);
	}
}
