/*
 * Tree-node adapter for a publication's jar files group: it supplies the jar files edit panel, the
 * jar file image and icon, and a PubJarMenu built on the node's parent.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import app.support.TabbedPanels;

import cloudscape.catalog.DatabaseIcons;

import c8e.menu.DomainPopupMenu;
import c8e.menu.PubJarMenu;

import java.awt.Image;

import javax.swing.ImageIcon;

class JarFilesNode extends DomainGUI
{
	protected static Image image;

	public EditPanel getPanel( TabbedPanels panels)
	{
		return panels.getTabbedPubJarFilesPanel();
	}

	public java.awt.Image getImage()
	{
		// The image is loaded on the first call and then shared by every node of this class.
		if( image == null) image = DatabaseIcons.getJarFile();
		return image;
	}
	
	public ImageIcon getImageIcon()
	{
		return DatabaseIcons.getJarFileIcon();
	}

	public DomainPopupMenu getMenu()
	{
		return new PubJarMenu( parent);
	}
}
