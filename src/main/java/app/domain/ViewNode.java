/*
 * Tree node for a published view. It picks the plain view panel when the parent produces target
 * DDL and the published-view panel otherwise. The image is loaded once and shared by all
 * ViewNodes, while the icon and popup menu are fetched anew on each call.
 */
package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import app.support.TabbedPanels;

import c8e.menu.PubViewPopup;

import c8e.menu.DomainPopupMenu;

import cloudscape.catalog.DatabaseIcons;

import java.awt.Image;

import javax.swing.ImageIcon;

class ViewNode extends DomainGUI {
    protected static Image viewImage; // shared by all ViewNodes

    /**
     * @see PublishedNodeBase#getPanel
     */
    public EditPanel getPanel(TabbedPanels panels) {
        // Checked on each call, so the panel follows the parent's current target-DDL state.
        return parent.isTargetDDL() ?
            panels.getTabbedViewPanel()             :
            panels.getTabbedPubViewPanel();
    }
    
    public Image getImage() {
        // Loaded on the first request; later calls from any ViewNode reuse the same Image.
        if (viewImage == null)
            viewImage = DatabaseIcons.getView();
        return viewImage;
    }
    public ImageIcon getImageIcon() {
        return DatabaseIcons.getViewIcon();
    }
    public DomainPopupMenu getMenu() {
        return new PubViewPopup(parent);
    }
}
