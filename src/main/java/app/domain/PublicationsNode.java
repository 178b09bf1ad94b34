/*
 * Tree-node adapter for the publications group: it returns the tabbed publications panel, reuses
 * the publication image and icon, and builds a PublicationPopup on the parent.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import app.support.TabbedPanels;

import cloudscape.catalog.DatabaseIcons;

import c8e.menu.DomainPopupMenu;
import c8e.menu.PublicationPopup;

import java.awt.Image;

import javax.swing.ImageIcon;

class PublicationsNode extends DomainGUI 
{
	protected static Image image;

	public EditPanel getPanel( TabbedPanels panels)
	{
		return panels.getTabbedPubsPanel();
	}

	public java.awt.Image getImage()
	{
		// The image is held in a static cache and fetched only on the first call.
		if( image == null) image = DatabaseIcons.getPublication();
		return image;
	}

	public ImageIcon getImageIcon()
	{
		return DatabaseIcons.getPubIcon();
	}

	public DomainPopupMenu getMenu()
	{
		return new PublicationPopup( parent);
	}
}
