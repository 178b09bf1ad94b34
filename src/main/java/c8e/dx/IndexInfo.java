package c8e.dx;

import java.awt.Image;

/**
 * Index node; the icon depends on the key, so it is not cached.
 */
class IndexInfo extends TreeNodeInfo {
	protected static Image cachedImage;

	public COM.telvarel.ui.panel.EditPanel getPanel(c8e.ea.r toolbar) {
		return toolbar.getTabbedIndexPanel();
	}

	public Image getImage() {
		return c8e.eb.b.getSysVisualIndexIcon((KeyBase)parent).getImage();
	}
	public javax.swing.ImageIcon getImageIcon(){
		return c8e.eb.b.getSysVisualIndexIcon((KeyBase)parent);
	}

	public c8e.dv.bj getMenu() {
		return new c8e.dv.fp(parent);
	}
}
