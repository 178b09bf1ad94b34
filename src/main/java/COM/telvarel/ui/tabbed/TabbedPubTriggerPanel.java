/*
 * Edits one publication trigger through a trigger tab and a SQL statements tab, and saves it
 * through the domain connection. setDomain loads both child panels and passes the wrapped trigger
 * to the secondary TabbedTriggerPanel. It also turns edits on while the entry is unsaved. ok
 * saves, and on success it reloads the child panels. cancel marks the entry deleted and drops it
 * from the display.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubTriggerEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.menu.PubTriggerActions;
import c8e.dialogs.ErrorDialog;
import app.domain.Domain;
import app.domain.PublicationTrigger;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;

public class TabbedPubTriggerPanel extends TabbedPubEditPanel implements PubTriggerActions {
  PubTriggerEditPanel pubTriggerEditPanel = new PubTriggerEditPanel();
  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

  public void jbInit() throws Exception {
    super.jbInit();
  }

  public void postInit() {
    addTab(aq.getTextMessage("CV_PubliTrigg"), pubTriggerEditPanel);
    addTab(aq.getTextMessage("CV_Sql_775"), statementsEditPanel);

    tabbedEditPanel = new TabbedTriggerPanel();
    getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  public void setDomain(Domain domain) {
    super.setDomain(domain);

    pubTriggerEditPanel.setDomain(domain);
    statementsEditPanel.setDomain(domain);

    if (domain == null)
      return;

    // The secondary panel shows the underlying trigger rather than the publication entry, and the
    // cast throws ClassCastException for other domain types.
    tabbedEditPanel.setDomain(((PublicationTrigger)domain).getTrigger());

    // The edits flag is left unchanged for a null domain because of the return above.
    setEdits(!domain.isSaved());
  }

  public PublicationTrigger getPubTrigger() {
    return (PublicationTrigger)domain;
  }

  public ImageIcon getToolBarIcon() {
    return b.getTriggerWithMenu();
  }

  public void newPubTrigger() {
    getVisualDatabasePanel().newPubTrigger();
  }

  public void deletePubTrigger() {
    getVisualDatabasePanel().deletePubTrigger();
  }

  public void toolBarDelete() {
    deletePubTrigger();
  }

  public void setEdits(boolean newEdits) {
    super.setEdits(newEdits);
    pubTriggerEditPanel.setEdits(newEdits);
  }

  public boolean hasEdits() {
    // An entry that is not yet added never reports edits.
    if (getPubTrigger() != null && getPubTrigger().isNotAdded())
      setEdits(false);

    return edits;
  }

  public void cancel() {
    setEdits(false);
    // Cancel does not revert fields: it marks the entry deleted and removes it from the visual
    // database panel.
    getPubTrigger().setStatusDeleted();
    getVisualDatabasePanel()._deleteDomainFromUI(getPubTrigger());
  }

  public boolean ok() {
    // Unlike the table panel, ok saves even when hasEdits is false, and it does not consult the
    // secondary panel.
    if (save()) {
      setEdits(false);
      statementsEditPanel.setDomain(getPubTrigger());
      pubTriggerEditPanel.setDomain(getPubTrigger());
      return true;
    }
    // A failed save leaves edits on; the ErrorDialog has already been shown.
    setEdits(true);
    return false;
  }

  public boolean save() {
    return saveToDisk();
  }

  public boolean saveToDisk() {
    try {
      // The entry is saved before it is added to its publication. An exception at either step
      // shows an ErrorDialog and returns false.
      getDomainConnection().saveDomain(getPubTrigger());
      getPubTrigger().addToPublication();
      setEdits(false);
      return true;
    } catch (Exception e) {
      new ErrorDialog(getFrame(), e);
    }
    return false;
  }

  public TabbedPubTriggerPanel() {
    try {
      jbInit();
      postInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
