/*
 * Supplies the panel, image, icon and popup for the published-aliases group node. The image is
 * loaded lazily into a static field shared by all instances, while the icon and a new popup are
 * fetched on every call.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import c8e.menu.DomainPopupMenu;
import c8e.menu.PubAliasPopup;

import app.support.TabbedPanels;

import cloudscape.catalog.DatabaseIcons;

import java.awt.Image;

class PubAliasesNodeGui extends DomainGUI {
	protected static Image aliasesImage;

	public EditPanel getPanel(TabbedPanels tp) {
		return tp.getTabbedPubAliasesPanel();
	}

	public Image getImage() {
		if (aliasesImage == null)
			aliasesImage = DatabaseIcons.getAlias();

		return aliasesImage;
	}

	public javax.swing.ImageIcon getImageIcon() {
		return DatabaseIcons.getAliasIcon();
	}

	public DomainPopupMenu getMenu() {
		return new PubAliasPopup(parent);
	}
}
