package c8e.dv;

import app.domain.Domain;

/**
 * Obfuscated name of the publication tables menu (PubTableMenu).
 */
public class fr extends c8e.dv.PubTableMenu {
	public fr(Domain domain) {
		super(domain);
	}
}
