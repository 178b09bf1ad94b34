/*
 * Supplies the publication triggers node's UI pieces: the publication triggers panel, the trigger
 * image and icon, and a trigger popup menu for the parent.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class PubTriggersGUI extends DomainGUI {

    protected  static java.awt.Image image;

    public EditPanel getPanel (app.support.TabbedPanels p) {
         return p.getTabbedPubTriggersPanel ();
    }

    public java.awt.Image getImage () {

        // Loaded on first request and shared by all instances.
        if (image == null)
            image = cloudscape.catalog.DatabaseIcons.getTrigger ();
        return image;
    }

    public javax.swing.ImageIcon getImageIcon () {

        return cloudscape.catalog.DatabaseIcons.getTriggerIcon ();
    }

    public c8e.menu.DomainPopupMenu getMenu () {
        return new c8e.menu.PubTriggerPopup (parent);
    }

}
