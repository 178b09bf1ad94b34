/*
 * Edits a published view: a combo box from PubEditPanel picks the underlying view, and a table
 * lists that view's columns for inclusion. setDomain fills the column table from the
 * PublishedViewDomain, or clears both combo and table when given null. Choosing a view in the
 * combo calls setView on the domain, reloads the column table from the domain's columns, and then
 * fires a domain-changed event. setEnabled allows both the combo and the table to be changed only
 * while the domain reports isAdded().
 */
package COM.telvarel.ui.panel;

import app.bririrex.InclusionTableModel;
import app.domain.Domain;
import app.domain.PublishedViewDomain;
import app.domain.View;
import app.common.AppConstants;
import app.common.LayoutConstants;
import c8e.ui.ApplicationUI;

import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PubViewEditPanel extends PubEditPanel  implements ItemListener
{
    //Columns included (tabbed panel)
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel columnsIncludedPanel = new JPanel();
    JLabel jLabel1 = new JLabel(ApplicationUI.getTextMessage("CV_Colu_648"));
    JScrollPane jScrollPane1 = new JScrollPane();
    InclusionTableModel columnsIncludedTable = new InclusionTableModel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel2 = new JLabel(AppConstants.STR_NAME_COLON);

	public void jbInit() throws Exception	 
	{
		setLayout(verticalFlowLayout1);
		columnsIncludedPanel.setLayout(gridBagLayout1);
		jLabel1.setPreferredSize(LayoutConstants.d_100_15);
		jScrollPane1.setPreferredSize(new Dimension(200, 200));
		jLabel2.setPreferredSize(LayoutConstants.d_100_15);
		domainsComboBox.addItemListener(this);
		jPanel1.setLayout(borderLayout1);
		// Fixed preferred size for the column area; the scroll pane inside it is given 200 by 200.
		columnsIncludedPanel.setPreferredSize(new Dimension(390, 200));
		add(jPanel1, null);
		jPanel1.add(jLabel2, BorderLayout.WEST);
		jPanel1.add(domainsComboBox, BorderLayout.CENTER);
		add(columnsIncludedPanel, null);

		// Grid column 0 holds the label anchored top-left without stretching; column 1 holds the
		// scroll pane, which takes all spare space in both directions through its 1.0 weights and
		// BOTH fill.
		columnsIncludedPanel.add(jLabel1, new GridBagConstraints2(
			0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, LayoutConstants.insets_0_0_0_0, 0, 0));
		columnsIncludedPanel.add(jScrollPane1, new GridBagConstraints2(
			1, 0, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, LayoutConstants.insets_0_0_0_0, 0, 0));

		jScrollPane1.getViewport().add(columnsIncludedTable, null);
	}

	public void setDomain(Domain aDomain)
	{
		super.setDomain(aDomain);
		if (aDomain == null)
		{
			domainsComboBox.setDomains(null);
			columnsIncludedTable.setDomains(null);
			return;
		}
		
		// A non-null domain must be a PublishedViewDomain for this cast to succeed.
		columnsIncludedTable.setDomains(((PublishedViewDomain) aDomain).getColumns());
	}

	public PublishedViewDomain getPubView()
	{
		return (PublishedViewDomain) domain;
	}

	/**
	 * The combo and the column table are enabled or disabled together from the same isAdded()
	 * value.
	 */
	public void setEnabled()
	{
        domainsComboBox.setEnabled(domain.isAdded());
		columnsIncludedTable.setEnabled(domain.isAdded());
	}

	public void setSelectedDomain(Domain aDomain)
	{
		// The column list is read again after setView, so the table shows the columns of the newly
		// chosen view rather than those of the old one.
		PublishedViewDomain pubView = (PublishedViewDomain) domain;
		pubView.setView((View) aDomain);
        columnsIncludedTable.setDomains(pubView.getColumns());
        domain.fireDomainChanged(domain);
	}

	public void setSelectedView()
	{
		setSelectedDomain(domainsComboBox.getSelectedDomain());
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Only SELECTED events are handled, so one change of view is applied once and not again
		// for the DESELECTED event of the old item.
		if (e.getSource() == domainsComboBox && e.getStateChange()==ItemEvent.SELECTED)
			setSelectedView();
	}

	public PubViewEditPanel()
	{
		super();
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
