/*
 * Gives the views group its tabbed edit panel, cached image, icon and popup menu.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Grouping node for contained viewObjects.
 */

class ViewsGUI extends DomainGUI
{
	/**
	 * Static, filled on the first getImage call and reused afterwards.
	 */
	protected static Image image;

	public EditPanel getPanel(app.support.TabbedPanels owningWindow)
	{
		return owningWindow.getTabbedViewsPanel();
	}

	public Image getImage()
	{
		if (image == null)
			image = c8e.eb.b.getView();
		return image;
	}
	public ImageIcon getImageIcon()
	{
		return c8e.eb.b.getViewIcon();
	}
	/**
	 * Each call makes a new ViewPopup for the inherited parent field.
	 */
	public c8e.menu.DomainPopupMenu getMenu()
	{
		return new c8e.menu.ViewPopup( parent);
	}
}
