package c8e.dv;

import app.domain.Domain;

/**
 * Obfuscated name of the schema menu (SchemaMenu).
 */
public class hk extends c8e.menu.SchemaMenu {
	public hk(Domain domain) {
		super(domain);
	}
}
