/*
 * Edits a single alias in two tabs, an alias-field panel and a statements panel, and both are
 * given the same domain object. setDomain replaces the given domain with its target-DDL display
 * object and passes that to both child panels. ok() copies the fields into that alias, checks the
 * required names for its alias type, and then saves. Saving writes the alias directly, or for
 * target DDL saves the owner's publication. Switching to the statements tab also copies the fields
 * into the alias, and the menu and toolbar actions forward to the visual database panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.AliasEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.menu.AliasActions;
import c8e.dw.Messages;
import c8e.dialogs.ErrorDialog;
import app.domain.Alias;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;
import app.common.AppConstants;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A tabbed panel for editing methods or classes.
 */
public class TabbedAliasPanel extends TabbedEditPanel implements AliasActions, c8e.menu.PubAliasReceiver, ChangeListener {

    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * First tab. ok() and tabs_stateChanged both copy its fields into the domain through
     * saveFields, which expects the domain to be an Alias.
     */
    AliasEditPanel aliasEditPanel = new AliasEditPanel();
    /**
     * Second tab. It is given the domain again after a successful save so it reflects the stored
     * alias.
     */
    StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

    /**
     * The change listener is registered after the parent setup, so later tab selections reach
     * tabs_stateChanged.
     */
    public void jbInit() throws Exception {
        super.jbInit();
        getTabbedPane().addChangeListener(this);
    }

    /**
     * The alias panel becomes the first tab and the statements panel the second; tabs_stateChanged
     * reacts when the statements panel is selected.
     */
    public void postInit() {
        addTab(aq.getTextMessage("CV_Alia_702"), aliasEditPanel);
        addTab(aq.getTextMessage("CV_Sql"),   statementsEditPanel);
    }

    /**
     * Set the alias
     */
    public void setDomain(Domain newAliasOrTargetDDLOwner) {
        // The panel edits the target-DDL display object, not the Domain it is given, so domain may
        // differ from the argument.
        if (newAliasOrTargetDDLOwner != null) {
            super.setDomain(newAliasOrTargetDDLOwner.getTargetDDLDisplayObject());
        } else {
            super.setDomain(null);
        }

        // Both children receive the inherited domain field, which is the display object set above
        // or null.
        aliasEditPanel.setDomain(domain);
        statementsEditPanel.setDomain(domain);

        if (domain == null)
            return;

        // An unsaved domain starts with edits on, so a newly created alias counts as pending; a
        // saved one starts clean.
        setEdits(!domain.isSaved());
    }

    /**
     * Keeps the alias field panel's edit flag in step with this panel's.
     */
    public void setEdits(boolean edits) {
        super.setEdits(edits);
        aliasEditPanel.setEdits(edits);
    }

    /**
     * Does nothing here, yet hasEdits() and save() both call it before reading or writing state.
     */
    public void endEdits() {
    }

    public boolean hasEdits() {
        endEdits();

        //A domain that was never added to the database has no edits to keep
        if (domain != null && domain.isNotAdded())
            setEdits(false);

        // Returns the inherited edits flag, which the step above may have just cleared.
        return edits;
    }

    /**
     * Cancelling discards the alias itself: it is marked deleted and removed from the visual
     * database panel, not just reverted. A domain must be set.
     */
    public void cancel() {
        domain.setStatusDeleted();
        setEdits(false);
        getVisualDatabasePanel()._deleteDomainFromUI(domain);
    }

    /**
     * Steps run in this order: the parent ok, copying the fields, refreshing the tree, then
     * checking alias name, Java class name and, by alias type, the method and target names. The
     * first empty name shows an error and returns false, leaving edits as they were. Only when
     * every check passes is save() tried; if it fails, edits is set back to true so the panel
     * still counts as changed.
     */
    public boolean ok() {
        if (!super.ok())
            return false;

        try {
        	// Fields are copied before validation so the checks below read the user's current
        	// input. A failure here returns false and only prints the stack trace.
        	aliasEditPanel.saveFields((Alias)domain);
        } catch (Exception e) {
        	e.printStackTrace();
            return false;
        }

        // The tree is refreshed before the checks, so a renamed alias already shows in it even
        // when a check below fails.
        getVisualDatabasePanel().updateTreeView();

        // Verify user selected an alias name
        if (domain.getName().length() == 0) {
        	Messages.showMessage(getFrame(), aq.getTextMessage("CV_MustEnterAliasName"), AppConstants.STR_ERR);
            return false;
     	}

        // Verify user selected a class name
        if (((Alias)domain).getJavaClassName().length() == 0) {
        	Messages.showMessage(getFrame(), aq.getTextMessage("CV_MustEnterClassName"), AppConstants.STR_ERR);
            return false;
     	}

        // Only method and work-unit aliases need further names; any other type goes straight on to
        // saving.
        switch (((Alias)domain).getAliasType()) {
	        case Alias.TYPE_METHOD:
        		// Verify user selected a method name
       		  	if (((Alias)domain).getMethodName().length() == 0) {
        			Messages.showMessage(getFrame(),
        						aq.getTextMessage("CV_MustEnterMethodName"), AppConstants.STR_ERR);
                	return false;
       		  	}
        		break;
	        // A work unit needs its own method name plus a target class and a target method. For
	        // example, an empty target class passes the first check and stops at the second with
	        // its own message.
	        case Alias.TYPE_WORK:
        		// Verify user selected a method name
       		  	if (((Alias)domain).getMethodName().length() == 0) {
        			Messages.showMessage(getFrame(),
        					aq.getTextMessage("CV_MustEnteAliaNameSour"), AppConstants.STR_ERR);
                	return false;
       		  	}
       		  	// Verify user selected a target class and method name
       		  	if (((Alias)domain).getTargetClassName().length() == 0) {
        			Messages.showMessage(getFrame(),
        					aq.getTextMessage("CV_MustEnterTargetClassName"), AppConstants.STR_ERR);
                	return false;
       		  	}
       		  	if (((Alias)domain).getTargetMethodName().length() == 0) {
        			Messages.showMessage(getFrame(),
        					aq.getTextMessage("CV_MustEnterTargetMethodName"), AppConstants.STR_ERR);
                	return false;
       		  	}
	    }

        // If successful then attempt to save
        if (save()) {
            // Gives the statements panel the saved domain so its tab reflects what was stored.
            statementsEditPanel.setDomain(domain);
            setEdits(false);
            return true;
        }
        setEdits(true);
        return false;
    }

    /**
     * The alias fields are locked only after a successful write, but the tree is refreshed either
     * way.
     */
    public boolean save() {
        endEdits();
        boolean saved = saveToDisk();
        if (saved)
            aliasEditPanel.setEditableFalse();
        getVisualDatabasePanel().updateTreeView();
        return saved;
    }

    /**
     * Returns true only when the write throws nothing. An exception is shown in an error dialog,
     * and edits is left unchanged because the setEdits call is skipped.
     */
    public boolean saveToDisk() {
        try {
            if (!domain.isTargetDDL()) {
                getDomainConnection().saveAlias((Alias)domain);
            }
            else {
                //Target DDL is saved through its owner's publication
                getDomainConnection().savePublication(domain.getTargetDDLOwner().getPublication());
            }

            setEdits(false);
            return true;
        } catch (Exception e) {
            new ErrorDialog(getFrame(), e);
        }

        return false;
    }

    public ImageIcon getToolBarIcon() {
        return b.getAliasWithMenu();
    }

    /**
     * The toolbar delete goes through deleteAlias, so both paths do the same thing.
     */
    public void toolBarDelete() {
        deleteAlias();
	}

    public void deleteAlias() {
        getVisualDatabasePanel().deleteAlias();
    }

    public void newAlias() {
        getVisualDatabasePanel().newAlias();
    }

    public void newClassAlias() {
        getVisualDatabasePanel().newClassAlias();
    }

    public void newMethodAlias() {
        getVisualDatabasePanel().newMethodAlias();
    }

    public void newAggregate() {
        getVisualDatabasePanel().newAggregate();
    }

    public void newWorkUnit() {
        getVisualDatabasePanel().newWorkUnit();
    }

    /** The publication alias menu of an alias in target DDL, which this panel shows. */
    public void newPubAlias() {
        getVisualDatabasePanel().newPubAlias();
    }

    public void deletePubAlias() {
        getVisualDatabasePanel().deletePubAlias();
    }

    public void newPubClassAlias() {
        getVisualDatabasePanel().newPubClassAlias();
    }

    public void newPubMethodAlias() {
        getVisualDatabasePanel().newPubMethodAlias();
    }

    public void newPubAggregate() {
        getVisualDatabasePanel().newPubAggregate();
    }

    public void newPubWorkUnit() {
        getVisualDatabasePanel().newPubWorkUnit();
    }

	public AliasEditPanel getAliasEditPanel() {
		return aliasEditPanel;
	}

    public void stateChanged(ChangeEvent e) {
        tabs_stateChanged(e);
    }

    /**
     * When the statements tab becomes selected, the alias fields are first copied into the domain
     * so that panel works from current values. Errors are shown in a dialog, but the tab still
     * changes.
     */
    void tabs_stateChanged(ChangeEvent e) {
        if (getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel){
            try {
                aliasEditPanel.saveFields((Alias)domain);
            } catch (Exception ex) {
                new ErrorDialog(getFrame(), ex);
            }
        }
	}

    /**
     * Builds the panel by running jbInit and then postInit. An exception is only printed and can
     * leave the panel partly built.
     */
    public TabbedAliasPanel() {
        try {
            jbInit();
            postInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
