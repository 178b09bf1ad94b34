/*
 * Context menu for published stored statements with New > statement and Delete, routed to
 * newPubStoredStatement and deletePubStoredStatement on a PubStoredStatementReceiver. It extends
 * DomainPopupMenu directly, so no select/deselect items are added.
 */
package c8e.menu;

import app.common.AppConstants;
import app.domain.StoredStatement;
import app.domain.Domain;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class PubStoredStatementPopup extends DomainPopupMenu {

	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	/**
	 * Created without text; jbInit sets it from StoredStatement.STR_STMT.
	 */
	JMenuItem newStoredStatementMenu = new JMenuItem();

	public void jbInit() throws Exception {
		{
			newStoredStatementMenu.setText( StoredStatement.STR_STMT );
			menuDelete.setText( StoredStatement.STR_DELETE_STMT );
			menuDelete.addActionListener(this);
			newStoredStatementMenu.addActionListener(this);
			popupMenu.add(menuNew);
			popupMenu.add(menuDelete);

			menuNew.add(newStoredStatementMenu);
		}
	}

	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == newStoredStatementMenu) {
			((PubStoredStatementReceiver) menuReceiver).newPubStoredStatement();
		} else if (ae.getSource() == menuDelete) {
			((PubStoredStatementReceiver) menuReceiver).deletePubStoredStatement();
		} else {
			super.actionPerformed(ae);
		}
	}

	public PubStoredStatementPopup(Domain iTable) {
		super(iTable);
		try {
			// jbInit runs only after super returns and both fields exist; if it throws, the
			// exception is printed and the popup keeps whatever items were added before the
			// failure.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
