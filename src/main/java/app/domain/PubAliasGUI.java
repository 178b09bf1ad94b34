/*
 * Supplies a published alias node's UI pieces: a panel picked by target kind, the alias image and
 * icon, and the alias menu.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class PubAliasGUI extends DomainGUI {

    protected  static java.awt.Image image;

    public EditPanel getPanel (app.support.TabbedPanels p) {

        // DDL targets reuse the plain alias panel, and other parents use the publication alias
        // panel.
        if (parent.isTargetDDL ())
             return p.getTabbedAliasPanel ();
        else
             return p.getTabbedPubAliasPanel ();
    }

    public java.awt.Image getImage () {

        if (image == null)
            image = cloudscape.catalog.DatabaseIcons.getAlias ();

        return image;
    }

    public javax.swing.ImageIcon getImageIcon () {

        return cloudscape.catalog.DatabaseIcons.getAliasIcon ();
    }

    public c8e.menu.DomainPopupMenu getMenu () {
        return new c8e.menu.AliasMenu (parent);
    }

}
