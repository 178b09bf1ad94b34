/*
 * Context menu for published triggers with New > trigger and Delete, routed to a
 * PubTriggerReceiver, followed by the shared select/deselect items from DomainPopupBase. Any other
 * source, including those two items, reaches DomainPopupBase.actionPerformed.
 */
package c8e.menu;

import app.common.AppConstants;
import app.domain.Domain;
import c8e.ui.ApplicationUI;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class PubTriggerPopup extends DomainPopupBase {

	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	JMenuItem newTriggerMenu = new JMenuItem();

	public void initMenu() throws Exception {
		newTriggerMenu.setLabel(ApplicationUI
				.getTextMessage("CV_Trigg_1143"));
		// Relabels the inherited delete item; both labels are looked up by key when the menu is
		// built.
		menuDelete.setLabel(ApplicationUI.getTextMessage("CV_Dele_205"));
		menuDelete.addActionListener(this);
		newTriggerMenu.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		menuNew.add( newTriggerMenu );		
		// Leaves the final order as New, Delete, separator, select all, deselect all.
		addDomainGroupMenu(popupMenu);
	}

	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == newTriggerMenu) {
			((PubTriggerReceiver) menuReceiver).newPubTrigger();
		} else if (ae.getSource() == menuDelete) {
			((PubTriggerReceiver) menuReceiver).deletePubTriggers();
		}
		else {
			super.actionPerformed(ae);
		}		
	}

	public PubTriggerPopup(Domain iTable) {
		super(iTable);
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
