/*
 * Lists domains in a DomainTable with a total-count label below it. Selection changes and
 * setDomains call enableDelete, which tells the parent edit panel, cast to TabbedEditPanel,
 * whether any row is selected. A double click opens the selected domain through the visual
 * database panel.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.domain.Domain;
import app.bririrex.DomainTable;
import app.i18n.MessageService;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * Panel listing domains in a table, with a total count below it.
 */
public class DomainsEditPanel extends EditPanel 
{
	BorderLayout borderLayout1 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	DomainTable domainsTable = null;
	JPanel jPanelStats = new JPanel();
	JLabel jLabelCountText = new JLabel(MessageService.getTextMessage("CV_TtlCnt", "0"));
	FlowLayout flowLayoutStats = new FlowLayout();

	public DomainsEditPanel ()
	{
		this(null);
	}

	public DomainsEditPanel(TableModel model)
	{
		super(null);
		// A null model gets the table's default model.
		if (model != null)
			domainsTable = new DomainTable(model);
		else
			domainsTable = new DomainTable();

		try 
			{ jbInit(); 
				// The listener is attached after jbInit, so it is skipped if jbInit throws.
				domainsTable.addListSelectionListener(
					new ListSelectionListener() 
					{ 
						public void valueChanged (ListSelectionEvent e)
							{ domainsTable_valueChanged(e); }
					}
				);
			} 
		catch(Exception e) 
			{ e.printStackTrace(); }
	}

	public void domainsTable_valueChanged(ListSelectionEvent e)
		{ enableDelete(); }

	/**
	 * The parent edit panel must be a TabbedEditPanel, or the cast throws ClassCastException.
	 */
	public void enableDelete()
	{
		((TabbedEditPanel)getParentEditPanel()).enableDelete(domainsTable.getSelectedDomains().size() > 0);
	}	

	public void jbInit() throws Exception 
	{
		this.setLayout(borderLayout1);
		domainsTable.addMouseListener(
			new MouseAdapter() 
			{ 
				public void mouseClicked(MouseEvent e) 
					{ domainsTable_mouseClicked(e); } 
			}
		);
		jPanelStats.setLayout(flowLayoutStats);
		flowLayoutStats.setAlignment(FlowLayout.LEFT); flowLayoutStats.setHgap(2); flowLayoutStats.setVgap(1);

		this.add(jScrollPane1, BorderLayout.CENTER);
		this.add(jPanelStats, BorderLayout.SOUTH);
		jPanelStats.add(jLabelCountText, null);
		jScrollPane1.getViewport().add(domainsTable, null);
	}
	
	public void setDomains(Vector domains)
	{
		// A null vector empties the table but leaves the count label and the delete state
		// unchanged.
		if (domains == null)
		{
			domainsTable.setDomains(new Vector(1,1));
			return;
		}

		domainsTable.setDomains(domains);
		// With three domains the label shows the CV_TtlCnt message filled in with "3".
		jLabelCountText.setText(MessageService.getTextMessage("CV_TtlCnt", String.valueOf(domains.size())));
		enableDelete();
	}

	public void editItem() 
	{
		Domain domain = domainsTable.getSelectedDomain();
		if (domain != null)
			getVisualDatabasePanel().editItem(domain);
	}

	public void becameVisible()
	{
		jScrollPane1.requestFocus();
	}

	void domainsTable_mouseClicked(MouseEvent e)
	{
		// Only a click count of exactly 2 opens the editor, so a triple click does nothing.
		if (e.getClickCount() == 2)
			editItem();
	}

	public Vector getSelectedDomains()
		{ return domainsTable.getSelectedDomains(); }
	public void setModel(TableModel m)
		{ domainsTable.setModel(m); }
	public void selectAll()
	{
		// Skips empty tables, so selecting all on no rows is a no-op.
		if (domainsTable.getRowCount() > 0)
			domainsTable.selectAll();
	}
	public void deselectAll()
	{
		if (domainsTable.getRowCount() > 0)
			domainsTable.getSelectionModel().clearSelection();
	}
}
