/*
 * Supplies the database node's UI pieces: the database panel, a database image fetched once and
 * cached statically, the database icon, and the database popup menu for the parent.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class DatabaseGUI extends DomainGUI {

    protected  static java.awt.Image image;

    public EditPanel getPanel (app.support.TabbedPanels p) {return p.getTabbedDatabasePanel ();}

    public java.awt.Image getImage () {
        if (image == null)
            image = cloudscape.catalog.DatabaseIcons.getDatabase ();

        return image;
    }

    public javax.swing.ImageIcon getImageIcon () {
        return cloudscape.catalog.DatabaseIcons.getDatabaseIcon ();
    }

    public c8e.menu.DomainPopupMenu getMenu () {
        return new c8e.menu.DatabasePopupMenu (parent);
    }

}
