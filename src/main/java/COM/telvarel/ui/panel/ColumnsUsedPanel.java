/*
 * Shows, read only, the columns of a key or index in a one-table grid under a label. Both setters
 * store their argument and then rebuild the grid through showColumns, which takes the rows only
 * from the column user's columns. repaintTable runs the same rebuild before redrawing, so the grid
 * can be refreshed after the user's columns change.
 */
package COM.telvarel.ui.panel;

import app.bririrex.ColumnNameTypeTableModel;
import app.common.LayoutConstants;
import app.domain.ColumnHolder;
import app.domain.ColumnSelection;
import c8e.ui.ApplicationUI;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Lists, read only, the columns a saved key or index uses, in key order.
 */
public class ColumnsUsedPanel extends JPanel
{
	ColumnHolder columnHolder;
	ColumnSelection columnUser;

	JLabel jLabelColumns = new JLabel(ApplicationUI.getTextMessage("CV_Colu_671"));
	JScrollPane jScrollPane1 = new JScrollPane();
	ColumnNameTypeTableModel columnsModel = new ColumnNameTypeTableModel(new Vector());
	JTable jTableColumns = new JTable(columnsModel);
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public void jbInit() throws Exception
	{
		this.setLayout(gridBagLayout1);
		// Rows cannot be selected and the header cannot be dragged, so the grid stays a plain list
		// in key order.
		jTableColumns.setRowSelectionAllowed(false);
		jTableColumns.getTableHeader().setReorderingAllowed(false);
		jScrollPane1.setPreferredSize(new Dimension(150, 100));

		this.add(jLabelColumns, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_2_2_2_2, 0, 0));
		this.add(jScrollPane1, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, LayoutConstants.insets_2_2_2_2, 0, 0));
		jScrollPane1.getViewport().add(jTableColumns, null);
	}

	public void setColumnHolder(ColumnHolder columnHolder)
	{
		this.columnHolder = columnHolder;
		showColumns();
	}

	/**
	 * Shows the columns of the key or index; null empties the list.
	 */
	public void setColumnUser(ColumnSelection columnUser)
	{
		this.columnUser = columnUser;
		showColumns();
	}

	/**
	 * A null user and a user with a null column vector both give an empty model, so the model
	 * never receives null.
	 */
	void showColumns()
	{
		if (columnUser == null || columnUser.getColumns() == null)
			columnsModel.setColumns(new Vector());
		else
			columnsModel.setColumns(columnUser.getColumns());
	}

	/**
	 * Rebuilds from the current column user first, so columns changed since the last setter call
	 * are shown before the redraw.
	 */
	public void repaintTable()
	{
		showColumns();
		jTableColumns.revalidate();
		jTableColumns.repaint();
	}

	public ColumnsUsedPanel()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			// A layout failure is only printed; the panel is still created, possibly without its
			// label and grid.
			e.printStackTrace();
		}
	}
}
