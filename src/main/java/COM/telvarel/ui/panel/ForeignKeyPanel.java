package COM.telvarel.ui.panel;

import app.bririrex.DomainComboBox;
import app.common.LayoutConstants;
import app.domain.ColumnHolder;
import app.domain.Domain;
import app.domain.KeyConstraint;
import app.domain.Table;
import c8e.ui.ApplicationUI;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The referenced-key chooser of a foreign key: a table, then one of that
 * table's primary or unique keys (shown with their columns).
 */
public class ForeignKeyPanel extends JPanel implements ItemListener
{
	KeyConstraint key;
	ColumnHolder columnHolder;

	JLabel jLabelTable = new JLabel(ApplicationUI.getTextMessage("CV_Table_1120"));
	DomainComboBox tablesCombo = new DomainComboBox();
	JLabel jLabelKey = new JLabel(ApplicationUI.getTextMessage("CV_Key"));
	DomainComboBox keysCombo = new DomainComboBox();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public void jbInit() throws Exception
	{
		this.setLayout(gridBagLayout1);
		jLabelTable.setPreferredSize(LayoutConstants.d_100_15);
		jLabelKey.setPreferredSize(LayoutConstants.d_100_15);
		// Key items are drawn by the key renderer, which shows their columns.
		keysCombo.setRenderer(new KeyWithTypesCellRenderer());
		// Choosing a table refills the key list.
		tablesCombo.addItemListener(this);

		this.add(jLabelTable, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_2_2_2_2, 0, 0));
		this.add(tablesCombo, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
		this.add(jLabelKey, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_2_2_2_2, 0, 0));
		this.add(keysCombo, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
	}

	/**
	 * The holder of the foreign key being edited.
	 */
	public void setColumnHolder(ColumnHolder columnHolder)
	{
		this.columnHolder = columnHolder;
	}

	/**
	 * The tables that may be referenced; null empties both lists.
	 */
	public void setTablesList(Vector tables)
	{
		// an empty list rather than null: the combo stops reporting selections after a null one
		tablesCombo.setDomains(tables == null ? new Vector() : tables);
		if (tables == null)
		{
			keysCombo.setDomains(new Vector());
			return;
		}
		// Selects the referenced table and key in the new table list.
		showReferencedKey();
	}

	/**
	 * The foreign key being edited; its referenced table and key, if any,
	 * are selected.
	 */
	public void setNewKey(KeyConstraint key)
	{
		this.key = key;
		if (key == null)
		{
			keysCombo.setDomains(new Vector());
			return;
		}
		showReferencedKey();
	}

	void showReferencedKey()
	{
		Table table = null;
		if (key != null)
			table = key.getReferencedTable();
		// A referenced table that is not in the list leaves the table combo as it is.
		if (table != null && tablesCombo.getDomains().contains(table))
			tablesCombo.setSelectedDomain(table);
		// The keys are refilled whether or not the table changed, so the list always matches the
		// selected table.
		showKeys();
		// Set after showKeys, because showKeys replaces the key list.
		if (key != null && key.getReferencedKey() != null)
			keysCombo.setSelectedDomain(key.getReferencedKey());
	}

	/**
	 * Lists the primary and unique keys of the selected table.
	 */
	void showKeys()
	{
		Table table = getSelectedTable();
		Vector keys = new Vector();
		if (table != null && table.getKeys() != null)
		{
			for (Enumeration e = table.getKeys().elements(); e.hasMoreElements();)
			{
				KeyConstraint k = (KeyConstraint) e.nextElement();
				// Keys are told apart by their type string; every type except "Foreign Key" is
				// listed.
				if (!"Foreign Key".equals(k.getType()))
					keys.addElement(k);
			}
		}
		keysCombo.setDomains(keys);
	}

	public Table getSelectedTable()
	{
		// No selection gives null.
		if (tablesCombo.getSelectedIndex() < 0)
			return null;
		// the combo starts with a placeholder item that is no table
		Domain table = tablesCombo.getSelectedDomain();
		return (table instanceof Table) ? (Table) table : null;
	}

	public KeyConstraint getSelectedKey()
	{
		if (keysCombo.getSelectedIndex() < 0)
			return null;
		Domain key = keysCombo.getSelectedDomain();
		return (key instanceof KeyConstraint) ? (KeyConstraint) key : null;
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		tablesCombo.setEnabled(enabled);
		keysCombo.setEnabled(enabled);
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Only the newly selected table refills the keys; deselection events are ignored.
		if (e.getSource() == tablesCombo && e.getStateChange() == ItemEvent.SELECTED)
			showKeys();
	}

	public ForeignKeyPanel()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
