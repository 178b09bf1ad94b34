/*
 * Supplies the check group node's UI pieces: the checks panel, the shared check image and icon,
 * and a check menu for the parent.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class ChecksGUI extends DomainGUI {

    protected  static java.awt.Image image;


    public EditPanel getPanel (app.support.TabbedPanels p) {

         return p.getTabbedChecksPanel ();

    }

    public java.awt.Image getImage () {

        // Static cache: the image is fetched once per class.
        if (image == null)
            image = cloudscape.catalog.DatabaseIcons.getCheck ();

        return image;
    }

    public javax.swing.ImageIcon getImageIcon () {

        return cloudscape.catalog.DatabaseIcons.getCheckIcon ();
    }

    public c8e.menu.DomainPopupMenu getMenu () {
        return new c8e.menu.CheckMenu (parent);
    }

}
