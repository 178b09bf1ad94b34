/*
 * Adds select-all and deselect-all items to DomainPopupMenu and sends their clicks to a
 * SelectionActions receiver, passing every other source up. Subclasses add their own items, then
 * call addDomainGroupMenu. setEnableDisable can additionally turn off the delete item when the
 * current tab shows no selected domains.
 */
package c8e.menu;

import COM.telvarel.ui.panel.DomainsEditPanel;
import COM.telvarel.ui.panel.EditPanel;
import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.domain.DomainGui;
import app.domain.Domain;
import c8e.ui.ApplicationUI;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class DomainPopupBase extends DomainPopupMenu
{
  /**
   * Resolved once when the class is initialized and shared by every instance.
   */
  static final String selectAllLabel = ApplicationUI.getTextMessage("CV_SeleAll_1094");
  static final String deselectAllLabel = ApplicationUI.getTextMessage("CV_DeseAll");
  JMenuItem selectAllMenu = new JMenuItem(selectAllLabel);
  JMenuItem deselectAllMenu = new JMenuItem(deselectAllLabel);

  /**
   * Private, so the base constructor always runs this version, even in subclasses that declare
   * their own public initMenu.
   */
  private void initMenu() throws Exception
  {
    selectAllMenu.addActionListener(this);
    deselectAllMenu.addActionListener(this);
    popupMenu.add(selectAllMenu);
    popupMenu.add(deselectAllMenu);
  }

  /**
   * Swing removes a component from its current parent before adding it, so this moves the two
   * items the constructor already placed instead of duplicating them. They end up after the
   * separator at the bottom of pm, for example New, Delete, separator, select all, deselect all.
   */
  public void addDomainGroupMenu(JPopupMenu pm)
  {
    pm.addSeparator();
    pm.add(selectAllMenu);
    pm.add(deselectAllMenu);
  }
  
  public void actionPerformed(ActionEvent ae) {
    if (ae.getSource() == selectAllMenu)  ((SelectionActions) menuReceiver).selectAll();
    else if (ae.getSource() == deselectAllMenu) ((SelectionActions) menuReceiver).deselectAll();
    else super.actionPerformed(ae);
  }

  public void setEnableDisable()
  {
    super.setEnableDisable();
    if ( domain != null ) {
      // Assumes the domain's GUI adapter is a DomainGui whose panel is a TabbedEditPanel.
      TabbedEditPanel panel = (TabbedEditPanel)((DomainGui)domain.getGUIAdapter()).getPanel(null);
      if ( panel != null )
      {
        EditPanel selectedPanel = panel.getSelectedTab();
        if ( selectedPanel instanceof DomainsEditPanel )
        {
          Vector v = ((DomainsEditPanel)selectedPanel).getSelectedDomains();
          // Only disables here; when delete is otherwise enabled is left to the superclass call
          // above.
          if ( v == null || v.size() == 0 )	menuDelete.setEnabled(false);
        }
      }
    }
  }
  public DomainPopupBase( Domain domain )
  {
    super( domain );
    try {
      initMenu();
    } catch ( Exception e ) {
        e.printStackTrace();
    }
  }

  /**
   * Passes a null typed as Domain and skips initMenu; being private, it is not reachable from
   * other classes.
   */
  private DomainPopupBase()
  {
    super( (Domain)null );
  }
}
