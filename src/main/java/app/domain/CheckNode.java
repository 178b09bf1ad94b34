/*
 * Tree node for a check constraint: it supplies the tabbed check panel, a popup menu built around
 * the node's parent, and an image. The image is loaded on the first getImage call and then shared
 * by every CheckNode.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import app.support.TabbedPanels;

import c8e.menu.CheckMenu2;

import c8e.menu.DomainPopupMenu;

import cloudscape.catalog.DatabaseIcons;

import java.awt.Image;

import javax.swing.ImageIcon;

class CheckNode extends DomainGUI {
    protected static Image checkImage; // shared by all CheckNodes

    /**
     * @see PublishedNodeBase#getPanel
     */
    public EditPanel getPanel(TabbedPanels panels) {
        return panels.getTabbedCheckPanel();
    }

    public Image getImage() {
        // The image stays null until the first call; after that, every node returns the same
        // cached Image.
        if (checkImage == null)
            checkImage = DatabaseIcons.getCheck();
        return checkImage;
    }
    public ImageIcon getImageIcon() {
        return DatabaseIcons.getCheckIcon();
    }

    public DomainPopupMenu getMenu() {
        // A new menu is built on each call, tied to the parent this node currently has.
        return new CheckMenu2(parent);
    }
}
