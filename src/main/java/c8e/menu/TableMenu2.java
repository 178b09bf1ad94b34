/*
 * Builds two popups for a table. The main menu has New, Delete, Compress, Import and Export, and
 * the column-grid popup has New and Delete column items. Both getters call setEnabled first, so
 * each showing reflects the table's current saved state and the features its domain reports.
 * Clicks from either popup go through one actionPerformed to a TableActions receiver. A component
 * listener on Import and Export re-checks the saved state when those items are shown.
 */
package c8e.menu;

import app.domain.Domain;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class TableMenu2 extends DomainPopupMenu
    implements ComponentListener
{

    JMenuItem menuExport = new JMenuItem(c8e.ui.ApplicationUI.getTextMessage("CV_Export"));
    JMenuItem menuImport = new JMenuItem(c8e.ui.ApplicationUI.getTextMessage("CV_Import"));
    JMenu menuNew = new JMenu(app.common.AppConstants.STR_NEW);
    JMenuItem menuNewColumn = new JMenuItem(c8e.ui.ApplicationUI.getTextMessage("CV_Colum"));
    JMenuItem menuNewIndex = new JMenuItem(c8e.ui.ApplicationUI.getTextMessage("CV_Inde_267"));
    JMenuItem menuNewCheck = new JMenuItem(c8e.ui.ApplicationUI.getTextMessage("CV_Chec_268"));

    /**
     * Separate popup for the column grid; its items share this object's listener and receiver.
     */
    JPopupMenu popupColumnsGrid = new JPopupMenu();

    JMenuItem menuNewColumnsGrid = new JMenuItem(c8e.ui.ApplicationUI.getTextMessage("CV_New_260"));
    JMenuItem menuDeleteColumnsGrid = new JMenuItem(c8e.ui.ApplicationUI.getTextMessage("CV_Dele_264"));

    /**
     * Sits inside this table's New submenu but asks the receiver for a new table, not a column.
     */
    JMenuItem tableMenu = new JMenuItem(c8e.ui.ApplicationUI.getTextMessage("CV_Tabl_258"));
    JMenuItem menuNewPrimaryKey = new JMenuItem(c8e.ui.ApplicationUI.getTextMessage("CV_Key_265"));
    JMenuItem menuCompress = new JMenuItem(c8e.ui.ApplicationUI.getTextMessage("CV_CmprTbl"));

    public void jbInit() throws Exception
    {
        popupMenu.setLabel(c8e.ui.ApplicationUI.getTextMessage("CV_Tabl_258"));
        menuDelete.setText(c8e.ui.ApplicationUI.getTextMessage("CV_DeleTabl_263"));
        //add listener
        menuImport.addComponentListener(this);
        menuExport.addComponentListener(this);
        menuNewColumnsGrid.addActionListener(this);
        menuNewPrimaryKey.addActionListener(this);
        tableMenu.addActionListener(this);
        menuImport.addActionListener(this);
        menuDeleteColumnsGrid.addActionListener(this);
        menuDelete.addActionListener(this);
        menuExport.addActionListener(this);
        menuNewIndex.addActionListener(this);
        menuNewCheck.addActionListener(this);
        menuNewColumn.addActionListener(this);
        menuCompress.addActionListener(this);

        //add to popupMenu
        popupMenu.add(menuNew);
        popupMenu.add(menuDelete);
        popupMenu.add(menuCompress);
        popupMenu.addSeparator();
        popupMenu.add(menuImport);
        popupMenu.add(menuExport);

        menuNew.add(tableMenu);
        menuNew.addSeparator ();
        menuNew.add(menuNewColumn);
        menuNew.add(menuNewIndex);
        menuNew.add(menuNewPrimaryKey);
        menuNew.add(menuNewCheck);
        
        //add popup to the column
        popupColumnsGrid.add(menuNewColumnsGrid);
        popupColumnsGrid.add(menuDeleteColumnsGrid);
    }
    /**
     * Does nothing when domain is null. Example: a saved table that supports edit and remove but
     * not import has New, New Column, Delete and Compress enabled and Import disabled. An unsaved
     * table has Import and Export disabled whatever it supports, while New Column keeps its
     * earlier state.
     */
    public void setEnabled()
    {
        if (domain != null)
        {
            if (domain.isSaved())
            {
                menuNewColumn.setEnabled(domain.isFeatureSupported(Domain.SUPPORTS_EDIT));
                // Once the table is saved, the grid's New and Delete items are disabled, and
                // nothing in this class enables them again.
                menuNewColumnsGrid.setEnabled(false);
                menuDeleteColumnsGrid.setEnabled(false);
            }
            menuImport.setEnabled (domain.isSaved() && domain.isFeatureSupported(Domain.SUPPORTS_IMPORT));
            menuExport.setEnabled (domain.isSaved() && domain.isFeatureSupported(Domain.SUPPORTS_EXPORT));
            menuNew.setEnabled (domain.isFeatureSupported(Domain.SUPPORTS_EDIT));
            menuDelete.setEnabled (domain.isFeatureSupported(Domain.SUPPORTS_REMOVE));
            menuCompress.setEnabled(domain.isFeatureSupported(Domain.SUPPORTS_EDIT));
        }
    }

    /**
     * Refreshes the enabled states before returning the base class's popup.
     */
    public JPopupMenu getPopupMenu() {
        setEnabled();
        return super.getPopupMenu();
    }

    public JPopupMenu getPopupColumnsGrid()
    {
        setEnabled();
        return popupColumnsGrid;
    }

    public void actionPerformed(ActionEvent ev)
    {
        Object source = ev.getSource();
        // The New Column item and the grid's New item both call newColumn. The receiver must
        // implement TableActions or the cast fails.
        if (source == menuNewColumn)                ((TableActions)menuReceiver).newColumn();
        else if (source == menuDelete)              ((TableActions)menuReceiver).deleteTable();
        else if (source == menuNewIndex)            ((TableActions)menuReceiver).newIndex();
        else if (source == menuNewCheck)            ((TableActions)menuReceiver).newCheck();
        else if (source == tableMenu)               ((TableActions)menuReceiver).newTable();
        else if (source == menuNewColumnsGrid)      ((TableActions)menuReceiver).newColumn();
        else if (source == menuDeleteColumnsGrid)   ((TableActions)menuReceiver).deleteColumn();
        else if (source == menuNewPrimaryKey)       ((TableActions)menuReceiver).newPrimaryKey();
        else if (source == menuExport)              ((TableActions)menuReceiver).exportColumnHolder();
        else if (source == menuImport)              ((TableActions)menuReceiver).importColumnHolder();
        else if (source == menuCompress)            ((TableActions) menuReceiver).compressTable();
        else super.actionPerformed (ev);
    }

    public TableMenu2(Domain domain)
    {
        super (domain);
        try{
            jbInit();
            // setEnabled runs only after jbInit has built the items; an exception in either one is
            // only printed.
            setEnabled();
        }catch (Exception ex){ex.printStackTrace();}
    }
/*-------------------------------------Interface----------------------------------*/

    public void componentShown(ComponentEvent e) {
        // Sets the shown item's enabled state to domain.isSaved(), calling setEnabled only when
        // the state actually changes. Unlike setEnabled, it does not check the feature flags.
        if (e.getSource() == menuExport)
        {
            if (domain.isSaved ())
            {
                if (!menuExport.isEnabled()) menuExport.setEnabled(true);
            } else {
                if (menuExport.isEnabled()) menuExport.setEnabled(false);
            }
        }
        else if (e.getSource() == menuImport)
        {
            if (domain.isSaved())
            {
                if (!menuImport.isEnabled()) menuImport.setEnabled(true);
            } else {
                if (menuImport.isEnabled()) menuImport.setEnabled(false);
            }
        }
    }

    public void componentResized(ComponentEvent e) {
    }
    public void componentMoved(ComponentEvent e) {
    }
    public void componentHidden(ComponentEvent e) {
    }//ComponentListener

}
