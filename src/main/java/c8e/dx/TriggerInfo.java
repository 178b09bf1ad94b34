package c8e.dx;

import java.awt.Image;

/**
 * Trigger node; the image is loaded once and shared by all instances.
 */
class TriggerInfo extends TreeNodeInfo {
	protected static Image cachedImage;

	public COM.telvarel.ui.panel.EditPanel getPanel(c8e.ea.r toolbar) {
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


	public c8e.dv.bj getMenu() {
		return new c8e.dv.cl(parent);
	}
}
