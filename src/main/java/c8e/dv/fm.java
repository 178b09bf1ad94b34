package c8e.dv;

import app.domain.Domain;

/**
 * Obfuscated name of the publication foreign key menu (ForeignKeyMenu).
 */
public class fm extends c8e.dv.ForeignKeyMenu {
	public fm(Domain domain) {
		super(domain);
	}
}
