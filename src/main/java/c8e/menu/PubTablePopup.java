/*
 * Context menu for published tables with New > table and Delete, dispatched to newPubTable and
 * deletePubTable on a PubTableReceiver; other sources go to DomainPopupMenu.
 */
package c8e.menu;

import app.common.AppConstants;
import app.domain.Domain;
import c8e.ui.ApplicationUI;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class PubTablePopup extends DomainPopupMenu {

	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	JMenuItem newTableMenu = new JMenuItem();

	public void jbInit() throws Exception {
		{
			// Both labels are looked up by key through ApplicationUI.getTextMessage when the menu
			// is built.
			newTableMenu.setLabel( ApplicationUI.getTextMessage( "CV_Tabl_216" ) );
			newTableMenu.addActionListener(this);
			menuDelete.setLabel( ApplicationUI.getTextMessage( "CV_Dele_217" ) );
			menuDelete.addActionListener(this);
			popupMenu.add(menuNew);
			popupMenu.add(menuDelete);

			menuNew.add(newTableMenu);
		}
	}

	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == newTableMenu) {
			((PubTableReceiver) menuReceiver).newPubTable();
		} else if (ae.getSource() == menuDelete) {
			((PubTableReceiver) menuReceiver).deletePubTable();
		} else {
			super.actionPerformed(ae);
		}
	}

	public PubTablePopup(Domain iTable) {
		super(iTable);
		try {
			// Called after super so the subclass fields are initialized; a failure is only
			// printed.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
