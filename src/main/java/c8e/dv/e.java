package c8e.dv;

import app.domain.Domain;

/**
 * Obfuscated name of the views group menu (ViewPopup).
 */
public class e extends c8e.menu.ViewPopup {
	public e(Domain domain) {
		super(domain);
	}
}
