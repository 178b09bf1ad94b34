package COM.telvarel.ui.tabbed;

import c8e.menu.StoredStatementsReceiver;
import c8e.menu.SelectionActions;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
* A tabbed pane used to view or edit a set of stored statements
*/
public class TabbedStoredStatementsPanel extends TabbedEditPanel
			implements StoredStatementsReceiver, SelectionActions {

	public void jbInit() throws Exception {
		super.jbInit();
	}
	public void postInit() {
		// The only tab is the inherited domainsEditPanel, which lists the child domains.
		addTab(aq.getTextMessage("CV_StorStat_791"), domainsEditPanel);
	}
	public void setDomain(Domain domainObject) {
		super.setDomain(domainObject);
		// A null domain leaves the list showing whatever it last held.
		if (domainObject == null)
			return;
		domainsEditPanel.setDomains(domainObject.getDomains());
	}
	/** Pass valid new stored statement up to UI layer */
	public void newStoredStatement() {
		getVisualDatabasePanel().newStoredStatement();
	}
	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}
	/**
	 * Delete the selected stored statements
	 */
	public void deleteStoredStatements() {
		getVisualDatabasePanel().deleteStoredStatements();
	}
	/**
	* Delete selected StoredStatement from database.
	*/
	public void toolBarDelete() {
		deleteStoredStatements();
	}
	/**
	* ToolBar icon.
	*/
	public ImageIcon getToolBarIcon() {
		return b.getStoredStatementWithMenu();
	}
	/** Select all stored statements */
	public void selectAll() {
		domainsEditPanel.selectAll();
	}
	/** Deselect selected stored statements */
	public void deselectAll() {
		domainsEditPanel.deselectAll();
	}

	public TabbedStoredStatementsPanel() {
		try {
			jbInit();
			postInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
