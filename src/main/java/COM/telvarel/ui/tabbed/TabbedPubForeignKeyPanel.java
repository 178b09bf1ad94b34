/*
 * Edits one published foreign key in two tabs, with a secondary TabbedKeyPanel bound to the
 * underlying foreign key. An unsaved key is marked added when it is set and opens in editing mode.
 * On ok it is saved through the domain connection, bound again, and added to the keys of its
 * published table.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubForeignKeyEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.menu.ForeignKeyReceiver;
import c8e.dialogs.ErrorDialog;
import app.domain.Domain;
import app.domain.PublishedForeignKey;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;

public class TabbedPubForeignKeyPanel extends TabbedPubEditPanel implements ForeignKeyReceiver
{

  PubForeignKeyEditPanel pubForeignKeyEditPanel = new PubForeignKeyEditPanel();
  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

  public void jbInit() throws Exception {
    super.jbInit();
  }

  public void postInit() {
    addTab(aq.getTextMessage("CV_PublForeKey"), pubForeignKeyEditPanel);
    addTab(aq.getTextMessage("CV_Sql_751"), statementsEditPanel);
    tabbedEditPanel = new TabbedKeyPanel();
    // The secondary TabbedKeyPanel's primary tabs become this panel's secondary tabs.
    getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  public void setDomain(Domain newDomain) {
    super.setDomain(newDomain);

    // The status is changed before the child panels receive the domain.
    if (newDomain != null && !newDomain.isSaved())
        newDomain.setStatusAdded();

    pubForeignKeyEditPanel.setDomain(newDomain);
    statementsEditPanel.setDomain(newDomain);

    if (newDomain == null) return;

    // This replaces any domain that the parent's setDomain gave the secondary panel.
    tabbedEditPanel.setDomain(((PublishedForeignKey) newDomain).getForeignKey());
    setEdits(!newDomain.isSaved());
  }

  public PublishedForeignKey getPubForeignKey() {
     return (PublishedForeignKey) domain;
  }

  public ImageIcon getToolBarIcon() {
    return b.getKeyWithMenu();
  }

  public void newPubForeignKey()
  {
    getVisualDatabasePanel().newPubForeignKey();
  }

  public void deletePubForeignKey()
  {
    getVisualDatabasePanel().deletePubForeignKey();
  }

  public void toolBarDelete() {
    deletePubForeignKey();
  }

  public void setEdits(boolean editing)
  {
      super.setEdits(editing);
      pubForeignKeyEditPanel.setEdits(editing);
  }

  public boolean hasEdits() {

      // Here the test is isSaved: a saved key reports no edits, while an unsaved one keeps the
      // current flag.
      if (getPubForeignKey() != null && getPubForeignKey().isSaved())
          setEdits(false);

      return edits;
  }

  public void cancel() {
    setEdits(false);
    getPubForeignKey().setStatusDeleted();
    // Needs a key to be set; it is marked deleted and removed from the visual database panel.
    getVisualDatabasePanel()._deleteDomainFromUI(getPubForeignKey());
  }

  public boolean ok() {

    if (save()) {
      setEdits(false);
      statementsEditPanel.setDomain(getPubForeignKey());
      pubForeignKeyEditPanel.setDomain(getPubForeignKey());
      return true;
    } else {
      setEdits(true);
      return false;
    }
  }

  public boolean save() {
    // The key is marked added before writing, whatever its previous status.
    getPubForeignKey().setStatusAdded();
    return saveToDisk();
  }

  public boolean saveToDisk() {
      try {
          getDomainConnection().saveDomain(getPubForeignKey());
          setEdits(false);
          // Calling setDomain again rebinds the child panels and the secondary panel, and resets
          // editing from isSaved.
          setDomain(getPubForeignKey());
          // The key joins its published table only if saveDomain did not throw.
          getPubForeignKey().getPubTable().addKey(getPubForeignKey());
          return true;
      } catch (Exception ex) {
          new ErrorDialog(getFrame(), ex);
          return false;
      }
  }

  /**
   * Builds and fills the tabs; an exception is only printed.
   */
  public TabbedPubForeignKeyPanel() {
    try {
      jbInit();
      postInit();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

}
