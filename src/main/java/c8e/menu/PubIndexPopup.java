/*
 * Context menu for a published index with New > index and Delete, dispatched to newPubIndex and
 * deletePubIndex on a PubIndexActions receiver. It extends DomainPopupMenu directly, so it has no
 * select/deselect items, and unmatched sources go to the superclass.
 */
package c8e.menu;

import app.common.AppConstants;
import app.domain.Index;
import app.domain.Domain;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class PubIndexPopup extends DomainPopupMenu {

	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	JMenuItem newIndexMenu = new JMenuItem(Index.STR_INDEX);

	public void jbInit() throws Exception {
		newIndexMenu.addActionListener(this);
		// Relabels the inherited delete item for indexes before it is added.
		menuDelete.setText( Index.STR_DELETE_INDEX );
		menuDelete.addActionListener(this);

		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);

		menuNew.add(newIndexMenu);
	}

	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == newIndexMenu) {
			((PubIndexActions) menuReceiver).newPubIndex();
		} else if (ae.getSource() == menuDelete) {
			((PubIndexActions) menuReceiver).deletePubIndex();
		} else {
			super.actionPerformed(ae);
		}
	}

	public PubIndexPopup(Domain iTable) {
		super(iTable);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
