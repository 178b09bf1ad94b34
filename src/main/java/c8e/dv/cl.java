package c8e.dv;

import app.domain.Domain;

/**
 * Obfuscated name of the triggers menu (TriggerMenu).
 */
public class cl extends c8e.menu.TriggerMenu {
	public cl(Domain domain) {
		super(domain);
	}
}
