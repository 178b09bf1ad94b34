package c8e.dv;

import app.domain.Domain;

/**
 * Obfuscated name of the indexes group menu (c8e.menu.IndexMenu).
 */
public class x extends c8e.menu.IndexMenu {
	public x(Domain domain) {
		super(domain);
	}
}
