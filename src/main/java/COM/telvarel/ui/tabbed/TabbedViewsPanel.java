/*
 * Shows the inherited domainsEditPanel as a single tab and forwards view actions to other panels.
 * The constructor runs jbInit and then postInit, which adds that tab; any exception from either is
 * only printed. Selection, select-all and deselect-all go to that same panel. newView and
 * deleteViews go to getVisualDatabasePanel(), and toolbar delete reuses deleteViews.
 */
package COM.telvarel.ui.tabbed;

import app.domain.Domain;
import c8e.dv.ViewReceiver;
import c8e.e.aq;
import c8e.eb.b;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * A tabbed pane used to view the list of views of a database or schema.
 */
public class TabbedViewsPanel extends TabbedEditPanel
			implements ViewReceiver, c8e.menu.SelectionActions {

	public void jbInit() throws Exception {
		super.jbInit();
	}

	public void postInit() {
		addTab(aq.getTextMessage("CV_View_142"), domainsEditPanel);
	}

	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		// The superclass gets the domain first, so a null domain is still passed up. The early
		// return then leaves the list panel with whatever domains it showed before.
		if (newDomain == null)
			return;
		domainsEditPanel.setDomains(newDomain.getDomains());
	}

	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}

	public void newView() {
		getVisualDatabasePanel().newView();
	}

	public void deleteViews() {
		getVisualDatabasePanel().deleteViews();
	}

	public void toolBarDelete() {
		deleteViews();
	}

	public ImageIcon getToolBarIcon() {
		return b.getViewWithMenu();
	}

	public TabbedViewsPanel() {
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
