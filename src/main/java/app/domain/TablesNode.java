package app.domain;

import COM.telvarel.ui.panel.EditPanel;

import app.support.TabbedPanels;

import c8e.menu.DomainPopupMenu;

import c8e.menu.TableMenu;

import cloudscape.catalog.DatabaseIcons;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Tree node for tables. The image is not created at creation, but when it is
 * asked for the first time, and it is shared by all TablesNodes.
 */

class TablesNode extends DomainGUI {
    /**
     * Loaded lazily by the first getImage call and kept for all TablesNodes.
     */
    protected static Image tableImage; // shared by all tablenodes

    /**
     * @see PublishedNodeBase#getPanel
     */
    public EditPanel getPanel(TabbedPanels panels) {
        return panels.getTabbedTablesPanel();
    }

    public Image getImage() {
        if (tableImage == null)
            tableImage = DatabaseIcons.getTable();
        return tableImage;
    }

    /**
     * Unlike getImage, the icon is fetched again on every call.
     */
    public ImageIcon getImageIcon() {
        return DatabaseIcons.getTableIcon();
    }

    public DomainPopupMenu getMenu() {
        return new TableMenu(parent);
    }
}
