package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.StatementsEditPanel;
import COM.telvarel.ui.panel.ViewColumnsEditPanel;
import COM.telvarel.ui.panel.ViewEditPanel;

import app.domain.Domain;
import app.domain.View;
import c8e.dialogs.ErrorDialog;
import c8e.e.aq;
import c8e.eb.b;
import c8e.menu.ViewReceiver;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A tabbed pane used to view or edit a view: its name and query text, its columns, and its
 * statements.
 */
public class TabbedViewPanel extends TabbedEditPanel
			implements ViewReceiver, c8e.menu.PubViewReceiver, ChangeListener {

	ViewEditPanel viewEditPanel = new ViewEditPanel();
	ViewColumnsEditPanel viewColumnsEditPanel = new ViewColumnsEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	public void jbInit() throws Exception {
		super.jbInit();
		getTabbedPane().addChangeListener(this);
	}

	public void postInit() {
		addTab(aq.getTextMessage("CV_View"), viewEditPanel);
		addTab(aq.getTextMessage("CV_Colu"), viewColumnsEditPanel);
		addTab(aq.getTextMessage("CV_Sql"), statementsEditPanel);
	}

	public void setDomain(Domain newDomain) {
		if (newDomain != null) // a view in target DDL comes as its publication item
			newDomain = newDomain.getTargetDDLDisplayObject();
		super.setDomain(newDomain);
		viewEditPanel.setDomain(newDomain);
		viewColumnsEditPanel.setDomain(newDomain);
		// Like the other tabs, the statements tab gets the display object, not the domain passed
		// in.
		statementsEditPanel.setDomain(newDomain);
		setStatusText("");
		if (newDomain == null)
			return;
		// A view not yet saved starts in edit mode.
		setEdits(!newDomain.isSaved());
	}

	public View getView() {
		return (View) domain;
	}

	/** Saves the view: its fields are checked, then it is created in the database (or its publication saved). */
	public boolean ok() {
		if (!super.ok())
			return false;
		// With check on, refused fields keep the panel in edit mode for correction.
		if (!viewEditPanel.saveFields(true)) {
			setEdits(true);
			return false;
		}
		try {
			if (!domain.isTargetDDL())
				getDomainConnection().saveView(getView());
			else // target DDL is saved through its publication
				getDomainConnection().savePublication(domain.getPublication());
		} catch (Exception e) {
			new ErrorDialog(getFrame(), e);
			// On failure the columns are not saved and the panel stays in edit mode.
			setEdits(true);
			return false;
		}
		// The columns are saved only after the view itself was stored.
		viewColumnsEditPanel.ok();
		// The statements are generated again from the view as saved.
		statementsEditPanel.setDomain(domain);
		setEdits(false);
		getVisualDatabasePanel().updateTreeView();
		return true;
	}

	/** A view never saved is dropped; a saved one gets back its saved state. */
	public void cancel() {
		if (domain == null)
			return;
		// A view never saved is marked deleted and taken out of the UI; there is nothing to
		// restore.
		if (domain.isAdded()) {
			domain.setStatusDeleted();
			setEdits(false);
			getVisualDatabasePanel()._deleteDomainFromUI(domain);
			return;
		}
		// Restores the saved state, drops the pending changes, then reloads every tab from it.
		domain.restorePrevState();
		domain.clearChangeCache();
		setEdits(false);
		setDomain(domain);
	}

	public boolean hasEdits() {
		// The columns tab tracks its own edits, so its edits count as well.
		return super.hasEdits() || viewColumnsEditPanel.hasEdits();
	}

	public void setEdits(boolean value) {
		super.setEdits(value);
		viewColumnsEditPanel.setEdits(value);
	}

	public void newView() {
		getVisualDatabasePanel().newView();
	}

	public void deleteView() {
		getVisualDatabasePanel().deleteView();
	}

	/** The publication view menu of a view in target DDL, which this panel shows. */
	public void newPubView() {
		getVisualDatabasePanel().newPubView();
	}

	public void deletePubView() {
		getVisualDatabasePanel().deletePubView();
	}

	public void exportView() {
		getVisualDatabasePanel().exportView();
	}

	public void toolBarDelete() {
		deleteView();
	}

	public ImageIcon getToolBarIcon() {
		return b.getViewWithMenu();
	}

	public void stateChanged(ChangeEvent e) {
		tabs_stateChanged(e);
	}

	/**
	 * Leaving the view tab copies the fields of a new view into it, so the other tabs show them (a
	 * saved view keeps its stored definition).
	 */
	void tabs_stateChanged(ChangeEvent e) {
		if (domain != null && domain.isAdded() && getTabbedPane().getSelectedComponent() != viewEditPanel)
			viewEditPanel.saveFields(false);
		// This runs after the fields were copied above, so the statements match what was typed.
		if (getTabbedPane().getSelectedComponent() == statementsEditPanel)
			statementsEditPanel.setDomain(domain);
	}

	public TabbedViewPanel() {
		try {
			jbInit();
			postInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
