/*
 * Supplies a schema's tree node with its edit panel, image, icon and popup menu.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import c8e.menu.SchemaMenu;

import java.awt.Image;

import javax.swing.ImageIcon;

class SchemaGUI extends DomainGUI
{
	/**
	 * Shared by all instances and loaded on the first getImage call. The icon, by contrast, is
	 * fetched anew each time.
	 */
	protected static Image schemaImage = null;
	public EditPanel getPanel(app.support.TabbedPanels act)
	{
		return act.getTabbedSchemaPanel();
	}
	public Image getImage()
	{
		if(schemaImage == null)
			schemaImage = c8e.eb.b.getSchema();
		return schemaImage;
	}
	public ImageIcon getImageIcon()
	{
		return c8e.eb.b.getSchemaIcon(); 
	}
	public c8e.menu.DomainPopupMenu getMenu()
	{ 
		return new SchemaMenu(parent); 
	}
}
