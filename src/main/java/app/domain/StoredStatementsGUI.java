/*
 * Supplies the stored statements group node's UI pieces: the group panel, the statement image and
 * icon, and the stored statement menu.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class StoredStatementsGUI extends DomainGUI {

    protected  static java.awt.Image image;

    public EditPanel getPanel (app.support.TabbedPanels p) {

         return p.getTabbedStoredStatementsPanel ();

    }

    public java.awt.Image getImage () {

        // Static cache: fetched once, then reused by all instances.
        if (image == null)
            image = cloudscape.catalog.DatabaseIcons.getStoredStatement ();

        return image;
    }

    public javax.swing.ImageIcon getImageIcon () {

        return cloudscape.catalog.DatabaseIcons.getStmtIcon ();
    }

    public c8e.menu.DomainPopupMenu getMenu () {
        return new c8e.menu.StoredStatementMenu (parent);
    }

}
