package c8e.menu;

import app.domain.Domain;

/**
 * Another name of the publication stored statements menu (c8e.dv.PubStatementMenu).
 */
public class PubStoredStatementsPopup extends c8e.dv.PubStatementMenu {
	public PubStoredStatementsPopup(Domain domain) {
		// Hands the domain unchanged to the c8e.dv statement menu's constructor.
		super(domain);
	}
}
