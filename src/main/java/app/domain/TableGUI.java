/*
 * Supplies a table node's UI pieces: the table panel, a table image fetched once into a static
 * field, the table icon and a table menu for the parent.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class TableGUI extends DomainGUI {

    protected  static java.awt.Image image;

    public EditPanel getPanel (app.support.TabbedPanels p) {

         return p.getTabbedTablePanel ();

    }

    public java.awt.Image getImage () {

        if (image == null)
            image = cloudscape.catalog.DatabaseIcons.getTable ();

        return image;
    }

    public javax.swing.ImageIcon getImageIcon () {

        return cloudscape.catalog.DatabaseIcons.getTableIcon ();
    }

    public c8e.menu.DomainPopupMenu getMenu () {
        return new c8e.menu.TableMenu2 (parent);
    }

}
