/*
 * Shows one disabled item labelled PublicationMenu.STR_IMPLICIT; no listener is registered here,
 * so the item leads to no action.
 */
package c8e.menu;

import app.domain.Domain;

import javax.swing.JMenuItem;

public class ImplicitPopup extends DomainPopupMenu {

	JMenuItem menuItem1 = new JMenuItem(PublicationMenu.STR_IMPLICIT);

	public void jbInit() throws Exception {
		menuItem1.setEnabled(false);
		popupMenu.add(menuItem1);
	}

	public ImplicitPopup(Domain iTable) {
		super(iTable);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
