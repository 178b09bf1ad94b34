package c8e.dv;

import app.domain.Domain;

/**
 * Obfuscated name of the publication table menu (PubTablePopup).
 */
public class el extends c8e.menu.PubTablePopup {
	public el(Domain domain) {
		super(domain);
	}
}
