/*
 * Adapter for an index node. Its image and icon are looked up from the parent, which must be a
 * KeyBase, on every call, and each menu request builds a new IndexMenu.
 */
package app.domain;

import java.awt.Image;

class IndexGUI extends DomainGUI {
	protected static Image cachedImage;

	public COM.telvarel.ui.panel.EditPanel getPanel(app.support.TabbedPanels toolbar) {
		return toolbar.getTabbedIndexPanel();
	}

	public Image getImage() {
		return c8e.eb.b.getSysVisualIndexIcon((KeyBase)parent).getImage();
	}
	public javax.swing.ImageIcon getImageIcon(){
		return c8e.eb.b.getSysVisualIndexIcon((KeyBase)parent);
	}

	public c8e.menu.DomainPopupMenu getMenu() {
		return new c8e.dv.IndexMenu(parent);
	}
}
