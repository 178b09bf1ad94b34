/*
 * Shows the checks under a domain as a selectable list in one tab. New and delete actions forward
 * to the visual database panel, and the selection methods act on the list.
 */
package COM.telvarel.ui.tabbed;

import c8e.menu.SelectionActions;
import c8e.dv.ChecksReceiver;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * A tabbed panel for checks
 */
public class TabbedChecksPanel extends TabbedEditPanel implements ChecksReceiver, SelectionActions {

    public void jbInit() throws Exception {
        super.jbInit();
    }

    public void postInit() {
    	addTab(aq.getTextMessage("CV_Chec_711"), domainsEditPanel);
    }

    public void setDomain(Domain newDomain) {
        super.setDomain(newDomain);

        if (domain == null)
            return;

        // The null test above reads the field set by the parent; the list itself is filled from
        // the argument's child domains.
        domainsEditPanel.setDomains(newDomain.getDomains());
    }

    public void newCheck() {
        getVisualDatabasePanel().newCheck();
    }

    public Vector getSelectedDomains() {
        return domainsEditPanel.getSelectedDomains();
    }

    public void deleteChecks() {
        getVisualDatabasePanel().deleteChecks();
    }

    public void toolBarDelete() {
        deleteChecks();
    }

    public ImageIcon getToolBarIcon() {
        return b.getCheckWithMenu();
    }

    public void selectAll() {
    	domainsEditPanel.selectAll();
    }

    public void deselectAll() {
        domainsEditPanel.deselectAll();
    }

    public TabbedChecksPanel() {
        try {
            jbInit();
            postInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
