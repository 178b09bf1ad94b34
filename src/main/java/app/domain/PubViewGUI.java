/*
 * Supplies a published view node's UI pieces: the publication views panel, a view image cached
 * statically, the view icon and the publication view menu.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class PubViewGUI extends DomainGUI {

    protected  static java.awt.Image image;

    public EditPanel getPanel (app.support.TabbedPanels p) {

         return p.getTabbedPubViewsPanel ();

    }

    public java.awt.Image getImage () {

        if (image == null)
            image = cloudscape.catalog.DatabaseIcons.getView ();

        return image;
    }

    public javax.swing.ImageIcon getImageIcon () {

        return cloudscape.catalog.DatabaseIcons.getViewIcon ();
    }

    public c8e.menu.DomainPopupMenu getMenu () {
        return new c8e.menu.PubViewMenu (parent);
    }

}
