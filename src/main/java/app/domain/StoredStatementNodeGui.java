/*
 * Supplies the panel, image, icon and popup for a publication's stored-statement node. The image
 * is cached lazily in a static field shared by all instances.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import c8e.menu.DomainPopupMenu;
import c8e.menu.PubStoredStatementPopup;

import app.support.TabbedPanels;

import cloudscape.catalog.DatabaseIcons;

import java.awt.Image;

class StoredStatementNodeGui extends DomainGUI {
	protected static Image storedStatementImage;

	public EditPanel getPanel(TabbedPanels tp) {
		// The choice is made on each call from the node's current state: target-DDL members open
		// the stored statement panel, and all others open the published stored statement panel.
		if (parent.isTargetDDL())
			return tp.getTabbedStoredStatementPanel();
		else
			return tp.getTabbedPubStoredStatementPanel();
	}

	public Image getImage() {
		if (storedStatementImage == null)
			storedStatementImage = DatabaseIcons.getStoredStatement();

		return storedStatementImage;
	}

	public javax.swing.ImageIcon getImageIcon() {
		return DatabaseIcons.getStmtIcon();
	}

	public DomainPopupMenu getMenu() {
		return new PubStoredStatementPopup(parent);
	}
}
