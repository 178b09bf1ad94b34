/*
 * Adapter for a publication node: it shows the tab from getTabbedIfmxPubPanel, the publication
 * image and icon, and a new PublicationMenu on the parent.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import c8e.dv.PublicationMenu;

import java.awt.Image;

import javax.swing.ImageIcon;

class ExternalPubGUI extends DomainGUI
{
	protected static Image publicationImage = null;
	public EditPanel getPanel(app.support.TabbedPanels act)
	{
		return act.getTabbedIfmxPubPanel();
	}
	public Image getImage()
	{
		// Loaded on the first call and then shared by every instance through the static field.
		if(publicationImage == null)
			publicationImage = c8e.eb.b.getPublication();
		return publicationImage;
	}
	public ImageIcon getImageIcon()
	{
		return c8e.eb.b.getPubIcon(); 
	}
	public c8e.menu.DomainPopupMenu getMenu()
	{ 
		return new PublicationMenu(parent); 
	}
}
