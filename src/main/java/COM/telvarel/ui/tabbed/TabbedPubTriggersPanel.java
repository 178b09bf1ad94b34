/*
 * Lists the triggers of a publication in the inherited domainsEditPanel and forwards new, delete
 * and selection actions. setDomain fills the list from the domain's child domains. It then points
 * the secondary TabbedTriggersPanel at the triggers group of the schema when schemas are shown, or
 * of the database otherwise.
 */
package COM.telvarel.ui.tabbed;

import c8e.menu.PubTriggerReceiver;
import c8e.menu.SelectionActions;
import app.domain.PubTriggersDomain;
import app.domain.Domain;
import app.domain.TriggersGroup;
import c8e.e.aq;
import c8e.eb.b;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubTriggersPanel extends TabbedPubEditPanel implements PubTriggerReceiver, SelectionActions {
  public void jbInit() throws Exception {
    super.jbInit();
  }

  public void postInit() {
    addTab(aq.getTextMessage("CV_PubliTrigg_1139"), domainsEditPanel);

    tabbedEditPanel = new TabbedTriggersPanel();
    getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  public void setDomain(Domain domain) {
    super.setDomain(domain);
    // A null domain leaves both the list and the secondary panel showing their previous contents.
    if (domain == null)
      return;

    domainsEditPanel.setDomains(domain.getDomains());

    // This cast throws ClassCastException unless the domain is a PubTriggersDomain.
    PubTriggersDomain visualDatabaseDatabaseDomain = (PubTriggersDomain)domain;

    TriggersGroup triggersGroup;
    // The schema's group is chosen when the database shows schemas; otherwise the database-wide
    // group is chosen.
    if (visualDatabaseDatabaseDomain.getDatabase().isShowingSchemas())
      triggersGroup = visualDatabaseDatabaseDomain.getSchema().getTriggersGroup();
    else
      triggersGroup = visualDatabaseDatabaseDomain.getDatabase().getTriggersGroup();

    tabbedEditPanel.setDomain(triggersGroup);
  }

  public void newPubTrigger() {
    getVisualDatabasePanel().newPubTrigger();
  }

  public Vector getSelectedDomains() {
    return domainsEditPanel.getSelectedDomains();
  }

  /**
   * The single-item delete routes to the multi-item delete.
   */
  public void deletePubTrigger() {
    deletePubTriggers();
  }

  public void deletePubTriggers() {
    getVisualDatabasePanel().deletePubTriggers();
  }

  public void toolBarDelete() {
    deletePubTriggers();
  }

  public ImageIcon getToolBarIcon() {
    return b.getTriggerWithMenu();
  }

  public void selectAll() {
    domainsEditPanel.selectAll();
  }

  public void deselectAll() {
    domainsEditPanel.deselectAll();
  }

  public TabbedPubTriggersPanel() {
    try {
      jbInit();
      postInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
