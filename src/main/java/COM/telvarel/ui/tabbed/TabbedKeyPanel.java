/*
 * Edits a single key constraint in two tabs, a key editor and a statements view, and listens to
 * its own tab pane so that column edits are captured when the user switches tabs. setDomain swaps
 * the given domain for its target-DDL display object, binds both child panels to it, and chooses
 * the editing state from the saved flag. ok runs the parent's check and then save and saveToDisk.
 * saveToDisk writes the column information, checks the referenced key of a foreign key, and stores
 * either the key or the target-DDL publication through the domain connection. Failures show an
 * error dialog and leave the panel in editing mode.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.KeyEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.menu.KeyReceiver;
import c8e.dw.Messages;
import c8e.dialogs.ErrorDialog;
import app.domain.KeyConstraint;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;
import app.common.AppConstants;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedKeyPanel extends TabbedEditPanel implements KeyReceiver, c8e.menu.ForeignKeyReceiver, ChangeListener {

    KeyEditPanel keyEditPanel = new KeyEditPanel();
    StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

    public void jbInit() throws Exception {
        super.jbInit();
        // Registering here, after the parent has built the tab pane, lets stateChanged see each
        // tab switch.
        getTabbedPane().addChangeListener(this);
    }

    public void postInit() {
        addTab(aq.getTextMessage("CV_Key_731"), keyEditPanel);
        addTab(aq.getTextMessage("CV_Sql_733"), statementsEditPanel);
    }

    public void setDomain(Domain newDomain) {

        // The panel works on the target-DDL display object of the given domain, not the domain
        // itself.
        if (newDomain != null)
            super.setDomain(newDomain.getTargetDDLDisplayObject());
        else
            super.setDomain(null);

        // Child panels are handed the inherited domain field rather than newDomain.
        statementsEditPanel.setDomain(domain);
        keyEditPanel.setDomain(domain);

        if (domain == null) return;

        // An unsaved key opens in editing mode; a saved one opens with editing off.
        setEdits(!domain.isSaved());

    }

    public void setEdits(boolean editing)
    {
        super.setEdits(editing);
        keyEditPanel.setEdits(editing);
    }

    public void endEdits() {
    }

    public boolean hasEdits() {

        endEdits();

        // A domain not yet added counts as having no pending edits, so hasEdits reports false for
        // it.
        if (domain != null && domain.isNotAdded()) setEdits(false);

        return edits;
    }

    public void cancel() {
        // Needs a domain to be set; the key is marked deleted and then removed from the visual
        // database panel.
        domain.setStatusDeleted();
        setEdits(false);
        getVisualDatabasePanel()._deleteDomainFromUI(domain);
    }

    public boolean ok() {

        // The parent's ok can stop the save before anything is written.
        if (!super.ok()) return false;

        if (save()) {
            // After a successful save the child panels are rebound to the domain so that they show
            // the stored state.
            keyEditPanel.setDomain(domain);
            statementsEditPanel.setDomain(domain);
            setEdits(false);
            return true;
        } else {
            // On failure editing stays on, so the user can correct the input and retry.
            setEdits(true);
            return false;
        }
    }

    public boolean save() {

        endEdits();

        if (saveToDisk()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean saveToDisk() {
        try {
            // Columns are copied from the key editor into the domain before any check or save.
            keyEditPanel.saveColumnsInformation();
            // Only constraints whose type string equals "Foreign Key" need a referenced key; for
            // example, a primary key goes straight to the save step.
            if(((KeyConstraint)domain).getType().equals("Foreign Key"))
            {
                KeyConstraint referencedKey;
                referencedKey = keyEditPanel.getSelectedKey();
                if(referencedKey == null)
                {
                    Messages.showMessage(getFrame(), aq.getTextMessage("CV_PleaSeleAKeyToRefe"),
                                         AppConstants.STR_CLOUDVIEW,
                                         4);
                    // Returning false here makes ok turn editing back on, so the user can pick a
                    // key.
                    return false;
                }
                ((KeyConstraint)domain).setReferencedKey(referencedKey);
                // The referenced key is assigned before this table check, so a failed check still
                // leaves it set on the domain.
                if((referencedKey.getTable() == null))
                {
                    Messages.showMessage(getFrame(), aq.getTextMessage("CV_PleaSeleATablWithPri"),
                                         AppConstants.STR_CLOUDVIEW,
                                         4);
                    return false;
                }
            }
                
            // A target-DDL key is saved as part of its publication instead of as a single key.
            if (!domain.isTargetDDL())
                getDomainConnection().saveKey((KeyConstraint) domain);
            else
                getDomainConnection().savePublication(domain.getTargetDDLDisplayObject().getPublication());
            setEdits(false);
            return true;
        } catch (Exception ex) {
            // Any exception in the save path is shown in a dialog and reported as a failed save.
            new ErrorDialog(getFrame(), ex);
            return false;
        }
    }

    public ImageIcon getToolBarIcon() {
        return b.getKeyWithMenu();
    }

    public void newKey() {
        getVisualDatabasePanel().newKey();
    }

    public void newPrimaryKey() {
        keyEditPanel.newPrimaryKey();
    }

    public void deleteKey() {
        getVisualDatabasePanel().deleteKey();
    }

    /** The publication foreign key menu of a foreign key in target DDL, which this panel shows. */
    public void newPubForeignKey() {
        getVisualDatabasePanel().newPubForeignKey();
    }

    public void deletePubForeignKey() {
        getVisualDatabasePanel().deletePubForeignKey();
    }

    public void toolBarDelete() {
        deleteKey();
    }

    public void stateChanged(ChangeEvent event) {
        tabs_stateChanged(event);
    }

    void tabs_stateChanged(ChangeEvent event)
    {
        // Moving to the statements tab first pushes the key editor's column edits into the domain.
        if(getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel)    
            keyEditPanel.saveColumnsInformation();
    }
    
    /**
     * Builds and fills the tabs; an exception is only printed, which can leave the panel partly
     * built.
     */
    public TabbedKeyPanel() {
        try {
            jbInit();
            postInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
