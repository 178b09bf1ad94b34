package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DataSQLEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;
import COM.telvarel.ui.panel.TableEditPanel;
import COM.telvarel.ui.panel.TablePropEditPanel;

import c8e.menu.TableActions;
import c8e.dialogs.ErrorDialog;
import app.domain.Domain;
import app.domain.SourceDatabase;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
* A tabbed pane used to view or edit a table, columns, and
* associated statements.
*/
public class TabbedTablePanel extends TabbedEditPanel
			implements TableActions, ChangeListener {

	TableEditPanel tableEditPanel = new TableEditPanel();
	TablePropEditPanel tablePropEditPanel = new TablePropEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
	DataSQLEditPanel dataSQLEditPanel = new DataSQLEditPanel();

	public void jbInit() throws Exception {
		super.jbInit();
		getTabbedPane().addChangeListener(this);
	}
	public void postInit() {
		addTab(aq.getTextMessage("CV_Tabl_797"), tableEditPanel);
		addTab(aq.getTextMessage("CV_Prop_796"), tablePropEditPanel);
		addTab(aq.getTextMessage("CV_Sql_795"), statementsEditPanel);
		addTab(aq.getTextMessage("CV_Data_793"), dataSQLEditPanel);
	}
	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		// Property, Statement and Data tabs appear only when the domain is null or its database is
		// not a do_; index -1 means the tabs are absent, so they are never added twice.
		if (newDomain == null || !(newDomain.getDatabase() instanceof SourceDatabase))
		{
			// Add property, statement and data tabs to panel -- the
			// domain is null, or its database is not a do_ database.
			if (getTabbedPane().indexOfComponent(tablePropEditPanel) == -1)
			{
				addTab(aq.getTextMessage("CV_Prop_796"), tablePropEditPanel);
				addTab(aq.getTextMessage("CV_Sql_795"), statementsEditPanel);
				addTab(aq.getTextMessage("CV_Data_793"), dataSQLEditPanel);
			}
			dataSQLEditPanel.setDomain(newDomain);
			statementsEditPanel.setDomain(newDomain);
		} else if (getTabbedPane().indexOfComponent(tablePropEditPanel) > -1)
		{
			// Table of a do_ database: remove property, statement and data tabs
			getTabbedPane().remove(tablePropEditPanel);
			getTabbedPane().remove(statementsEditPanel);
			getTabbedPane().remove(dataSQLEditPanel);
		}
		// Always reset status text
		setStatusText("");
		// The table panel is updated after the tab set is settled, for every domain including
		// null. The property panel gets it too: ok() saves its properties for every table.
		tablePropEditPanel.setDomain(newDomain);
		tableEditPanel.setDomain(newDomain);
		if (newDomain == null)
			return;
		// If domain is now saved, then set edits to false.
		setEdits(!newDomain.isSaved());
	}
	/**
	 * Refreshes the data panel if it is the visible tab.
	 */
	public void refreshDataPanels() {
		// Only refreshes when the data panel is the visible tab.
		if (tabbedOkCancelPanel.getVisible() == dataSQLEditPanel)
			dataSQLEditPanel.refresh();
	}
	/** Tell the table, data and property panels to commit the table domain
	*   that this panel is looking at.
	*/
	public boolean ok() {
		if (!super.ok())
			return false;
		// Remember whether the table has changed (so its data can be refreshed)
		boolean refreshDomain = domain.isChanged();
		// Save properties now
		tablePropEditPanel.saveProperties();
		// Both panels must accept; properties were already saved above even if this fails.
		if (tableEditPanel.ok() && dataSQLEditPanel.ok()) {
			setEdits(false);
			tablePropEditPanel.ok();
			// Set statements panel to display table object
			statementsEditPanel.setDomain(domain);
			// Reset the domain's pending changes now.
			domain.clearChangeCache();
			// Tell dataSQLEditpanel whether the table changed before refreshing.
			dataSQLEditPanel.setTableChanged(refreshDomain);
			// Marked saved before setDomain so setDomain computes edits as false.
			domain.setStatusSaved();
			setDomain(domain);
			// Refreshes after setTableChanged so the data panel knows whether the table definition
			// changed.
			dataSQLEditPanel.refresh();
			return true;
		}
		// ok failed -- keep the edits pending
		setEdits(true);
		return false;
	}
	public void cancel() {
		tableEditPanel.cancel();
		tablePropEditPanel.cancel();
		dataSQLEditPanel.cancel();
		// Nothing is left to save after cancel.
		setEdits(false);
	}

	/**
	* Delete selected table from database.
	*/
	public void deleteTable() {
		getVisualDatabasePanel().deleteTable();
	}
	/**
	* Delete selected table from database.
	*/
	public void toolBarDelete() {
		deleteTable();
	}
	/** Adds a new column; returns null. */
	public Domain newDomain() {
		newColumn();
		return null;
	}
	public void newColumn() {
		tableEditPanel.newColumn();
	}
	/**
	 * Deletes the selected column.
	 */
	public void deleteColumn() {
		tableEditPanel.deleteColumn();
	}
	/**
	* Compress selected table from database.
	*/
	public void compressTable() {
		getVisualDatabasePanel().compressTable();
	}
	/**
	 * Force a prompt to create a new table (as if the user chose the dialog)
	 */
	public void newTable() {
		getVisualDatabasePanel().newTable();
	}
	/** Pass valid new check constraint up to UI layer */
	public void newCheck() {
		getVisualDatabasePanel().newCheck();
	}
	/** Pass valid new index up to UI layer */
	public void newIndex() {
		getVisualDatabasePanel().newIndex();
	}
	/** Pass valid new primary key up to UI layer */
	public void newPrimaryKey() {
		getVisualDatabasePanel().newPrimaryKey();
	}
	/** Ask table panel to import a column holder. */
	public void importColumnHolder() {
		tableEditPanel.importColumnHolder();
	}
	/** Ask table panel to export a column holder. */
	public void exportColumnHolder() {
		tableEditPanel.exportColumnHolder();
	}
	/**
	* ToolBar icon.
	*/
	public ImageIcon getToolBarIcon() {
		return b.getTableWithMenu();
	}
	/**
	 * Close the data panel's connection
	 */
	public void becameInvisible()
	{
		// Leaving the screen releases the data panel's connection.
		dataSQLEditPanel.closeConnection();
	}
	/** bind listener to method */
	public void stateChanged(ChangeEvent e) {
		tabs_stateChanged(e);
	}
	/**
	 * If user selects statements panel, flush user input in table panel to cache
	 */
	void tabs_stateChanged(ChangeEvent e) {
		if (getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel) {
			try {
				// Errors while flushing table edits are shown in a dialog and the tab switch still
				// goes ahead.
				tableEditPanel.saveChangedTable();
			} catch (Exception ex) {
				new ErrorDialog(getFrame(), ex);
			}
		}
	}

	/** Pass setEdits to the table panel too.
	*/
	public void setEdits(boolean value) 
	{
		super.setEdits(value);
		tableEditPanel.setEdits(value);
	}

	public TabbedTablePanel() {
		try {
			jbInit();
			postInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
