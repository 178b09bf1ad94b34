package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.SchemaEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.menu.SchemaActions;
import c8e.dialogs.ErrorDialog;
import app.domain.Domain;
import app.domain.Schema;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;

/**
* A tabbed pane used to view or edit a schema, and
* associated statements.
*/
public class TabbedSchemaPanel extends TabbedEditPanel implements SchemaActions {

	SchemaEditPanel schemaEditPanel = new SchemaEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	/**
	 * Runs only the base setup; the tabs are added afterwards in postInit, so the constructor must
	 * call jbInit before postInit.
	 */
	public void jbInit() throws Exception {
		super.jbInit();
	}
	public void postInit() {
		addTab(aq.getTextMessage("CV_Schema"), schemaEditPanel);
		addTab(aq.getTextMessage("CV_Sql_733"), statementsEditPanel);
	}
	/**
	 * Pushes the same domain to both sub-panels and clears the status; a null domain stops here
	 * and leaves the edit flag as it was.
	 */
	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		schemaEditPanel.setDomain(newDomain);
		statementsEditPanel.setDomain(newDomain);
		setStatusText("");
		if (newDomain == null)
			return;
		// If domain is now saved, then set edits to false.
		setEdits(!newDomain.isSaved());
	}
	/** Pass valid new alias up to UI layer */
	public void newAlias() {
		getVisualDatabasePanel().newAlias();
	}
	/** Pass valid new class alias up to UI layer */
	public void newClassAlias() {
		getVisualDatabasePanel().newClassAlias();
	}
	/** Pass valid new method alias up to UI layer */
	public void newMethodAlias() {
		getVisualDatabasePanel().newMethodAlias();
	}
	/** Pass valid new aggregate up to UI layer */
	public void newAggregate() {
		getVisualDatabasePanel().newAggregate();
	}
	/** Pass valid new work unit up to UI layer */
	public void newWorkUnit() {
		getVisualDatabasePanel().newWorkUnit();
	}
	/** Pass valid new schema up to UI layer */
	public void newSchema() {
		getVisualDatabasePanel().newSchema();
	}
	/** Pass valid new table up to UI layer */
	public void newTable() {
		getVisualDatabasePanel().newTable();
	}
	/** Pass valid new trigger up to UI layer */
	public void newTrigger() {
		getVisualDatabasePanel().newTrigger();
	}
	/** Pass valid new view up to UI layer */
	public void newView() {
		getVisualDatabasePanel().newView();
	}
	/** Pass valid new Jar File up to UI layer */
	public void newJarFile() {
		getVisualDatabasePanel().newJarFile();
	}
	/** Pass valid new stored statement up to UI layer */
	public void newStoredStatement() {
		getVisualDatabasePanel().newStoredStatement();
	}
	/** Pass valid new publication up to UI layer */
	public void newPublication() {
		getVisualDatabasePanel().newPublication();
	}
	/**
	 * Deletes this schema -- pass delete schema up to next layer.
	 */
	public void deleteSchema() {
		getVisualDatabasePanel().deleteSchema();
	}
	/**
	* ToolBar icon.
	*/
	public ImageIcon getToolBarIcon() {
		return b.getDatabaseWithMenu();
	}
	/**
	* @see COM.telvarel.ui.tabbed.TabbedEditPanel#ok
	*/
	public boolean ok() {
		// The base check runs first, so a failing base ok leaves the schema panel untouched.
		if (!super.ok())
			return false;
		// Saves only when the schema panel accepts its fields; super.ok is then called a second
		// time after a successful save.
		if (schemaEditPanel.ok()) {
			if (save()) {
				super.ok();
				return true;
			}
			return false;
		}
		return false;
	}
	/** User clicked cancel: tell schema edit panel */
	public void cancel() {
		schemaEditPanel.cancel();
		super.cancel();
	}
	/** pass setEdits to subcomponents too */
	public void setEdits(boolean value) 
	{
		// The schema panel mirrors this flag so both agree on whether there is unsaved work.
		super.setEdits(value);
		schemaEditPanel.setEdits(value);
	}

	/**
	* Save to disk, then tell tree view to display updated schema.
	* @see COM.telvarel.ui.tabbed.TabbedEditPanel#save
	*/
	public boolean save() {
		// The tree view is refreshed even when the save fails, and the save result is returned
		// unchanged.
		boolean value = saveToDisk();
		getVisualDatabasePanel().updateTreeView();
		return value;
	}
	/**
	* Save to disk.
	*/
	public boolean saveToDisk() {
		try {
			// Any failure is shown in a dialog and reported as false, so callers never see the
			// exception.
			getDomainConnection().saveSchema((Schema)domain);
			setEdits(false);
			return true;
		} catch (Exception e) {
			new ErrorDialog(getFrame(), e);
			return false;
		}
	}

	public TabbedSchemaPanel() {
		// Construction errors are only printed, so a panel whose setup failed can still be
		// returned.
		try {
			jbInit();
			postInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
