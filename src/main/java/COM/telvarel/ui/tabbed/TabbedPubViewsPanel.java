/*
 * Lists the views of a publication in the inherited domainsEditPanel and forwards new, delete and
 * selection actions. setDomain fills the list from the domain's child domains. It then points the
 * secondary TabbedViewsPanel at the views group of the schema when schemas are shown, or of the
 * database otherwise.
 */
package COM.telvarel.ui.tabbed;

import c8e.menu.PubViewActions;
import c8e.menu.SelectionActions;
import app.domain.ViewsDomain;
import app.domain.Domain;
import app.domain.PublishedViews;
import c8e.e.aq;
import c8e.eb.b;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubViewsPanel extends TabbedPubEditPanel implements PubViewActions, SelectionActions {
  public void jbInit() throws Exception {
    super.jbInit();
  }

  public void postInit() {
    addTab(aq.getTextMessage("CV_PublView_786"), domainsEditPanel);

    tabbedEditPanel = new TabbedViewsPanel();
    getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  public void setDomain(Domain domain) {
    super.setDomain(domain);
    // A null domain leaves the list and the secondary panel unchanged.
    if (domain == null)
      return;

    domainsEditPanel.setDomains(domain.getDomains());

    // This cast throws ClassCastException unless the domain is PublishedViews.
    PublishedViews visualDatabaseDatabaseDomain = (PublishedViews)domain;

    ViewsDomain viewsGroup;
    // The schema-level group is used only when the database shows schemas.
    if (visualDatabaseDatabaseDomain.getDatabase().isShowingSchemas())
      viewsGroup = visualDatabaseDatabaseDomain.getSchema().getViewsGroup();
    else
      viewsGroup = visualDatabaseDatabaseDomain.getDatabase().getViewsGroup();

    tabbedEditPanel.setDomain(viewsGroup);
  }

  public void newPubView() {
    getVisualDatabasePanel().newPubView();
  }

  public Vector getSelectedDomains() {
    return domainsEditPanel.getSelectedDomains();
  }

  public void deletePubViews() {
    getVisualDatabasePanel().deletePubViews();
  }

  public void toolBarDelete() {
    deletePubViews();
  }

  public ImageIcon getToolBarIcon() {
    return b.getViewWithMenu();
  }

  public void selectAll() {
    domainsEditPanel.selectAll();
  }

  public void deselectAll() {
    domainsEditPanel.deselectAll();
  }

  public TabbedPubViewsPanel() {
    try {
      jbInit();
      postInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
