/*
 * Lists the checks of a published table and binds a secondary TabbedChecksPanel to the checks
 * group of the underlying table. New and delete are disabled, so only the selection commands act
 * on the list.
 */
package COM.telvarel.ui.tabbed;

import c8e.menu.SelectionActions;
import app.domain.ChecksGroup2;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;

public class TabbedPubChecksPanel extends TabbedPubEditPanel implements SelectionActions {

  public void jbInit() throws Exception {
    super.jbInit();
  }

  public void postInit() {
    addTab(aq.getTextMessage("CV_PublChec_747"), domainsEditPanel);
    tabbedEditPanel = new TabbedChecksPanel();
    getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  public void setDomain(Domain newDomain) {
    super.setDomain(newDomain);
    if (newDomain == null) return;
    // newDomain must be a ChecksGroup2; the list shows the published table's checks, while the
    // secondary panel gets the source table's checks group.
    domainsEditPanel.setDomains(((ChecksGroup2) newDomain).getPubTable().getChecks());
    tabbedEditPanel.setDomain( ((ChecksGroup2) newDomain).getPubTable().getTable().getChecksGroup());
  }

  public ImageIcon getToolBarIcon() {
    return b.getCheckWithMenu();
  }

  public boolean enableNew() {
    return false;
  }

  public boolean enableDelete() {
    return false;
  }

  public void enableDelete(boolean z) {
    // The argument is ignored, and delete is switched off whatever value is passed.
    tabbedOkCancelPanel.enableDelete(false);
  }

  public void selectAll() {
    domainsEditPanel.selectAll();
  }

  public void deselectAll() {
    domainsEditPanel.deselectAll();
  }

  public TabbedPubChecksPanel() {
    try {
      jbInit();
      postInit();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }
}
