/*
 * Supplies a view node's UI pieces: the view panel, a view image cached statically on first use,
 * the view icon and a view export popup menu.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class ViewGUI extends DomainGUI {

    protected  static java.awt.Image image;

    public EditPanel getPanel (app.support.TabbedPanels p) {

         return p.getTabbedViewPanel ();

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

        return new c8e.menu.ViewExportPopup (parent);
    }

}
