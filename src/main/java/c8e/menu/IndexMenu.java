/*
 * Popup menu for an index group, holding a New submenu with one index item and a delete item.
 * Clicks on these two items go to the menu receiver cast to IndexActions, and all other events go
 * to the superclass.
 */
package c8e.menu;

import app.domain.Index;
import app.domain.Domain;
import app.domain.IndexesGroup;

import app.common.AppConstants;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class IndexMenu extends DomainPopupBase {

    JMenu menuNew = new JMenu( AppConstants.STR_NEW );
    JMenuItem newIndexMenu = new JMenuItem( Index.STR_INDEX );

    public IndexMenu( Domain domain ) {
        super( domain );
        try {
            initMenu();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The delete item comes from the base class and only gets its label and this listener here.
     * The group items are added last, below New and delete.
     */
    public void initMenu() throws Exception {
        menuDelete.setText( IndexesGroup.STR_DELETE_INDEXES );
        menuDelete.addActionListener( this );
        newIndexMenu.addActionListener( this );
        popupMenu.add(menuNew);
        popupMenu.add(menuDelete);
        menuNew.add(newIndexMenu);

        addDomainGroupMenu( popupMenu );
    }
    
    /**
     * The receiver must implement IndexActions, or the cast throws ClassCastException when one of
     * these items is clicked.
     */
    public void actionPerformed(ActionEvent evt) {
        if ( evt.getSource() == newIndexMenu )
            ((IndexActions)menuReceiver).newIndex();
        else if ( evt.getSource() == menuDelete )
            ((IndexActions)menuReceiver).deleteIndexes(); 
        else
            super.actionPerformed( evt );
    }
}
