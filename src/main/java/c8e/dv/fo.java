package c8e.dv;

import app.domain.Domain;

/**
 * Obfuscated name of the publication menu (PublicationMenu).
 */
public class fo extends c8e.dv.PublicationMenu {
	public fo(Domain domain) {
		super(domain);
	}
}
