package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import c8e.menu.DomainPopupMenu;
import c8e.menu.IndexPopup;
import app.support.TabbedPanels;
import cloudscape.catalog.DatabaseIcons;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * GUI node for published indexes.
 */
class PublishedIndexNode extends DomainGUI {

    /**
     * Shared by all nodes of this class; loaded once, on the first getImage call.
     */
    protected static Image image;

    /**
     * Get the panel for this node.
     */
    public EditPanel getPanel(TabbedPanels tabbedPanels) {
    	return tabbedPanels.getTabbedPubIndexesPanel();
    }
    
    /**
     * Get the image for this node.
     */
    public Image getImage() {
    	if (image == null)
    		image = DatabaseIcons.getIndex();
        return image;
    }

    /**
     * Get the image icon for this node
     */
    public ImageIcon getImageIcon() {
        // Unlike getImage, this fetches the icon on every call with no caching.
        return DatabaseIcons.getIndexIcon();
    }
    
    public DomainPopupMenu getMenu() {
        return new IndexPopup(parent);
    }
    
}
