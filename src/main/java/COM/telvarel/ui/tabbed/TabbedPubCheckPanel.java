/*
 * Shows one publication check in a check tab and a statements tab, with editing off. A secondary
 * TabbedCheckPanel is bound to the check returned by getCheck. New and delete are disabled, and
 * editing is switched off on each domain change and on each edit query.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubCheckEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import app.domain.Domain;
import app.domain.PublicationCheck;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;

public class TabbedPubCheckPanel extends TabbedPubEditPanel {

  PubCheckEditPanel pubCheckEditPanel = new PubCheckEditPanel();
  StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

  public TabbedPubCheckPanel() {
    try {
      jbInit();
      postInit();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    super.jbInit();
  }

  public void postInit() {
    addTab(aq.getTextMessage("CV_PublChec"), pubCheckEditPanel);
    addTab(aq.getTextMessage("CV_Sql_746"), statementsEditPanel);
    tabbedEditPanel = new TabbedCheckPanel();
    // The secondary panel's primary tabs become this panel's secondary tabs.
    getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);
  }

  public void setDomain(Domain newDomain) {
    super.setDomain(newDomain);

    pubCheckEditPanel.setDomain(newDomain);

    statementsEditPanel.setDomain(newDomain);

    if (newDomain == null) return;

    // This replaces any domain that the parent's setDomain gave the secondary panel.
    tabbedEditPanel.setDomain(((PublicationCheck) newDomain).getCheck());
    // A check opens with editing off whether or not it is saved.
    setEdits(false);
  }

  public PublicationCheck getPubCheck() {
     return (PublicationCheck) domain;
  }

  public ImageIcon getToolBarIcon() {
    return b.getCheckWithMenu();
  }

  public void setEdits(boolean editing)
  {
      super.setEdits(editing);
      pubCheckEditPanel.setEdits(editing);
  }

  public boolean hasEdits() {
    // Querying for edits also turns editing off, and the answer is false in every case.
    setEdits(false);
    return false;
  }

  public boolean enableNew() {
    return false;
  }

  public boolean enableDelete() {
    return false;
  }

}
