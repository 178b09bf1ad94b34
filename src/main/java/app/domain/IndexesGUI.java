/*
 * Adapter for the indexes group node. The image is loaded once into a static field shared by all
 * instances, and each menu call builds a new IndexMenu.
 */
package app.domain;

import java.awt.Image;

class IndexesGUI extends DomainGUI {
	protected static Image cachedImage;

	public COM.telvarel.ui.panel.EditPanel getPanel(app.support.TabbedPanels toolbar) {
		return toolbar.getTabbedIndexesPanel();
	}

	public Image getImage() {
		if (cachedImage == null)
			cachedImage = c8e.eb.b.getIndex();
		return cachedImage;
	}
	public javax.swing.ImageIcon getImageIcon(){
		return c8e.eb.b.getIndexIcon();
	}

	public c8e.menu.DomainPopupMenu getMenu() {
		return new c8e.menu.IndexMenu(parent);
	}
}
