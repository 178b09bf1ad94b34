/*
 * Adapter for the published tables group. It shows the same table image and icon as a single
 * published table, but has its own panel and builds a new PubTableMenu per request.
 */
package app.domain;

import java.awt.Image;

class PubTablesGUI extends DomainGUI {
	protected static Image cachedImage;

	public COM.telvarel.ui.panel.EditPanel getPanel(app.support.TabbedPanels toolbar) {
		return toolbar.getTabbedPubTablesPanel();
	}

	public Image getImage() {
		if (cachedImage == null)
			cachedImage = c8e.eb.b.getTable();
		return cachedImage;
	}
	public javax.swing.ImageIcon getImageIcon(){
		return c8e.eb.b.getTableIcon();
	}

	public c8e.menu.DomainPopupMenu getMenu() {
		return new c8e.dv.PubTableMenu(parent);
	}
}
