/*
 * Supplies a published jar file node's UI pieces: the jar file panel, the jar file icon and its
 * image, and the publication jar file menu.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class PubJarFileGUI extends DomainGUI {

    protected  static java.awt.Image image;

    public EditPanel getPanel (app.support.TabbedPanels p) {
         return p.getTabbedJarFilePanel ();
    }

    public java.awt.Image getImage () {

        // Converted from the icon once and kept statically.
        if (image == null)
            image = cloudscape.catalog.DatabaseIcons.getJarFileIcon().getImage ();

        return image;
    }

    public javax.swing.ImageIcon getImageIcon () {

        return cloudscape.catalog.DatabaseIcons.getJarFileIcon ();
    }

    public c8e.menu.DomainPopupMenu getMenu () {
        return new c8e.menu.PubJarFileMenu (parent);
    }

}
