package COM.telvarel.ui.panel;

import app.bririrex.ColumnTableModel;
import app.bririrex.OrderedSelectionModel;
import app.common.LayoutConstants;
import app.domain.Column;
import app.domain.ColumnHolder;
import app.domain.ColumnSelection;
import c8e.ui.ApplicationUI;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The column picker of a new key or index: lists the columns of the
 * column holder and lets the user select the key columns. The order in
 * which the columns are picked is the order of the key; it is shown in
 * the third column.
 */
public class ColumnsSelectedPanel extends JPanel implements ListSelectionListener
{
	ColumnHolder columnHolder;
	ColumnSelection columnUser;

	JLabel jLabelColumns = new JLabel(ApplicationUI.getTextMessage("CV_Colu_671"));
	JScrollPane jScrollPane1 = new JScrollPane();
	ColumnTableModel columnsModel = new ColumnTableModel(new Vector());
	OrderedSelectionModel selectionModel = new OrderedSelectionModel();
	JTable jTableColumns = new JTable(columnsModel);
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	/** Set while the selection is filled from the column user. */
	boolean settingSelection = false;

	public void jbInit() throws Exception
	{
		this.setLayout(gridBagLayout1);
		// The ordered model records the order in which rows are picked, and that order becomes the
		// key order.
		jTableColumns.setSelectionModel(selectionModel);
		// Multiple intervals so that any set of columns can form a key.
		jTableColumns.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		jTableColumns.setColumnSelectionAllowed(false);
		jTableColumns.setRowSelectionAllowed(true);
		jTableColumns.getTableHeader().setReorderingAllowed(false);
		jScrollPane1.setPreferredSize(new Dimension(150, 100));
		selectionModel.addListSelectionListener(this);

		this.add(jLabelColumns, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_2_2_2_2, 0, 0));
		this.add(jScrollPane1, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, LayoutConstants.insets_2_2_2_2, 0, 0));
		jScrollPane1.getViewport().add(jTableColumns, null);
	}

	/**
	 * Lists the columns of the holder; null empties the list.
	 */
	public void setColumnHolder(ColumnHolder columnHolder)
	{
		this.columnHolder = columnHolder;
		// Cleared under the flag so that no order is shown against the old rows while the list
		// changes.
		settingSelection = true;
		selectionModel.clearSelection();
		settingSelection = false;
		if (columnHolder == null || columnHolder.getColumns() == null)
			columnsModel.setColumns(new Vector());
		else
			columnsModel.setColumns(columnHolder.getColumns());
		// The key's columns are found again by column number, because their rows may differ in the
		// new list.
		selectColumnsInUse();
	}

	/**
	 * Selects the columns the key or index already uses, in its order.
	 */
	public void setColumnUser(ColumnSelection columnUser)
	{
		this.columnUser = columnUser;
		selectColumnsInUse();
	}

	void selectColumnsInUse()
	{
		// Keeps valueChanged quiet while rows are added one by one; showOrder runs once at the
		// end.
		settingSelection = true;
		selectionModel.clearSelection();
		if (columnUser != null && columnUser.getColumnNumbers() != null)
		{
			int[] numbers = columnUser.getColumnNumbers();
			for (int n = 0; n < numbers.length; n++)
			{
				// Column numbers the holder does not have are skipped.
				int row = rowOfColumn(numbers[n]);
				// Rows are added in the key's order, so the ordered model records that order.
				if (row != -1)
					selectionModel.addSelectionInterval(row, row);
			}
		}
		settingSelection = false;
		showOrder();
	}

	int rowOfColumn(int columnNumber)
	{
		for (int i = 0; i < columnsModel.getRowCount(); i++)
		{
			// The first row with that column number wins.
			if (((Column) columnsModel.getObjectAt(i)).getColumnNumber() == columnNumber)
				return i;
		}
		return -1;
	}

	/**
	 * The rows selected, in the order they were picked.
	 */
	Vector getSelectedRows()
	{
		Vector rows = new Vector();
		for (Enumeration e = selectionModel.getOrder().elements(); e.hasMoreElements();)
		{
			Integer row = (Integer) e.nextElement();
			// The order can hold rows that were since deselected, or the same row twice; only
			// selected rows count, each once.
			if (selectionModel.isSelectedIndex(row.intValue()) && !rows.contains(row))
				rows.addElement(row);
		}
		// rows of a range that the order did not record follow in table order
		for (int i = 0; i < columnsModel.getRowCount(); i++)
		{
			Integer row = new Integer(i);
			if (selectionModel.isSelectedIndex(i) && !rows.contains(row))
				rows.addElement(row);
		}
		return rows;
	}

	/**
	 * Shows the position of each selected column in the third column.
	 */
	void showOrder()
	{
		Vector rows = getSelectedRows();
		for (int i = 0; i < columnsModel.getRowCount(); i++)
		{
			int position = rows.indexOf(new Integer(i));
			// Model column 2 is the third column, the one that shows the order.
			columnsModel.setValueAt(position == -1 ? "" : Integer.toString(position + 1), i, 2);
		}
	}

	/**
	 * Returns the selected columns (Column objects) in the order picked.
	 */
	public Vector getSelectedColumns(ColumnSelection key)
	{
		Vector columns = new Vector();
		for (Enumeration e = getSelectedRows().elements(); e.hasMoreElements();)
			columns.addElement(columnsModel.getObjectAt(((Integer) e.nextElement()).intValue()));
		return columns;
	}

	public void repaintTable()
	{
		jTableColumns.revalidate();
		jTableColumns.repaint();
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		jTableColumns.setEnabled(enabled);
	}

	public void valueChanged(ListSelectionEvent e)
	{
		// Skipped while the panel sets the selection and while a drag is still adjusting; the
		// final event redraws the order.
		if (!settingSelection && !e.getValueIsAdjusting())
			showOrder();
	}

	public ColumnsSelectedPanel()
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
