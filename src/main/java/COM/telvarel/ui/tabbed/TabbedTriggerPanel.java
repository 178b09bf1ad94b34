package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.StatementsEditPanel;
import COM.telvarel.ui.panel.TriggerEditPanel;
import COM.telvarel.ui.panel.TriggerOptionsEditPanel;

import app.domain.Domain;
import app.domain.Trigger;
import c8e.dialogs.ErrorDialog;
import c8e.e.aq;
import c8e.eb.b;
import c8e.menu.TriggerReceiver;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A tabbed pane used to view or edit a trigger: its event, table and action, its options, and its
 * statements.
 */
public class TabbedTriggerPanel extends TabbedEditPanel
			implements TriggerReceiver, c8e.menu.PubTriggerActions, ChangeListener {

	TriggerEditPanel triggerEditPanel = new TriggerEditPanel();
	TriggerOptionsEditPanel triggerOptionsEditPanel = new TriggerOptionsEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	public void jbInit() throws Exception {
		super.jbInit();
		// This listener is added to the tabbed pane of the body, which already listens to it.
		getTabbedPane().addChangeListener(this);
	}

	public void postInit() {
		addTab(aq.getTextMessage("CV_Trigger"), triggerEditPanel);
		addTab(aq.getTextMessage("CV_Trigg"), triggerOptionsEditPanel);
		addTab(aq.getTextMessage("CV_Sql"), statementsEditPanel);
	}

	public void setDomain(Domain newDomain) {
		if (newDomain != null) // a trigger in target DDL comes as its publication item
			newDomain = newDomain.getTargetDDLDisplayObject();
		// The base class and every tab get the display object, not the domain passed in.
		super.setDomain(newDomain);
		triggerEditPanel.setDomain(newDomain);
		triggerOptionsEditPanel.setDomain(newDomain);
		statementsEditPanel.setDomain(newDomain);
		setStatusText("");
		// A null domain clears the tabs and leaves edit mode as it was.
		if (newDomain == null)
			return;
		// A trigger not yet saved starts in edit mode.
		setEdits(!newDomain.isSaved());
	}

	public Trigger getTrigger() {
		return (Trigger) domain;
	}

	/**
	 * A new trigger is created in the database; of a saved one only the enabled state can change,
	 * and that is stored.
	 */
	public boolean ok() {
		if (!super.ok())
			return false;
		// Refused fields keep the panel in edit mode so they can be corrected.
		if (!triggerEditPanel.saveFields()) {
			setEdits(true);
			return false;
		}
		// The options are copied without any check.
		triggerOptionsEditPanel.setFields();
		try {
			if (domain.isTargetDDL()) // target DDL is saved through its publication
				getDomainConnection().savePublication(domain.getPublication());
			else if (getTrigger().isNew())
				getDomainConnection().saveTrigger(getTrigger());
			else
				getDomainConnection().saveTriggerUpdate(getTrigger());
		} catch (Exception e) {
			new ErrorDialog(getFrame(), e);
			// On failure the panel stays in edit mode with the fields as typed.
			setEdits(true);
			return false;
		}
		setEdits(false);
		// Reloads every tab from the saved trigger; setDomain also sets edit mode again from
		// isSaved.
		setDomain(domain);
		getVisualDatabasePanel().updateTreeView();
		return true;
	}

	public void cancel() {
		triggerEditPanel.cancel();
		setEdits(false);
	}

	public void newTrigger() {
		getVisualDatabasePanel().newTrigger();
	}

	public void deleteTrigger() {
		getVisualDatabasePanel().deleteTrigger();
	}

	/** The publication trigger menu of a trigger in target DDL, which this panel shows. */
	public void newPubTrigger() {
		getVisualDatabasePanel().newPubTrigger();
	}

	public void deletePubTrigger() {
		getVisualDatabasePanel().deletePubTrigger();
	}

	public void toolBarDelete() {
		deleteTrigger();
	}

	public ImageIcon getToolBarIcon() {
		return b.getTriggerWithMenu();
	}

	public void stateChanged(ChangeEvent e) {
		tabs_stateChanged(e);
	}

	/** Showing the statements tab first copies the fields into the trigger. */
	void tabs_stateChanged(ChangeEvent e) {
		if (domain != null && getTabbedPane().getSelectedComponent() == statementsEditPanel) {
			triggerEditPanel.setFields();
			triggerOptionsEditPanel.setFields();
			// The fields were copied first, so the statements are generated from the fields as
			// typed.
			statementsEditPanel.setDomain(domain);
		}
	}

	public TabbedTriggerPanel() {
		try {
			jbInit();
			// postInit adds the tabs to the pane that jbInit built; an exception in jbInit skips
			// it.
			postInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
