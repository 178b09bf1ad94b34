/*
 * Lists the tables of one publication in a single tab and forwards new, delete and selection
 * actions to the list panel or the visual database panel. setDomain expects a
 * PublicationTablesGroup: it loads that group's Publication into the list and points the secondary
 * TabbedTablesPanel at the matching tables group. That group comes from the schema when the
 * database shows schemas, and from the database otherwise. Nothing is saved here.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubTablesEditPanel;

import c8e.menu.SelectionActions;
import c8e.dv.PubTablesReceiver;
import app.domain.Publication;
import app.domain.TablesDomain;
import app.domain.Domain;
import app.domain.PublicationTablesGroup;
import c8e.e.aq;
import c8e.eb.b;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubTablesPanel extends TabbedPubEditPanel implements PubTablesReceiver, SelectionActions {
  PubTablesEditPanel pubTablesEditPanel = new PubTablesEditPanel();

  public void jbInit() throws Exception {
    super.jbInit();
  }

  public void postInit() {
    addTab(aq.getTextMessage("CV_PublTabl_781"), pubTablesEditPanel);

    tabbedEditPanel = new TabbedTablesPanel();
    getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  public void setDomain(Domain domain) {
    super.setDomain(domain);

    // A domain of another type throws ClassCastException. A null passes the cast and is handled
    // below.
    PublicationTablesGroup pubDomain = (PublicationTablesGroup)domain;

    // A null domain clears only the list panel; the secondary panel keeps its previous tables
    // group.
    if (pubDomain == null) {
      pubTablesEditPanel.setDomain(null);
      return;
    }

    Publication databasePublication = pubDomain.getPublication();

    // The list panel receives the owning Publication, not the group itself.
    pubTablesEditPanel.setDomain(databasePublication);

    PublicationTablesGroup visualDatabaseDatabaseDomain = (PublicationTablesGroup)domain;

    TablesDomain tablesGroup;
    // With schemas shown, only that schema's tables group is used; otherwise the whole database's
    // group is used.
    if (visualDatabaseDatabaseDomain.getDatabase().isShowingSchemas())
      tablesGroup = visualDatabaseDatabaseDomain.getSchema().getTablesGroup();
    else
      tablesGroup = visualDatabaseDatabaseDomain.getDatabase().getTablesGroup();

    tabbedEditPanel.setDomain(tablesGroup);
  }

  public ImageIcon getToolBarIcon() {
    return b.getTableWithMenu();
  }

  public void newPubTable() {
    getVisualDatabasePanel().newPubTable();
  }

  public void deletePubTables() {
    getVisualDatabasePanel().deletePubTables();
  }

  /**
   * The selection comes entirely from the list panel.
   */
  public Vector getSelectedDomains() {
    return pubTablesEditPanel.getSelectedDomains();
  }

  public void toolBarDelete() {
    deletePubTables();
  }

  public void selectAll() {
    pubTablesEditPanel.selectAll();
  }

  public void deselectAll() {
    pubTablesEditPanel.deselectAll();
  }

  public TabbedPubTablesPanel() {
    try {
      jbInit();
      postInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
