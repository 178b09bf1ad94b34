/*
 * Supplies the publication checks node's UI pieces: the publication checks panel, the check image
 * and icon, and the publication checks menu for the parent.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class PubChecksGUI extends DomainGUI {

    protected  static java.awt.Image image;


    public EditPanel getPanel (app.support.TabbedPanels p) {

         return p.getTabbedPubChecksPanel ();

    }

    public java.awt.Image getImage () {

        // Fetched on first use, then shared by all instances.
        if (image == null)
            image = cloudscape.catalog.DatabaseIcons.getCheck ();

        return image;
    }

    public javax.swing.ImageIcon getImageIcon () {

        return cloudscape.catalog.DatabaseIcons.getCheckIcon ();
    }

    public c8e.menu.DomainPopupMenu getMenu () {
        return new c8e.menu.PubChecksMenu (parent);
    }

}
