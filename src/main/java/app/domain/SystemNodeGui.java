/*
 * Supplies the system edit panel and the system image and icon for the system node. The image is
 * cached lazily in a static field.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import c8e.menu.DomainPopupMenu;

import app.support.TabbedPanels;

import cloudscape.catalog.DatabaseIcons;

import java.awt.Image;

class SystemNodeGui extends DomainGUI
{
	protected static Image systemImage;

	public EditPanel getPanel(TabbedPanels tp)
	{
		return tp.getSystemEditPanel();
	}

	public Image getImage()
	{
		if (systemImage == null) {
			systemImage = DatabaseIcons.getSystem();
		}
		return systemImage;
	}

	public javax.swing.ImageIcon getImageIcon() {
		return DatabaseIcons.getSystemIcon();
	}

	public DomainPopupMenu getMenu()
	{
		// A null result means this node has no popup, and DomainGui.getMenu skips the menu-state
		// update when the menu is null.
		return null;
	}

}
