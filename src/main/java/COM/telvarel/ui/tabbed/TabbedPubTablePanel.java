/*
 * Edits one published table through two tabs, one for the table settings and one for its SQL
 * statements, and saves the table through the domain connection. setDomain hands the same domain
 * to both child panels and turns edits on when the table is not yet saved. ok first commits any
 * pending edits in the secondary TabbedTablePanel, then saves this table and reloads the child
 * panels from it. Whenever another tab becomes selected, the column choices are written back into
 * the table. The constructor runs jbInit and then postInit, and prints any exception instead of
 * throwing it.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubTableEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.menu.PubTableReceiver;
import c8e.dialogs.ErrorDialog;
import app.domain.Domain;
import app.domain.PublishedTable;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedPubTablePanel extends TabbedPubEditPanel implements PubTableReceiver, ChangeListener {
  PubTableEditPanel pubTableEditPanel = new PubTableEditPanel();
  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

  public void jbInit() throws Exception {
    super.jbInit();
  
    // Tab switches reach stateChanged below through this registration.
    getTabbedPane().addChangeListener(this);
  }

  public void postInit() {
    addTab(aq.getTextMessage("CV_PublTabl"), pubTableEditPanel);
    addTab(aq.getTextMessage("CV_Sql_780"), statementsEditPanel);

    // ok() calls tabbedEditPanel.hasEdits() unconditionally, so this assignment must happen before
    // ok can run.
    tabbedEditPanel = new TabbedTablePanel();
    getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  public void setDomain(Domain domain) {
    super.setDomain(domain);

    pubTableEditPanel.setDomain(domain);
    statementsEditPanel.setDomain(domain);

    // A null domain clears both child panels but leaves the edits flag at its previous value.
    if (domain == null)
      return ;

    // A domain that has never been saved, such as a freshly created table, opens with edits on.
    setEdits(!domain.isSaved());
  }

  public ImageIcon getToolBarIcon() {
    return b.getTableWithMenu();
  }

  public void newPubTable() {
    getVisualDatabasePanel().newPubTable();
  }

  public void toolBarDelete() {
    deletePubTable();
  }

  public void deletePubTable() {
    getVisualDatabasePanel().deletePubTable();
  }

  public PublishedTable getPubTable() {
    // Casts the inherited domain, so any call here throws ClassCastException if setDomain received
    // a domain of another type.
    return (PublishedTable)domain;
  }

  public void setEdits(boolean newEdits) {
    super.setEdits(newEdits);
    pubTableEditPanel.setEdits(newEdits);
  }

  public boolean hasEdits() {
    // A table that is not yet added never reports edits, because the flag is forced off before it
    // is returned.
    if (getPubTable() != null && getPubTable().isNotAdded())
      setEdits(false);

    return edits;
  }

  public void cancel() {
    // Cancel does not revert fields: it marks the table deleted and removes it from the visual
    // database panel.
    setEdits(false);
    getPubTable().setStatusDeleted();
    getVisualDatabasePanel()._deleteDomainFromUI(getPubTable());
  }

  public boolean ok() {
    // The secondary panel's pending edits are committed before this table's own flag is checked.
    if (tabbedEditPanel.hasEdits())
      tabbedEditPanel.ok();

    // Having nothing to save counts as success.
    if (!hasEdits())
      return true;

    if (save()) {
      setEdits(false);
      statementsEditPanel.setDomain(getPubTable());
      pubTableEditPanel.setDomain(getPubTable());
      return true;
    }

    // On failure edits stay on; saveToDisk has already shown the error.
    setEdits(true);
    return false;
  }

  public boolean save() {
    return saveToDisk();
  }

  public boolean saveToDisk() {
    try {
      // Columns are copied from the editor into the table before the save. The publication link,
      // key cache and display refresh follow it. An exception stops the sequence at that step,
      // shows an ErrorDialog and returns false.
      pubTableEditPanel.saveColumnsForTable();
      getDomainConnection().saveDomain(getPubTable());
      getPubTable().addToPublication();
      getPubTable().invalidateKeysCache();
      getVisualDatabasePanel().refreshDomain(getPubTable());
      setEdits(false);
      return true;
    } catch (Exception e) {
      new ErrorDialog(getFrame(), e);
    }
    return false;
  }

  public void stateChanged(ChangeEvent event) {
    // The columns are saved only when the newly selected tab is not the table tab, and any
    // exception is ignored.
    if (getTabbedPane().getSelectedComponent() instanceof PubTableEditPanel)
      return ;

    try {
      pubTableEditPanel.saveColumnsForTable();
    } catch (Exception e) {
    }
  }

  public TabbedPubTablePanel() {
    try {
      jbInit();
      postInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
