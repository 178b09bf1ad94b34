/*
 * Supplies the panel, image, icon and popup for a publication's trigger node. The image is cached
 * lazily in a static field, and a new popup is built on each call.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import c8e.menu.DomainPopupMenu;
import c8e.menu.PubTriggerMenu;

import app.support.TabbedPanels;

import cloudscape.catalog.DatabaseIcons;

import java.awt.Image;

class TriggerNodeGui extends DomainGUI {
	protected static Image triggerImage;

	public EditPanel getPanel(TabbedPanels tp) {
		// Checked on every request: target-DDL members open the trigger panel, and all others open
		// the published trigger panel.
		if (parent.isTargetDDL())
			return tp.getTabbedTriggerPanel();
		else
			return tp.getTabbedPubTriggerPanel();
	}

	public Image getImage() {
		if (triggerImage == null)
			triggerImage = DatabaseIcons.getTrigger();

		return triggerImage;
	}

	public javax.swing.ImageIcon getImageIcon() {
		return DatabaseIcons.getTriggerIcon();
	}

	public DomainPopupMenu getMenu() {
		return new PubTriggerMenu(parent);
	}
}
