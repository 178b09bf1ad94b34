/*
 * Table whose tree column is drawn by a JTree renderer, painted one row per cell. The tree and the
 * table share one selection model and keep the same row height. The model is wrapped in an adapter
 * for the table, and system colours are reapplied on each UI update.
 */
package app.bririrex;

import java.awt.Dimension;
import java.awt.SystemColor;

import javax.swing.JTable;
import javax.swing.JTree;

public class TreeTable
extends JTable
{
	protected TreeTableRenderer tree;

	public void updateUI()
	{
		super.updateUI();
		// JTable's constructor calls updateUI before this constructor creates the tree, so the
		// tree can still be null here.
		if(tree != null) {
			tree.updateUI();
		}

		setBackground( SystemColor.control);
		setForeground( SystemColor.controlText);
		setSelectionForeground(SystemColor.activeCaptionText);
		setSelectionBackground(SystemColor.activeCaption);
	}

	public int getEditingRow()
	{
		return getColumnClass(editingColumn) == TreeTableModel.class ? -1: editingRow;
	}

	public void setRowHeight(int rowHeight)
	{
		super.setRowHeight(rowHeight);
		// Paired with the renderer's own setRowHeight; the check for differing heights stops the
		// two calls from looping.
		if(tree != null && tree.getRowHeight() != rowHeight) {
			tree.setRowHeight(getRowHeight());
		}
	}

	public JTree getTree()
	{
		return tree;
	}

	public TreeTable(TreeTableModel model)
	{
		tree = new TreeTableRenderer(model, this);

		super.setModel(new TreeTableAdapter(model, tree));
		// A single selection model serves both: the tree uses it directly and the table uses its
		// list view, so selecting in either updates the other.
		SyncedTreeSelectionModel selectionModel = new SyncedTreeSelectionModel(tree);
		tree.setSelectionModel(selectionModel);
		setSelectionModel(selectionModel.getListSelectionModel());
		setDefaultRenderer(TreeTableModel.class, tree);
		setDefaultEditor(TreeTableModel.class, new ForwardingCellEditor(this, tree));

		this.setShowGrid(false);

		//Disable column reordering
		this.getTableHeader().setReorderingAllowed(false);

		setIntercellSpacing(new Dimension(0, 0));
		// A tree height below 1 becomes 16, and setting the table's height also passes 16 to the
		// tree.
		if(tree.getRowHeight() < 1)
		{
			// the tree has no usable row height of its own
			setRowHeight(16);
		}

		tree.setBackground( SystemColor.control);
		tree.setForeground( SystemColor.controlText);
	}
}
