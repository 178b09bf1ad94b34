/*
 * Lists the aliases of an alias group, or the child domains of a subgroup, in one tab titled with
 * the group's name. Setup attaches two component listeners built on this panel.
 * this_componentShown retitles the tab from the domain selected in the visual database panel.
 * Creation and deletion actions forward to the visual database panel, and selection actions act on
 * the list panel.
 */
package COM.telvarel.ui.tabbed;

import c8e.menu.SelectionActions;
import c8e.menu.AliasGroupActions;
import app.domain.DomainGroup;
import app.domain.AliasGroup;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * A tabbed panel for aliases
 */
public class TabbedAliasesPanel extends TabbedEditPanel implements AliasGroupActions, SelectionActions {

    public void jbInit() throws Exception {
        super.jbInit();
        // Both listener objects are given this panel itself.
        this.addComponentListener(new TabbedAliasesPanelClosure(this));
        this.addComponentListener(new TabbedAliasesPanelClosure2(this));
    }

    public void postInit() {
    	addTab(aq.getTextMessage("CV_Alia_700"), domainsEditPanel);
    }

    public void setDomain(Domain newDomain) {
        super.setDomain(newDomain);

        if (newDomain == null)
            return;

        // AliasGroup domains list their aliases; DomainGroup subgroups list their child domains; any other type
        // keeps the previous list.
        if (newDomain instanceof AliasGroup)
        	domainsEditPanel.setDomains(((AliasGroup)newDomain).getAliases());
        else if (newDomain instanceof DomainGroup)
        	domainsEditPanel.setDomains(newDomain.getDomains());
        // Tab 0 is the only tab, added in postInit, so its title becomes the group name.
        tabbedOkCancelPanel.getTabbedPane().setTitleAt(0, newDomain.getName());

    }

    public DomainGroup getAliasSubGroup() {
    	// An AliasGroup is the top alias group and has no subgroup, so null is returned; any other domain
    	// is cast to DomainGroup.
    	if (domain instanceof AliasGroup)
	    	return null;
	    // Any domain that is not an AliasGroup is assumed to be a DomainGroup; another type would
	    // fail this cast.
	    return (DomainGroup)domain;
    }

    public void newAlias() {
        getVisualDatabasePanel().newAlias();
    }

    public void newClassAlias() {
        getVisualDatabasePanel().newClassAlias();
    }

    public void newMethodAlias() {
        getVisualDatabasePanel().newMethodAlias();
    }

    public void newAggregate() {
        getVisualDatabasePanel().newAggregate();
    }

    public void newWorkUnit() {
        getVisualDatabasePanel().newWorkUnit();
    }

    /**
     * The selection comes from the list panel, not from the tree.
     */
    public Vector getSelectedDomains() {
        return domainsEditPanel.getSelectedDomains();
    }

    public void deleteAliases() {
        getVisualDatabasePanel().deleteAliases();
    }

    public void toolBarDelete() {
        deleteAliases();
	}

    public ImageIcon getToolBarIcon() {
        return b.getAliasWithMenu();
    }

    public void selectAll() {
    	domainsEditPanel.selectAll();
    }

    public void deselectAll() {
        domainsEditPanel.deselectAll();
    }

	void this_componentShown(ComponentEvent e) {
		UpdateTabTitle();
	}

	/**
	 * Takes the title from the visual database panel's current selection, not from this panel's
	 * domain. That selection must be non-null when this runs.
	 */
	public void UpdateTabTitle() {
        Domain alias = getVisualDatabasePanel().getSelectedDomain();
		tabbedOkCancelPanel.getTabbedPane().setTitleAt(0, alias.getName());
	}

    public TabbedAliasesPanel() {
        try {
            jbInit();
            postInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
