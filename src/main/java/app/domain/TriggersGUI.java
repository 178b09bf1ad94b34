/*
 * Supplies the triggers group node with its edit panel, image, icon and popup menu.
 */
package app.domain;

import java.awt.Image;

class TriggersGUI extends DomainGUI {
	/**
	 * Loaded on the first getImage call and then shared by every instance.
	 */
	protected static Image cachedImage;

	public COM.telvarel.ui.panel.EditPanel getPanel(app.support.TabbedPanels toolbar) {
		return toolbar.getTabbedTriggersPanel();
	}

	public Image getImage() {
		if (cachedImage == null)
			cachedImage = c8e.eb.b.getTrigger();
		return cachedImage;
	}
	public javax.swing.ImageIcon getImageIcon(){
		return c8e.eb.b.getTriggerIcon();
	}


	/**
	 * Each call builds a new menu bound to the inherited parent field.
	 */
	public c8e.menu.DomainPopupMenu getMenu() {
		return new c8e.menu.TriggerMenu(parent);
	}
}
