package app.bririrex;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
* JPanel for setting an icon. Used by node renderer to place an icon
* before the label.
*/

public class IconPanel extends JPanel {

	Icon icon;

	/**
	* Sets node icon.
	* @param newIcon the new icon
	*/
	public void setIcon(Icon newIcon) {
		icon = newIcon;
		// A null icon leaves the previous preferred size in place.
		if (icon != null) {
			setPreferredSize(new Dimension(newIcon.getIconWidth(), newIcon.getIconHeight()));
		}
	}

	/**
	* Returns icon
	* @return the icon
	*/
	public Icon getIcon() {
		return icon;
	}


	/**
	* Paints icon
	*/
	public void paint(Graphics g) {
		if (icon != null) {
			// The icon is drawn at the top-left corner and no background is painted.
			icon.paintIcon(this, g, 0, 0);
		}
	}


}
