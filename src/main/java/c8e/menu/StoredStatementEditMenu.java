package c8e.menu;

import app.domain.Domain;

/**
 * Another name of the stored statement menu (c8e.dv.StatementMenu).
 */
public class StoredStatementEditMenu extends c8e.dv.StatementMenu {
	public StoredStatementEditMenu(Domain domain) {
		// Hands the domain unchanged to the c8e.dv statement menu's constructor.
		super(domain);
	}
}
