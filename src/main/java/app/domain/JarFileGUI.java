/*
 * Supplies a jar file node's UI pieces: the jar files panel, the jar file icon and the jar file
 * menu for the parent.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class JarFileGUI extends DomainGUI {

    protected  static java.awt.Image image;

    public EditPanel getPanel (app.support.TabbedPanels p) {
         return p.getTabbedJarFilesPanel ();
    }

    public java.awt.Image getImage () {

        // The image is taken from the icon once and kept in the static field.
        if (image == null)
            image = cloudscape.catalog.DatabaseIcons.getJarFileIcon().getImage ();

        return image;
    }

    public javax.swing.ImageIcon getImageIcon () {

        return cloudscape.catalog.DatabaseIcons.getJarFileIcon ();
    }

    public c8e.menu.DomainPopupMenu getMenu () {
        return new c8e.menu.JarFileMenu (parent);
    }

}
