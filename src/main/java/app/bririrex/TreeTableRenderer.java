/*
 * Serves as the table's cell renderer for the tree column. Each render call records the row, and
 * painting shifts the whole tree up so only that row shows in the cell. The bounds are forced to
 * the table's full height, so the tree lays out every row.
 */
package app.bririrex;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeModel;

class TreeTableRenderer
extends JTree
implements TableCellRenderer
{
	protected int renderRow;

	public TreeTable treeTable;

	public void setRowHeight(int rowHeight)
	{
		// Heights of zero or below are ignored, so they never reach the table.
		if(rowHeight > 0)
		{
			super.setRowHeight(rowHeight);
			// Pushes the height to the table only when it differs, which ends the mutual update
			// with TreeTable.
			if(treeTable != null && treeTable.getRowHeight() != rowHeight)
				treeTable.setRowHeight(getRowHeight());
		}
	}

	public void setBounds(int x, int y, int width, int height)
	{
		// The y position and height are replaced by 0 and the table's height, so the whole tree is
		// laid out behind each cell.
		super.setBounds(x, 0, width, treeTable.getHeight());
	}

	public void paint(Graphics g)
	{
		// For row 3 at a height of 18, the drawing moves up 54 pixels, bringing that row into the
		// cell.
		g.translate(0, -renderRow * getRowHeight());
		super.paint(g);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// Selected and unselected colours match those the table sets in updateUI.
		if(isSelected)
		{
			setBackground(SystemColor.activeCaption);
			setForeground(SystemColor.activeCaptionText);
		}
		else
		{
			setBackground(SystemColor.control);
			setForeground(SystemColor.controlText);
		}
		renderRow = row;
		return this;
	}

	public TreeTableRenderer(TreeModel model, TreeTable treeTable)
	{
		super(model);
		this.treeTable = treeTable;
	}
}
