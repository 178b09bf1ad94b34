/*
 * Tree-node adapter for keys: it returns the tabbed keys panel, the key image and icon, and a
 * KeysMenu bound to the parent domain.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import app.support.TabbedPanels;

import cloudscape.catalog.DatabaseIcons;

import c8e.menu.DomainPopupMenu;
import c8e.menu.KeysMenu;

import java.awt.Image;

import javax.swing.ImageIcon;

class KeysNode extends DomainGUI
{
	protected static Image image;

	public EditPanel getPanel( TabbedPanels panels)
	{
		return panels.getTabbedKeysPanel();
	}

	public java.awt.Image getImage()
	{
		// The image is held in a static cache, so it is fetched only on the first call.
		if( image == null) image = DatabaseIcons.getKey();
		return image;
	}
	
	public ImageIcon getImageIcon()
	{
		return DatabaseIcons.getKeyIcon();
	}

	public DomainPopupMenu getMenu()
	{
		return new KeysMenu( parent);
	}
}
