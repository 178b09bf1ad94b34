/*
 * Supplies the panel, image, icon and popup for the group node that holds a publication's stored
 * statements. The image is cached lazily in a static field shared by all instances, and a new
 * popup is built on each call.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import c8e.menu.DomainPopupMenu;
import c8e.menu.PubStoredStatementsPopup;

import app.support.TabbedPanels;

import cloudscape.catalog.DatabaseIcons;

import java.awt.Image;

class PubStoredStatementsGui extends DomainGUI {
	protected static Image storedStatementsImage;

	public EditPanel getPanel(TabbedPanels tp) {
		return tp.getTabbedPubStoredStatementsPanel();
	}

	public Image getImage() {
		if (storedStatementsImage == null)
			storedStatementsImage = DatabaseIcons.getStoredStatement();

		return storedStatementsImage;
	}

	public javax.swing.ImageIcon getImageIcon() {
		return DatabaseIcons.getStmtIcon();
	}

	public DomainPopupMenu getMenu() {
		return new PubStoredStatementsPopup(parent);
	}
}
