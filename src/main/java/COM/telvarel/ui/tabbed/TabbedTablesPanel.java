package COM.telvarel.ui.tabbed;

import c8e.menu.TableReceiver;
import c8e.menu.SelectionActions;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
* A tabbed pane used to view or edit a set of tables
*/
public class TabbedTablesPanel extends TabbedEditPanel
			implements TableReceiver, SelectionActions {

	public void jbInit() throws Exception {
		super.jbInit();
	}
	public void postInit() {
		addTab(aq.getTextMessage("CV_Tabl_798"), domainsEditPanel);
	}
	/**
	 * A null domain stops before the list is updated, leaving the old tables shown.
	 */
	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		if (newDomain == null)
			return;
		domainsEditPanel.setDomains(newDomain.getDomains());
	}
	/** Pass valid new table up to UI layer */
	public void newTable() {
		getVisualDatabasePanel().newTable();
	}
	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}
	/**
	* Compress selected tables from database.
	*/
	public void compressTables() {
		getVisualDatabasePanel().compressTables();
	}
	/**
	 * Deletes the selected tables.
	 */
	public void deleteTables() {
		getVisualDatabasePanel().deleteTables();
	}
	/**
	* Delete selected table from database.
	*/
	public void toolBarDelete() {
		deleteTables();
	}
	/**
	* ToolBar icon.
	*/
	public ImageIcon getToolBarIcon() {
		return b.getTableWithMenu();
	}
	/** Select all tables */
	public void selectAll() {
		domainsEditPanel.selectAll();
	}
	/** Deselect selected tables */
	public void deselectAll() {
		domainsEditPanel.deselectAll();
	}

	public TabbedTablesPanel() {
		try {
			jbInit();
			postInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
