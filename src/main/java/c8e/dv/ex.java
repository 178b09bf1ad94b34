package c8e.dv;

import app.domain.Domain;

/**
 * Obfuscated name of the group popup base (DomainPopupBase).
 */
public class ex extends c8e.menu.DomainPopupBase {
	public ex(Domain domain) {
		super(domain);
	}
}
