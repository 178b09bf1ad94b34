package c8e.dv;

import app.domain.Domain;

/**
 * Obfuscated name of the index menu (IndexMenu).
 */
public class fp extends c8e.dv.IndexMenu {
	public fp(Domain domain) {
		super(domain);
	}
}
