/*
 * Adapter whose panel, image, icon and menu methods each return null, so every caller must handle
 * a null result.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class NullGUI extends DomainGUI {

    protected  static java.awt.Image image;

    public EditPanel getPanel (app.support.TabbedPanels p) {

         return null;

    }

    public java.awt.Image getImage () {

        return null;
    }

    public javax.swing.ImageIcon getImageIcon () {

        return null;
    }

    public c8e.menu.DomainPopupMenu getMenu () {
        return null;
    }

}
