/*
 * Shows any list of domains in a single tab whose title can be changed, optionally backed by a
 * table model the caller supplies. The constructor creates the list panel before calling jbInit
 * and postInit, because postInit adds that panel as the tab. Selection calls go straight to the
 * list panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DomainsEditPanel;

import c8e.e.aq;

import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * A generic tabbed panel for viewing a list of domains.
 */
public class TabbedDomainsPanel extends TabbedEditPanel implements c8e.menu.SelectionActions {

    public void jbInit() throws Exception {
        super.jbInit();
    }

    public void postInit() {
        addTab(aq.getTextMessage("CV_Gene_716"), domainsEditPanel);
    }

    public void setDomains(Vector domains) {
        if (domains == null) {
        	// A null list is replaced by an empty Vector, so the list panel is never given null.
        	this.domainsEditPanel.setDomains(new Vector(1, 1));
            return;
        }

        this.domainsEditPanel.setDomains(domains);
    }

    public void setName(String name) {
        // Renames tab 0, the only tab that postInit adds.
        setTabName(0, name);
    }

    public void setTabName(int index, String name) {
        getTabbedPane().setTitleAt(index, name);
    }

    /**
     * Sets the table model.
     */
    public void setTableModel(TableModel model) {
        domainsEditPanel.setModel(model);
    }

    /**
     * Ctor
     */
    public TabbedDomainsPanel() {
        // A null model selects the list panel's no-argument constructor below.
        this(null);
    }

    /**
     * Ctor
     */
    public TabbedDomainsPanel(TableModel model) {
        // The list panel must exist before postInit adds it as a tab.
        if (model != null) {
        	domainsEditPanel =
        			new DomainsEditPanel(model);
        } else {
        	domainsEditPanel =
                	new DomainsEditPanel();
        }

        try {
            jbInit();
            postInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /** Select all listed items */
    public void selectAll() {
        domainsEditPanel.selectAll();
    }

    /** Deselect the selected items */
    public void deselectAll() {
        domainsEditPanel.deselectAll();
    }
}
