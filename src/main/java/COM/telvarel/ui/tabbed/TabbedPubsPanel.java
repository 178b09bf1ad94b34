/*
 * Lists all publications in the inherited domainsEditPanel. It forwards new, delete and selection
 * actions to that list or to the visual database panel. It extends TabbedEditPanel directly and
 * has no secondary panel.
 */
package COM.telvarel.ui.tabbed;

import c8e.menu.PublicationReceiver;
import c8e.menu.SelectionActions;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubsPanel extends TabbedEditPanel implements PublicationReceiver, SelectionActions {
  public void jbInit() throws Exception {
    super.jbInit();
  }

  public void postInit() {
    addTab(aq.getTextMessage("CV_Publ_771"), domainsEditPanel);
  }

  public void setDomain(Domain domain) {
    super.setDomain(domain);
    // A null domain leaves the list showing its previous publications.
    if (domain == null) return;
    // The list is filled with the domain's child domains.
    domainsEditPanel.setDomains(domain.getDomains());
  }

  public void newPublication() {
    getVisualDatabasePanel().newPublication();
  }

  public Vector getSelectedDomains() {
    return domainsEditPanel.getSelectedDomains();
  }

  public void deletePubs() {
    getVisualDatabasePanel().deletePubs();
  }

  public void toolBarDelete() {
    deletePubs();
  }

  public ImageIcon getToolBarIcon() {
    return b.getPublicationWithMenu();
  }

  public void selectAll() {
    domainsEditPanel.selectAll();
  }

  public void deselectAll() {
    domainsEditPanel.deselectAll();
  }

  public TabbedPubsPanel() {
    try {
      jbInit();
      postInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
