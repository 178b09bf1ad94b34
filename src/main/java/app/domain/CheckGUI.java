/*
 * Supplies a check node's panel, cached image, icon and popup menu for its parent.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class CheckGUI extends DomainGUI {

    protected  static java.awt.Image image;

    public EditPanel getPanel (app.support.TabbedPanels p) {

        // DDL targets get the plain check panel, and any other parent gets the publication check
        // panel.
        if (parent.isTargetDDL ())
             return p.getTabbedCheckPanel ();
        else
             return p.getTabbedPubCheckPanel ();
    }

    public java.awt.Image getImage () {

        // Fetched on the first call only.
        if (image == null)
            image = cloudscape.catalog.DatabaseIcons.getCheck ();

        return image;
    }

     public javax.swing.ImageIcon getImageIcon () {

        return cloudscape.catalog.DatabaseIcons.getCheckIcon ();
    }

    public c8e.menu.DomainPopupMenu getMenu () {
        return new c8e.menu.ImplicitPopup (parent);
    }

}
