/*
 * Supplies a stored statement node's UI pieces: the stored statement panel, a statement image
 * cached on first use, the statement icon and an edit menu.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class StoredStatementGUI extends DomainGUI {

    protected  static java.awt.Image image;

    public EditPanel getPanel (app.support.TabbedPanels p) {

         return p.getTabbedStoredStatementPanel ();

    }

    public java.awt.Image getImage () {

        // Fetched only while the static field is still null.
        if (image == null)
            image = cloudscape.catalog.DatabaseIcons.getStoredStatement ();

        return image;
    }

    public javax.swing.ImageIcon getImageIcon () {

        return cloudscape.catalog.DatabaseIcons.getStmtIcon ();
    }

    public c8e.menu.DomainPopupMenu getMenu () {
        return new c8e.menu.StoredStatementEditMenu (parent);
    }

}
