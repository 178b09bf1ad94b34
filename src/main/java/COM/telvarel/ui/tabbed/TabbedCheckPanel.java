/*
 * Edits one check in a definition tab and a statements tab, both given the target-DDL display
 * object derived from the given domain. ok() runs the parent check and then save(). saveToDisk
 * first lets the check panel store its fields, then writes either the check or, for target DDL,
 * the publication of its display object. After a successful save both children get the domain
 * again and the tree is refreshed. Selecting the statements tab asks the check panel to store its
 * definition first.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.CheckEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.menu.CheckReceiver;
import c8e.dialogs.ErrorDialog;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A tabbed panel for the editing of checks
 */
public class TabbedCheckPanel extends TabbedEditPanel implements CheckReceiver,
                                                                 ChangeListener {

    CheckEditPanel checkEditPanel = new CheckEditPanel();
    StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

    public void jbInit() throws Exception {
        super.jbInit();
        getTabbedPane().addChangeListener(this);
    }

    public void postInit() {
        addTab(aq.getTextMessage("CV_Chec_708"),    checkEditPanel);
        addTab(aq.getTextMessage("CV_Sql_710"), statementsEditPanel);
    }

   	/**
   	 * The panel edits the display object, not the argument itself. An unsaved check starts with
   	 * edits on.
   	 */
   	public void setDomain(Domain check) {
   		if(check != null) {
   			super.setDomain(check.getTargetDDLDisplayObject());
   		} else {
   			super.setDomain(null);
   		}

        checkEditPanel.setDomain(domain);
        statementsEditPanel.setDomain(domain);

        if (domain == null)
            return;

        setEdits(!domain.isSaved());
    }

    /**
     * Cancelling marks the check deleted and removes it from the UI; a domain must be set.
     */
    public void cancel() {
        domain.setStatusDeleted();
        setEdits(false);
        getVisualDatabasePanel()._deleteDomainFromUI(domain);
    }

    public void setEdits(boolean edits) {
        super.setEdits(edits);
        checkEditPanel.setEdits(edits);
    }

    public void endEdits() {
    }

    /**
     * If the save fails, edits is set back to true so the check still counts as changed.
     */
    public boolean ok() {
		if (!super.ok())
			return false;

		if (save()) {
			checkEditPanel.setDomain(domain);
			statementsEditPanel.setDomain(domain);
			setEdits(false);
			//Refresh the tree view with the saved check
			getVisualDatabasePanel().updateTreeView();
			return true;
		}
		setEdits(true);
		return false;
    }

    public boolean save() {
    	endEdits();
        return saveToDisk();
    }

    public boolean saveToDisk() {
        // A false result from saveFields stops before any write and leaves edits unchanged.
        if (!checkEditPanel.saveFields())
            return false;

        try {
            if (!domain.isTargetDDL()) {
                getDomainConnection().saveDomain(domain);
            }
            else {
                // Target DDL is written through the publication of the display object.
                getDomainConnection().savePublication(domain.getTargetDDLDisplayObject().getPublication());
            }

            setEdits(false);
            return true;
        } catch (Exception e) {
            new ErrorDialog(getFrame(), e);
        }

        return false;
    }

    public ImageIcon getToolBarIcon() {
        return b.getCheckWithMenu();
    }

    public void newCheck() {
        getVisualDatabasePanel().newCheck();
    }

    public void deleteCheck() {
        getVisualDatabasePanel().deleteCheck();
    }

    public void toolBarDelete() {
        deleteCheck();
    }

    public void stateChanged(ChangeEvent e) {
        tabs_stateChanged(e);
    }

    /**
     * The definition is stored before the statements tab shows. Errors are displayed, and the tab
     * still changes.
     */
    void tabs_stateChanged(ChangeEvent e) {
        if (getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel){
            try {
                checkEditPanel.saveDefinition();
            } catch (Exception ex) {
                new ErrorDialog(getFrame(), ex);
            }
        }
    }

    public TabbedCheckPanel() {
        try {
            jbInit();
            postInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
