/*
 * Supplies the edit panel, tree icon and popup menu for a key constraint node, choosing the icon
 * from the key's type string.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import c8e.menu.DomainPopupMenu;
import c8e.menu.KeyMenu;

import app.support.TabbedPanels;

import cloudscape.catalog.DatabaseIcons;

import java.awt.Image;

class KeyNodeGui extends DomainGUI {
	protected static Image keyImage;

	public EditPanel getPanel(TabbedPanels tp) {
		return tp.getTabbedKeyPanel();
	}

	public Image getImage() {
		// The image is taken from the type-specific icon on each call rather than cached, so it
		// follows the key's current type.
		return getImageIcon().getImage();
	}

	public javax.swing.ImageIcon getImageIcon() {
		KeyConstraint key = (KeyConstraint)parent;
		// Type names are compared exactly. Foreign, primary and unique keys get their own icons,
		// and any other type string falls through to the generic key icon.
		if (key.getType().equals("Foreign Key")) {
			return DatabaseIcons.getForeignKeyIcon();
		} else if (key.getType().equals("Primary Key")) {
			return DatabaseIcons.getPrimaryKeyIcon();
		} else if (key.getType().equals("Unique Key")) {
			return DatabaseIcons.getUniqueKeyIcon();
		} else if (key.getType().equals("Unique Key")) {
			return DatabaseIcons.getUniqueKeyIcon();
		}
		return DatabaseIcons.getKeyIcon();
	}

	public DomainPopupMenu getMenu() {
		return new KeyMenu(parent);
	}
}
