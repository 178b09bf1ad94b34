/*
 * Supplies the domains node's panel and a base popup menu for the parent; it has no image or icon.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

class DomainsGUI extends DomainGUI {

    protected  static java.awt.Image image;

    public EditPanel getPanel (app.support.TabbedPanels p) {
         return p.getTabbedDomainsPanel ();
    }

    public java.awt.Image getImage () {

        // Both image methods log a console line and return null, so callers get no picture.
        System.out.println ("Image requested in DomainsDomainGUI in GUIAdapter().java, returning null.");
        return null;
    }

    public javax.swing.ImageIcon getImageIcon () {

        System.out.println ("ImageIcon requested in DomainsDomainGUI in GUIAdapter().java, returning null.");
        return null;
    }

    public c8e.menu.DomainPopupMenu getMenu () {
        return new c8e.menu.DomainPopupBase (parent);
    }

}
