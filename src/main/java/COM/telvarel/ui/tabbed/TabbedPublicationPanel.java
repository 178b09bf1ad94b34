/*
 * Edits a whole publication through four tabs: publication settings, items, properties and SQL
 * statements. setDomain loads all four child panels and turns edits on while the publication is
 * unsaved. ok runs the inherited ok, then saves unless the publication is deleted or not added, or
 * cancel is in progress. cancel either deletes a newly added publication or reverts a changed one.
 * Each time the SQL tab is selected, the item selections are saved first. Unlike its siblings, the
 * constructor receives the visual database panel.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.DatabasePropEditPanel;
import COM.telvarel.ui.panel.PubItemsEditPanel;
import COM.telvarel.ui.panel.PublicationEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.menu.FullPublicationReceiver;
import c8e.dialogs.ErrorDialog;
import app.domain.Publication;
import app.domain.Domain;
import c8e.e.aq;
import c8e.ea.r;
import c8e.eb.b;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedPublicationPanel extends TabbedPubEditPanel implements FullPublicationReceiver, ChangeListener {
  /**
   * True only while cancel() runs; ok() called during that window returns true without saving.
   */
  boolean cancelPressed = false;
  BorderLayout borderLayout1 = new BorderLayout();

  PublicationEditPanel publicationEditPanel = new PublicationEditPanel();
  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();
  PubItemsEditPanel pubItemsEditPanel = new PubItemsEditPanel();
  DatabasePropEditPanel databasePropEditPanel = new DatabasePropEditPanel();

  public void jbInit() throws Exception {
    super.jbInit();

    getTabbedPane().addChangeListener(this);
  }

  public void postInit() {
    addTab(aq.getTextMessage("CV_Publ_767"), publicationEditPanel);
    addTab(aq.getTextMessage("CV_Item"), pubItemsEditPanel);
    addTab(aq.getTextMessage("CV_Prop_874"), databasePropEditPanel);
    addTab(aq.getTextMessage("CV_Sql_769"), statementsEditPanel);
  }

  public void setDomain(Domain domain) {
    super.setDomain(domain);

    publicationEditPanel.setDomain(domain);
    pubItemsEditPanel.setDomain(domain);
    databasePropEditPanel.setDomain(domain);
    statementsEditPanel.setDomain(domain);

    if (domain == null)
      return ;

    setEdits(!domain.isSaved());
  }

  public void toolBarDelete() {
    deletePublication();
  }

  public boolean ok() {
    // The inherited ok must succeed before anything here runs.
    if (!super.ok())
      return false;

    if (cancelPressed)
      return true;

    // Deleted or unadded publications are treated as done and are never saved.
    if (domain.isDeleted() || domain.isUnadded())
      return true;

    if (save()) {
      publicationEditPanel.setDomain(domain);
      pubItemsEditPanel.setDomain(domain);
      statementsEditPanel.setDomain(domain);
      setEdits(false);

      // This second setDomain reloads all four panels, including properties, and recomputes edits
      // from isSaved.
      setDomain(domain);

      return true;
    }

    setEdits(true);

    // On failure the item selections are saved again, and edits stay on.
    pubItemsEditPanel.saveAvailableSelections();

    return false;
  }

  public boolean save() {
    return saveToDisk();
  }

  public boolean saveToDisk() {
    try {
      // Order: settings panel ok, item selections, publication save, properties save, then view
      // column holders reset. The edits flag is not changed here. An exception shows an
      // ErrorDialog and returns false.
      publicationEditPanel.ok();
      pubItemsEditPanel.saveAvailableSelections();
      getDomainConnection().savePublication((Publication)domain);
      databasePropEditPanel.saveToDisk();
      ((Publication)domain).resetViewColumnHolders();
      return true;
    } catch (Exception e) {
      new ErrorDialog(getFrame(), e);
    }
    return false;
  }

  public void cancel() {
    cancelPressed = true;

    // Case 1: an added publication is marked deleted and removed from the display. Case 2: a
    // changed publication has its status reverted and its property edits cancelled. Case 3: an
    // unchanged publication is left alone.
    if (domain.isAdded()) {
      domain.setStatusDeleted();
      getVisualDatabasePanel()._deleteDomainFromUI(domain);
    } else if (domain.isChanged()) {
      domain.revertChangedStatus();
      databasePropEditPanel.cancel();
    }

    // Only a publication that survives the cancel is reloaded; for example, one cancelled right
    // after being added is now deleted and is skipped.
    if (domain.isDeleted() || domain.isUnadded())
      ;
    else
      setDomain(domain);

    setEdits(false);

    pubItemsEditPanel.saveAvailableSelections();

    // The flag is reset at the end. If anything above throws, it stays true and later ok calls
    // skip saving.
    cancelPressed = false;
  }

  public void newPublication() {
    getVisualDatabasePanel().newPublication();
  }

  public void newPubTable() {
    getVisualDatabasePanel().newPubTable();
  }

  public void newPubView() {
    getVisualDatabasePanel().newPubView();
  }

  public void newPubStoredStatement() {
    getVisualDatabasePanel().newPubStoredStatement();
  }

  public void newPubTrigger() {
    getVisualDatabasePanel().newPubTrigger();
  }

  public void newPubJarFile() {
    getVisualDatabasePanel().newPubJarFile();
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

  public void deletePublication() {
    getVisualDatabasePanel().deletePublication();
  }

  public void createCopyFile() {
    getVisualDatabasePanel().createCopyFile();
  }

  public ImageIcon getToolBarIcon() {
    return b.getPublicationWithMenu();
  }

  public void stateChanged(ChangeEvent e) {
    tabs_stateChanged(e);
  }

  void tabs_stateChanged(ChangeEvent e) {
    // Item selections are saved only when the SQL statements tab becomes selected. Errors are
    // shown rather than ignored.
    if (!(getTabbedPane().getSelectedComponent() instanceof StatementsEditPanel))
      return ;

    try {
      pubItemsEditPanel.saveAvailableSelections();
    } catch (Exception ee) {
      new ErrorDialog(getFrame(), ee);
    }
  }

  public void setEdits(boolean newEdits) {
    super.setEdits(newEdits);
    publicationEditPanel.setEdits(newEdits);
    pubItemsEditPanel.setEdits(newEdits);
    // The properties panel is not passed the flag; it is told its selection changed instead.
    databasePropEditPanel.selectionChanged();
  }

  public TabbedPublicationPanel(r aVisualDatabasePanel) {
    // The visual database panel is set before jbInit and postInit run.
    setVisualDatabasePanel(aVisualDatabasePanel);
    try {
      jbInit();
      postInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
