package c8e.menu;

import app.domain.Domain;

/**
 * Another name of the check menu (c8e.dv.CheckMenu).
 */
public class CheckMenu2 extends c8e.dv.CheckMenu {
	public CheckMenu2(Domain domain) {
		// Hands the domain unchanged to the c8e.dv check menu's constructor.
		super(domain);
	}
}
