package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.StatementsEditPanel;
import COM.telvarel.ui.panel.StoredStatementEditPanel;

import c8e.menu.StoredStatementReceiver;
import c8e.dialogs.ErrorDialog;
import app.domain.StoredStatement;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
* A tabbed pane used to view or edit a stored statement
*/
public class TabbedStoredStatementPanel extends TabbedEditPanel
			implements StoredStatementReceiver, c8e.menu.PubStoredStatementReceiver, ChangeListener {

	StoredStatementEditPanel statementEditPanel = new StoredStatementEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	public void jbInit() throws Exception {
		super.jbInit();
		// Tab switches are routed to stateChanged so pending field edits are pushed before the
		// Statements tab shows.
		getTabbedPane().addChangeListener(this);
	}
	public void postInit() {
		addTab(aq.getTextMessage("CV_StorStat_788"), statementEditPanel);
		addTab(aq.getTextMessage("CV_Sql_790"), statementsEditPanel);
	}
	/**
	 * The panel shows the object's getTargetDDLDisplayObject rather than the object passed in, and
	 * both sub-panels receive that stored domain.
	 */
	public void setDomain(Domain domainObject) {
		if (domainObject != null)
			super.setDomain(domainObject.getTargetDDLDisplayObject());
		else
			super.setDomain(null);
		statementEditPanel.setDomain(domain);
		statementsEditPanel.setDomain(domain);
		if (domain == null)
			return;
		// If domain is now saved, then set edits to false.
		setEdits(!domain.isSaved());
	}

	public StoredStatement getStoredStatement() {
		return (StoredStatement)domain;
	}
	public void setEdits(boolean aFlag) 
	{
		super.setEdits(aFlag);
		statementEditPanel.setEdits(aFlag);
	}
	public boolean hasEdits()
	{
		// Overwrites the edit flag on every call: false only when a stored statement exists and
		// isNotAdded is true, otherwise true.
		if (getStoredStatement() != null && getStoredStatement().isNotAdded())
			setEdits(false);
		else setEdits(true);
		return edits;
	}
	/**
	 * Set value to deleted, state is not edited -- do not prompt me to
	 * save.
	 */
	public void cancel() {
		// Cancel marks the statement deleted and removes it from the UI, and clears edits first so
		// no save prompt appears.
		getStoredStatement().setStatusDeleted();
		setEdits(false);
		getVisualDatabasePanel()._deleteDomainFromUI(getStoredStatement());
	}
	public boolean ok() {
		if (!super.ok())
			return false;
		// On success the Statements tab is repointed at the saved statement; on failure edits stay
		// set so the user is still prompted.
		if (save()) {
			// Set statements panel to display statement object, this will let
			// them undo their newly saved data if they so desire.
			statementsEditPanel.setDomain(getStoredStatement());
			setEdits(false);
			return true;
		}
		// ok failed -- keep the edits pending
		setEdits(true);
		return false;
	}

	public boolean save() {
		return saveToDisk();
	}

	/**
	* Save this object to disk
	*/
	public boolean saveToDisk() {
		// Save the object.
		if (!statementEditPanel.saveFields(true))
			return false;
		try {
			// Target DDL objects are saved through their publication instead of as a stored
			// statement.
			if (!domain.isTargetDDL())
				getDomainConnection().saveStoredStatement(getStoredStatement());
			else
				getDomainConnection().savePublication(domain.getTargetDDLDisplayObject().getPublication());
			// Re-applying the domain refreshes both sub-panels and recomputes the edit flag from
			// the saved state.
			setDomain(getStoredStatement());
			return true;
		} catch (Exception e) {
			new ErrorDialog(getFrame(), e);
			return false;
		}
	}
	/**
	* ToolBar icon.
	*/
	public ImageIcon getToolBarIcon() {
		return b.getStoredStatementWithMenu();
	}
	/**
	* Delete selected StoredStatement from database.
	*/
	public void toolBarDelete() {
		deleteStoredStatement();
	}
	public void newStoredStatement() {
		getVisualDatabasePanel().newStoredStatement();
	}
	public void deleteStoredStatement() {
		getVisualDatabasePanel().deleteStoredStatement();
	}
	/** The publication statement menu of a statement in target DDL, which this panel shows. */
	public void newPubStoredStatement() {
		getVisualDatabasePanel().newPubStoredStatement();
	}
	public void deletePubStoredStatement() {
		getVisualDatabasePanel().deletePubStoredStatement();
	}
	/**
	 * Recompile the statement shown in the edit panel
	 */
	public void recompileStatement()
	{
		statementEditPanel.recompileStatement();
	}
	/** bind listener to method */
	public void stateChanged(ChangeEvent e) {
		tabs_stateChanged(e);
	}
	/**
	 * Save stored statement changes when user selects Statements panel.
	 */
	void tabs_stateChanged(ChangeEvent e) {
		// Only a switch to the Statements tab flushes fields; its false argument differs from the
		// true passed when saving.
		if (getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel)
			statementEditPanel.saveFields(false);
	}

	public TabbedStoredStatementPanel() {
		try {
			jbInit();
			postInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
