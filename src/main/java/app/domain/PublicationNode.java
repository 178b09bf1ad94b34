/*
 * Tree-node adapter for a single publication: the edit panel is the tabbed publication panel, the
 * image and icon are the publication ones, and the popup is a PublicationMenu on the parent.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import app.support.TabbedPanels;

import cloudscape.catalog.DatabaseIcons;

import c8e.menu.DomainPopupMenu;
import c8e.menu.PublicationMenu;

import java.awt.Image;

import javax.swing.ImageIcon;

class PublicationNode extends DomainGUI 
{
	protected static Image image;

	public EditPanel getPanel( TabbedPanels panels)
	{
		return panels.getTabbedPublicationPanel();
	}

	public java.awt.Image getImage()
	{
		// The image is cached statically after the first lookup.
		if( image == null) image = DatabaseIcons.getPublication();
		return image;
	}

	public ImageIcon getImageIcon()
	{
		return DatabaseIcons.getPubIcon();
	}

	public DomainPopupMenu getMenu()
	{
		return new PublicationMenu( parent);
	}
}
