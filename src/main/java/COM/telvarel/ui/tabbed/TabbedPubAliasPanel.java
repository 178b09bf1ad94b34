/*
 * Edits one publication alias in an alias tab and a statements tab. It also builds a secondary
 * TabbedAliasPanel, whose primary tabs become this panel's secondary tabs. setDomain binds both
 * child panels and points the secondary panel at the alias returned by getAlias. ok saves through
 * the domain connection and then adds the alias to its publication. New and delete commands go to
 * the visual database panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubAliasEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.menu.PubAliasReceiver;
import c8e.dialogs.ErrorDialog;
import app.domain.Domain;
import app.domain.PublicationAlias;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;

public class TabbedPubAliasPanel extends TabbedPubEditPanel implements PubAliasReceiver {

  PubAliasEditPanel pubAliasEditPanel = new PubAliasEditPanel();
  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

  public void jbInit() throws Exception {
    super.jbInit();
  }

  public void postInit() {
    addTab(aq.getTextMessage("CV_PublAlia_741"), pubAliasEditPanel);
    addTab(aq.getTextMessage("CV_Sql_743"), statementsEditPanel);
    // The secondary panel must exist before the next line can hand its tabs to the ok/cancel
    // panel.
    tabbedEditPanel = new TabbedAliasPanel();
    getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  public void setDomain(Domain newDomain) {
    super.setDomain(newDomain);

    pubAliasEditPanel.setDomain(newDomain);
    statementsEditPanel.setDomain(newDomain);

    if (newDomain == null) return;

    // This call replaces any domain that the parent's setDomain gave the secondary panel.
    tabbedEditPanel.setDomain(((PublicationAlias) newDomain).getAlias());
    // An unsaved alias opens in editing mode.
    setEdits(!newDomain.isSaved());

    UpdateTabTitle();
  }

  public ImageIcon getToolBarIcon() {
    return b.getAliasWithMenu();
  }

  public void newPubAlias()
  {
    getVisualDatabasePanel().newPubAlias();
  }

  public void newPubClassAlias()
  {
    getVisualDatabasePanel().newPubClassAlias();
  }

  public void newPubMethodAlias()
  {
    getVisualDatabasePanel().newPubMethodAlias();
  }

  public void newPubWorkUnit()
  {
    getVisualDatabasePanel().newPubWorkUnit();
  }

  public void newPubAggregate()
  {
    getVisualDatabasePanel().newPubAggregate();
  }

  public void deletePubAlias()
  {
    getVisualDatabasePanel().deletePubAlias();
  }

  public void toolBarDelete() {
    deletePubAlias();
  }

  public PublicationAlias getPubAlias() {
     return (PublicationAlias) domain;
  }

  public void setEdits(boolean editing)
  {
      super.setEdits(editing);
      pubAliasEditPanel.setEdits(editing);
  }

  public boolean hasEdits() {

      // An alias not yet added reports no pending edits.
      if (getPubAlias() != null && getPubAlias().isNotAdded())
          setEdits(false);

      return edits;
  }

  public void cancel() {
    // Needs an alias to be set; editing is switched off before the alias is marked deleted and
    // removed from the visual database panel.
    setEdits(false);
    getPubAlias().setStatusDeleted();
    getVisualDatabasePanel()._deleteDomainFromUI(getPubAlias());
  }

  public boolean ok() {

      if (save()) {
      setEdits(false);
      // After a successful save both child panels are rebound to the stored alias.
      statementsEditPanel.setDomain(getPubAlias());
      pubAliasEditPanel.setDomain(getPubAlias());
      return true;
    } else {
      setEdits(true);
      return false;
    }
  }

  public boolean save() {
      return saveToDisk();
  }

  public boolean saveToDisk() {
      try {
          // The alias joins its publication only if the save did not throw.
          getDomainConnection().saveDomain(getPubAlias());
          getPubAlias().addToPublication();
          setEdits(false);
          return true;
      } catch (Exception ex) {
          new ErrorDialog(getFrame(), ex);
          return false;
      }
  }

  /**
   * Left empty here, so the call at the end of setDomain has no effect for a single alias.
   */
  public void UpdateTabTitle() 
  {
  }
  
  public TabbedPubAliasPanel() {
    try {
      jbInit();
      postInit();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }
}
