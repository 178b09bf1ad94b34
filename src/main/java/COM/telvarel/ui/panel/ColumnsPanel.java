package COM.telvarel.ui.panel;

import app.bririrex.AbstractColumnsModel;
import app.bririrex.ColumnHeaderRenderer;
import app.bririrex.ComboCellEditor;
import app.domain.Column;
import app.domain.ColumnHolder;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumnModel;

/**
 * The column grid of a table, view or publication: one row per column of
 * the column holder, edited in place through the given columns model.
 * Type and nullability are chosen from combo boxes; the first grid column
 * numbers the rows when the model has one for that.
 */
public class ColumnsPanel extends JPanel implements TableModelListener
{
	ColumnsPanelParent parentPanel;
	AbstractColumnsModel columnsModel;
	boolean edits = false;
	/** Set while the panel itself changes the model, so that no edit is recorded. */
	boolean settingColumns = false;

	public JTable jTable_columns;
	JScrollPane jScrollPane1 = new JScrollPane();
	BorderLayout borderLayout1 = new BorderLayout();

	public void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);
		// Single selection because newColumn and deleteColumn act on the one selected row.
		jTable_columns.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jTable_columns.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Cells of this column class are drawn and edited as combo boxes; renderer and editor are
		// separate instances.
		jTable_columns.setDefaultRenderer(c8e.dz.m.class, new ComboCellEditor());
		jTable_columns.setDefaultEditor(c8e.dz.m.class, new ComboCellEditor());
		// The row-number renderer goes on column 0 only when that model column is the
		// column-number one; a model with no columns gets none.
		if (columnsModel.getColumnCount() > 0 && Column.STR_COLNUM.equals(columnsModel.getColumnName(0)))
			jTable_columns.getColumnModel().getColumn(0).setCellRenderer(new ColumnHeaderRenderer(jTable_columns));
		// The panel listens to its own model so that cell edits by the user set the edit flag.
		columnsModel.addTableModelListener(this);
		jScrollPane1.getViewport().add(jTable_columns, null);
		this.add(jScrollPane1, BorderLayout.CENTER);
	}

	public TableColumnModel getColumnModel()
	{
		return jTable_columns.getColumnModel();
	}

	/**
	 * Shows the columns of the holder; null empties the grid.
	 */
	public void setColumnHolderAndColumns(ColumnHolder columnHolder)
	{
		// Ends the open cell edit first, so its value is written before the rows are replaced.
		stopEditing();
		// Set before fireTableDataChanged, which calls tableChanged before it returns, so the
		// reload is not counted as an edit.
		settingColumns = true;
		columnsModel.setColumnHolderAndColumns(columnHolder);
		columnsModel.fireTableDataChanged();
		settingColumns = false;
		// A freshly shown holder starts with no edits.
		edits = false;
	}

	public Vector getColumns()
	{
		return columnsModel.getColumns();
	}

	/**
	 * Ends the cell edit in progress, keeping its value.
	 */
	public void stopEditing()
	{
		if (jTable_columns.isEditing() && jTable_columns.getCellEditor() != null)
			jTable_columns.getCellEditor().stopCellEditing();
	}

	public void endEdits()
	{
		stopEditing();
	}

	public boolean hasEdits()
	{
		return edits;
	}

	public void setEdits(boolean edits)
	{
		this.edits = edits;
	}

	/**
	 * Adds a new column below the selected row (at the end when none is
	 * selected) and selects it.
	 */
	public void newColumn()
	{
		stopEditing();
		int row = jTable_columns.getSelectedRow();
		// With no selection the column goes after the last row; in an empty grid this passes -1.
		if (row < 0)
			row = columnsModel.getRowCount() - 1;
		settingColumns = true;
		int newRow = columnsModel.newColumn(row);
		columnsModel.fireTableDataChanged();
		settingColumns = false;
		// selectRow ignores an index outside the rows.
		selectRow(newRow);
		edits = true;
	}

	/**
	 * Deletes the selected column (the last one when none is selected).
	 */
	public void deleteColumn()
	{
		stopEditing();
		int row = jTable_columns.getSelectedRow();
		settingColumns = true;
		// row is -1 when nothing is selected; a -1 result falls back to the old row index.
		int select = columnsModel.deleteColumn(row);
		columnsModel.fireTableDataChanged();
		settingColumns = false;
		if (select == -1)
			select = row;
		// Clamps to the new last row: deleting index 4 of 5 rows selects index 3. An empty grid
		// gives -1 and nothing is selected.
		if (select >= columnsModel.getRowCount())
			select = columnsModel.getRowCount() - 1;
		selectRow(select);
		edits = true;
	}

	/**
	 * Removes the selected column; a saved one is dropped from its holder.
	 */
	public void dropColumn()
	{
		deleteColumn();
	}

	void selectRow(int row)
	{
		if (row < 0 || row >= columnsModel.getRowCount())
			return;
		jTable_columns.setRowSelectionInterval(row, row);
		jTable_columns.scrollRectToVisible(jTable_columns.getCellRect(row, 0, true));
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		jTable_columns.setEnabled(enabled);
	}

	/**
	 * A cell changed by the user is an edit; in a table's columns it enables OK and Cancel.
	 */
	public void tableChanged(TableModelEvent e)
	{
		if (!settingColumns)
			edits = true;
		// Only a TableEditPanel parent has a tabbed panel whose OK and Cancel are enabled here.
		if (!settingColumns && parentPanel instanceof TableEditPanel)
			((TableEditPanel) parentPanel).getTabbedPanel().setEdits(true);
	}

	public ColumnsPanel(ColumnsPanelParent parentPanel, AbstractColumnsModel columnsModel)
	{
		this.parentPanel = parentPanel;
		this.columnsModel = columnsModel;
		columnsModel.setParentPanel(parentPanel);
		jTable_columns = new JTable(columnsModel);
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
