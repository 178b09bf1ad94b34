package COM.telvarel.ui.tabbed;

import app.domain.Domain;
import app.domain.Trigger;
import c8e.dialogs.ErrorDialog;
import c8e.e.aq;
import c8e.eb.b;
import c8e.menu.TriggerActions;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * A tabbed pane used to view the list of triggers of a database or schema; selected triggers can
 * be enabled or disabled.
 */
public class TabbedTriggersPanel extends TabbedEditPanel
			implements TriggerActions, c8e.menu.SelectionActions {

	public void jbInit() throws Exception {
		super.jbInit();
	}

	public void postInit() {
		addTab(aq.getTextMessage("CV_Trig"), domainsEditPanel);
	}

	public void setDomain(Domain newDomain) {
		super.setDomain(newDomain);
		if (newDomain == null)
			return;
		// A null domain leaves the old list in place.
		domainsEditPanel.setDomains(newDomain.getDomains());
	}

	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}

	public void newTrigger() {
		getVisualDatabasePanel().newTrigger();
	}

	public void deleteTriggers() {
		getVisualDatabasePanel().deleteTriggers();
	}

	public void toolBarDelete() {
		deleteTriggers();
	}

	public void enableTriggers() {
		setTriggersEnabled(true);
	}

	public void disableTriggers() {
		setTriggersEnabled(false);
	}

	/** Stores the new state of each selected saved trigger; a failure stops the rest. */
	void setTriggersEnabled(boolean enabled) {
		Vector triggers = getSelectedDomains();
		for (int i = 0; i < triggers.size(); i++) {
			Trigger trigger = (Trigger) triggers.elementAt(i);
			// Triggers not yet saved, and those already in the wanted state, are skipped.
			if (!trigger.isSaved() || trigger.isEnabled() == enabled)
				continue;
			trigger.setState(enabled);
			try {
				trigger.getDatabase().getDomainConnection().saveTriggerUpdate(trigger);
			} catch (Exception e) {
				// The old state is put back so the object matches what is stored. Triggers handled
				// earlier keep their new state; the later ones are not tried.
				trigger.setState(!enabled);
				new ErrorDialog(getFrame(), e);
				break;
			}
			// Listeners are told only after the new state was stored.
			trigger.fireDomainChanged(trigger);
		}
		// The list is reloaded even after a failure, so it shows the states as they now are.
		if (domain != null)
			domainsEditPanel.setDomains(domain.getDomains());
	}

	public ImageIcon getToolBarIcon() {
		return b.getTriggerWithMenu();
	}

	public TabbedTriggersPanel() {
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
