package c8e.dv;

import app.domain.Domain;

/**
 * Obfuscated name of the aliases group menu (AliasPopup).
 */
public class cx extends c8e.menu.AliasPopup {
	public cx(Domain domain) {
		super(domain);
	}
}
