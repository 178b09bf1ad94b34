/*
 * Supplies an alias node's UI pieces: the alias edit panel from the tabbed panels, the alias image
 * and icon, and an edit popup menu for the parent.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class AliasGUI extends DomainGUI {

    protected  static java.awt.Image image;

    public EditPanel getPanel (app.support.TabbedPanels p) {

         return p.getTabbedAliasPanel ();

    }

    public java.awt.Image getImage () {

        // Loaded once, then reused by all instances.
        if (image == null)
            image = cloudscape.catalog.DatabaseIcons.getAlias ();

        return image;
    }

    public javax.swing.ImageIcon getImageIcon () {

        return cloudscape.catalog.DatabaseIcons.getAliasIcon ();
    }

    public c8e.menu.DomainPopupMenu getMenu () {
        return new c8e.menu.AliasEditMenu (parent);
    }

}
