/*
 * Context menu for published views with New > view and Delete, routed to newPubView and
 * deletePubView on a PubViewReceiver. It extends DomainPopupMenu directly, so there are no
 * select/deselect items.
 */
package c8e.menu;

import app.common.AppConstants;
import app.domain.Domain;
import c8e.ui.ApplicationUI;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class PubViewPopup extends DomainPopupMenu {

	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	/**
	 * Its text is set in jbInit, not here.
	 */
	JMenuItem newViewMenu = new JMenuItem();

	public void jbInit() throws Exception {
		{
			newViewMenu.setLabel( ApplicationUI.getTextMessage( "CV_View_224" ) );
			newViewMenu.addActionListener(this);

			menuDelete.setLabel( ApplicationUI.getTextMessage( "CV_Dele_225" ) );
			menuDelete.addActionListener(this);
			popupMenu.add(menuNew);
			popupMenu.add(menuDelete);

			menuNew.add(newViewMenu);
		}
	}

	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == newViewMenu) {
			((PubViewReceiver) menuReceiver).newPubView();
		} else if (ae.getSource() == menuDelete) {
			((PubViewReceiver) menuReceiver).deletePubView();
		} else {
			super.actionPerformed(ae);
		}
	}

	public PubViewPopup(Domain iTable) {
		super(iTable);
		try {
			// Runs after super, so menuNew and newViewMenu are initialized before use.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
