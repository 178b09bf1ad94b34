/*
 * Context menu for a view with New > view, Delete and, after a separator, Export; clicks call
 * newView, deleteView or exportView on a ViewReceiver. Export starts enabled or disabled according
 * to domain.isSaved(). It extends DomainPopupMenu directly, so no select/deselect items are added.
 */
package c8e.menu;

import app.common.AppConstants;
import app.domain.Domain;
import c8e.ui.ApplicationUI;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class ViewExportPopup extends DomainPopupMenu
{
  JMenuItem menuExport = new JMenuItem( ApplicationUI.getTextMessage( "CV_Expo_285" ) );

  JMenu menuNew = new JMenu(AppConstants.STR_NEW);

  JMenuItem newViewMenu = new JMenuItem( ApplicationUI.getTextMessage( "CV_View_283" ) );

  public void jbInit() throws Exception
  {
    {
      popupMenu.setLabel( ApplicationUI.getTextMessage( "CV_View_283" ) );
      menuDelete.setText( ApplicationUI.getTextMessage( "CV_DeleView_286" ) );
      // Read only here, when the menu is built, and it requires a non-null domain.
      menuExport.setEnabled( domain.isSaved() );
      newViewMenu.addActionListener(this);
      menuDelete.addActionListener(this);
      menuExport.addActionListener(this);
      popupMenu.add( menuNew );
      popupMenu.add( menuDelete );
      popupMenu.addSeparator();
      popupMenu.add( menuExport );

      menuNew.add(newViewMenu);
    }
  }

  public void actionPerformed(ActionEvent ae)
  {
    if (ae.getSource() == newViewMenu) ((ViewReceiver) menuReceiver).newView();
    else if ( ae.getSource() == menuDelete )  ((ViewReceiver) menuReceiver).deleteView();
    else if ( ae.getSource() == menuExport )  ((ViewReceiver) menuReceiver).exportView();
    else super.actionPerformed(ae);
  }

  public ViewExportPopup( Domain iTable )
  {
    super( iTable );
    // An exception from jbInit, such as a null domain reaching isSaved, is printed and leaves the
    // menu partly built.
    try { jbInit(); } catch ( Exception e ) {  e.printStackTrace(); }
  }
}
