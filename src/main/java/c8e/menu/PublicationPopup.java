/*
 * Context menu for a publications list with New > publication, Delete and the shared
 * select/deselect items; clicks go to newPublication or deletePubs on a PublicationReceiver. The
 * new-publication item starts disabled when the domain's database is not a source database.
 */
package c8e.menu;

import app.common.AppConstants;
import app.domain.Publication;
import app.domain.Domain;
import app.domain.PublicationsDomain;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class PublicationPopup extends DomainPopupBase {

	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	JMenuItem newPublicationMenu = new JMenuItem(Publication.STR_PUB);

	public void initMenu() throws Exception {
		popupMenu.setLabel( PublicationsDomain.STR_PUBS );
		menuDelete.setLabel(Publication.STR_DELETE_PUB);
		menuDelete.addActionListener(this);
		newPublicationMenu.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		menuNew.add(newPublicationMenu);
		addDomainGroupMenu(popupMenu);
		// Checked once while the menu is built; a null domain or database throws here, the
		// constructor prints it, and the items added above remain.
		if ( !domain.getDatabase().isSourceDatabase() ) {
			newPublicationMenu.setEnabled(false);
		}
	}

	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == newPublicationMenu) {
			((PublicationReceiver) menuReceiver).newPublication();
		} else if (ae.getSource() == menuDelete) {
			((PublicationReceiver) menuReceiver).deletePubs();
		}
		else {
			super.actionPerformed(ae);
		}		
	}

	public PublicationPopup(Domain d) {
		super(d);
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
