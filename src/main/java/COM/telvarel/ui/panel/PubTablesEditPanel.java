/*
 * Shows the tables of a publication in a selectable table inside a scroll pane and turns user
 * actions on it into calls to the surrounding panels. setPublication loads the publication's
 * tables into the table model, or clears the model when given null. Each selection change asks the
 * parent tabbed panel to enable its delete action when at least one row is selected. A
 * double-click opens the first selected row in the visual database panel's editor. The constructor
 * lays out the components in jbInit before it registers the selection listener.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.bririrex.PartialIndexTableModel;
import app.domain.Domain;
import app.domain.Publication;
import app.domain.PublishedTable;
import app.domain.Table;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PubTablesEditPanel extends EditPanel 
{
    /**
     * The publication whose tables are listed; it is kept in step with the inherited domain field
     * by setPublication.
     */
    Publication pub;
	Table selectedTable;

	//Publication Table Tab (tabbed panel)
	BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    PartialIndexTableModel pubTablesTable = new PartialIndexTableModel();

	public void jbInit() throws Exception	 
	{
		setLayout(borderLayout1);
		pubTablesTable.addMouseListener(
			new java.awt.event.MouseAdapter() 
		{
			public void mouseClicked(MouseEvent e) 
			{
				pubTablesTable_mouseClicked(e);
			}
		});
		add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(pubTablesTable, null);
	}

	/**
	 * Runs on every selection change, so the delete action follows the current selection count.
	 */
	public void pubTablesTable_valueChanged(ListSelectionEvent e) 
	{
		enableDelete();
	}

	/**
	 * The parent edit panel must be a TabbedEditPanel for this cast to succeed; delete is enabled
	 * only when the selection is non-empty.
	 */
	public void enableDelete()
	{
		((TabbedEditPanel) getParentEditPanel()).enableDelete(pubTablesTable.getSelectedDomains().size()>0);
	}

	public void setDomain(Domain aDomain)
	{
		setPublication((Publication)aDomain);
	}
	
	public void setPublication(Publication newPub)
	{
		pub = newPub;
		// The inherited domain field is set to the same object so that base-class code sees the
		// publication being shown.
		domain = newPub;
		
		if (pub == null)
		{
			pubTablesTable.setDomains(null);
			return;
		}
		pubTablesTable.setDomains(pub.getTables());
	}

	public PublishedTable selectedTable() 
	{
		Object o;
		PublishedTable selectedTable = null;

		// Only the first selected row is used, and elementAt(0) needs at least one selected row;
		// editItem reaches this on a double-click, which normally selects the clicked row first.
		o = pubTablesTable.getSelectedDomains().elementAt(0);
		
		if (o != null)
			selectedTable = (PublishedTable) o;

		return selectedTable;
	}
	
	public void editItem()
	{
		PublishedTable selectedTable = selectedTable();
		
		if (selectedTable != null)
			getVisualDatabasePanel().editItem(selectedTable);
	}

	void pubTablesTable_mouseClicked(MouseEvent e) 
	{
		// Single clicks only change the selection; only a click count of exactly 2 opens the
		// editor.
		if (e.getClickCount() == 2)
			editItem();
	}

	public Vector getSelectedDomains()
	{
		return pubTablesTable.getSelectedDomains();
	}

	public void selectAll()
	{
		pubTablesTable.selectAll();
	}

	public void deselectAll()
	{
		// Clearing the selection model ends the selection, so the delete state is refreshed
		// through the selection listener.
		pubTablesTable.getSelectionModel().clearSelection();
	}

	public PubTablesEditPanel()
	{
		super();
		try
		{
			jbInit();
            // This listener is added after jbInit has placed the table.
            pubTablesTable.addListSelectionListener( new ListSelectionListener()
                {
                    public void valueChanged(ListSelectionEvent e) {
                        pubTablesTable_valueChanged(e);
                    }
                });
		} 
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
