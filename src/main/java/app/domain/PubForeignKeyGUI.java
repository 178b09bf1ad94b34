/*
 * Adapter for a published foreign key. Its icon comes from the wrapped key, so parent must be a
 * PublishedForeignKey.
 */
package app.domain;

import java.awt.Image;

class PubForeignKeyGUI extends DomainGUI {
	protected static Image cachedImage;

	public COM.telvarel.ui.panel.EditPanel getPanel(app.support.TabbedPanels toolbar) {
	    // A key that belongs to the target DDL is edited in the plain key panel; any other uses
	    // the published foreign key panel.
	    if ( parent.isTargetDDL() )
		return toolbar.getTabbedKeyPanel();
	    else
		return toolbar.getTabbedPubForeignKeyPanel();
	}

	public Image getImage() {
		if (cachedImage == null)
			cachedImage = c8e.eb.b.getForeignKey();
		return cachedImage;
	}
	public javax.swing.ImageIcon getImageIcon(){
		return c8e.eb.b.getSysVisualIndexIcon(((PublishedForeignKey)parent).getKey());
	}

	public c8e.menu.DomainPopupMenu getMenu() {
		return new c8e.dv.ForeignKeyMenu(parent);
	}
}
