/*
 * Context menu with New > index, which calls newPubIndex on an IndexReceiver, followed by the
 * shared select/deselect items; other sources fall through to DomainPopupBase.
 */
package c8e.menu;

import app.common.AppConstants;
import app.domain.Index;
import app.domain.Domain;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class IndexPopup extends DomainPopupBase {

	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	JMenuItem newIndexMenu = new JMenuItem( Index.STR_INDEX );

	public void initMenu() throws Exception {

		newIndexMenu.addActionListener(this);

		popupMenu.add(menuNew);

		menuNew.add(newIndexMenu);
		addDomainGroupMenu(popupMenu);
	}

	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == newIndexMenu) {
			((IndexReceiver) menuReceiver).newPubIndex();
		} else {
			super.actionPerformed(ae);
		}
	}

	public IndexPopup(Domain iTable) {
		super(iTable);
		try {
			// Called here and not from the superclass, because menuNew and newIndexMenu are only
			// initialized after super returns.
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
