/*
 * Edits one published view through a view tab and a SQL statements tab, and saves it through the
 * domain connection. setDomain loads both child panels and passes the wrapped view to the
 * secondary TabbedViewPanel. It also turns edits on while the view is unsaved. After a successful
 * save, ok clears the view's cached columns before reloading the child panels. cancel marks the
 * view deleted and removes it from the display.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubViewEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.menu.PubViewReceiver;
import c8e.dialogs.ErrorDialog;
import app.domain.PublishedViewDomain;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;

public class TabbedPubViewPanel extends TabbedPubEditPanel implements PubViewReceiver {
  PubViewEditPanel pubViewEditPanel = new PubViewEditPanel();
  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

  public void jbInit() throws Exception {
    super.jbInit();
  }

  public void postInit() {
    addTab(aq.getTextMessage("CV_PublView"), pubViewEditPanel);
    addTab(aq.getTextMessage("CV_Sql_785"), statementsEditPanel);

    tabbedEditPanel = new TabbedViewPanel();
    getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  public void setDomain(Domain domain) {
    super.setDomain(domain);

    pubViewEditPanel.setDomain(domain);
    statementsEditPanel.setDomain(domain);

    if (domain == null)
      return ;

    // The secondary panel receives the underlying view. The cast throws ClassCastException for
    // other domain types.
    tabbedEditPanel.setDomain(((PublishedViewDomain)domain).getView());

    setEdits(!domain.isSaved());
  }

  public PublishedViewDomain getPubView() {
    return (PublishedViewDomain)domain;
  }

  public ImageIcon getToolBarIcon() {
    return b.getViewWithMenu();
  }

  public void newPubView() {
    getVisualDatabasePanel().newPubView();
  }

  public void deletePubView() {
    getVisualDatabasePanel().deletePubView();
  }

  public void toolBarDelete() {
    deletePubView();
  }

  public void setEdits(boolean newEdits) {
    super.setEdits(newEdits);
    pubViewEditPanel.setEdits(newEdits);
  }

  public boolean hasEdits() {
    // A view that is not yet added never reports edits.
    if (getPubView() != null && getPubView().isNotAdded())
      setEdits(false);

    return edits;
  }

  public void cancel() {
    // Cancel does not revert fields: it marks the view deleted and removes it from the visual
    // database panel.
    setEdits(false);
    getPubView().setStatusDeleted();
    getVisualDatabasePanel()._deleteDomainFromUI(getPubView());
  }

  public boolean ok() {
    // ok always saves, without checking hasEdits first.
    if (save()) {
      setEdits(false);
      // The cached columns are cleared before the child panels reload, so the reload does not
      // reuse columns cached before the save.
      getPubView().clearCachedColumns();
      statementsEditPanel.setDomain(getPubView());
      pubViewEditPanel.setDomain(getPubView());
      return true;
    }
    setEdits(true);
    return false;
  }

  public boolean save() {
    return saveToDisk();
  }

  public boolean saveToDisk() {
    try {
      // The save comes before the publication link. An exception shows an ErrorDialog and returns
      // false with edits left as they were.
      getDomainConnection().saveDomain(getPubView());
      getPubView().addToPublication();
      setEdits(false);
      return true;
    } catch (Exception e) {
      new ErrorDialog(getFrame(), e);
    }
    return false;
  }

  public TabbedPubViewPanel() {
    try {
      jbInit();
      postInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
