/*
 * Context menu offering New > foreign key, whose click calls newPubForeignKey on a
 * PubForeignKeyActions receiver, plus the shared select/deselect items; other clicks go to
 * DomainPopupBase.
 */
package c8e.menu;

import app.common.AppConstants;
import app.domain.Domain;
import app.domain.ForeignKey;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class ForeignKeyPopup extends DomainPopupBase {

	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	JMenuItem newForeignKeyMenu = new JMenuItem(ForeignKey.STR_FOREIGNKEY);

	public void initMenu() throws Exception {
		newForeignKeyMenu.addActionListener(this);
		popupMenu.add(menuNew);
		menuNew.add(newForeignKeyMenu);
		// Called after New is added, so the final order is New, a separator, then select all and
		// deselect all.
		addDomainGroupMenu(popupMenu);
	}

	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == newForeignKeyMenu) {
			((PubForeignKeyActions) menuReceiver).newPubForeignKey();
		} else {
			super.actionPerformed(ae);
		}
	}

	public ForeignKeyPopup(Domain iTable) {
		super(iTable);
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
