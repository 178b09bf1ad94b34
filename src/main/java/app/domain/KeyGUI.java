/*
 * Supplies a key node's UI pieces. The image and icon are chosen per key by casting the parent to
 * PublishedKey, so the parent must be one.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class KeyGUI extends DomainGUI {

    protected  static java.awt.Image image;

    public EditPanel getPanel (app.support.TabbedPanels p) {

        // DDL targets use the key panel, and other parents use the publication key panel.
        if (parent.isTargetDDL ())
            return p.getTabbedKeyPanel ();
        else
            return p.getTabbedPubKeyPanel ();
    }

    public java.awt.Image getImage () {

        return cloudscape.catalog.DatabaseIcons.getSysVisualIndexIcon (((PublishedKey)parent).getKey ()).getImage ();
} 

     public javax.swing.ImageIcon getImageIcon () {

        return cloudscape.catalog.DatabaseIcons.getSysVisualIndexIcon (((PublishedKey)parent).getKey ());
    }

    public c8e.menu.DomainPopupMenu getMenu () {
        return new c8e.menu.ImplicitMenu (parent);
    }

}
