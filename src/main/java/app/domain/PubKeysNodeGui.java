/*
 * Supplies the panel, image, icon and popup for a publication's keys group node. The image is
 * cached lazily in a static field shared by all instances.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import c8e.menu.DomainPopupMenu;
import c8e.menu.ForeignKeyPopup;

import app.support.TabbedPanels;

import cloudscape.catalog.DatabaseIcons;

import java.awt.Image;

class PubKeysNodeGui extends DomainGUI {
	protected static Image keysImage;

	public EditPanel getPanel(TabbedPanels tp) {
		return tp.getTabbedPubKeysPanel();
	}

	public Image getImage() {
		if (keysImage == null)
			keysImage = DatabaseIcons.getKey();

		return keysImage;
	}

	public javax.swing.ImageIcon getImageIcon() {
		return DatabaseIcons.getKeyIcon();
	}

	public DomainPopupMenu getMenu() {
		// The keys group uses the foreign-key popup, and a new one is built for each request.
		return new ForeignKeyPopup(parent);
	}
}
