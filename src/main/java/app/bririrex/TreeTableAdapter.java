package app.bririrex;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * This is a wrapper class takes a TreeTableModel and implements
 * the table model interface. The implementation is trivial, with
 * all of the event dispatching support provided by the superclass:
 * the AbstractTableModel.
 */

public class TreeTableAdapter extends AbstractTableModel {

	JTree	tree;
	TreeTableModel		treeTableModel;


	/**
	 * Implementation of table model
*/
	public int getColumnCount() {
		return treeTableModel.getColumnCount();
	}

	/**
	 * Implementation of table model
*/
	public String getColumnName(int column) {
		return treeTableModel.getColumnName(column);
	}

	/**
	 * Implementation of table model
*/
	public Class getColumnClass(int column) {
		return treeTableModel.getColumnClass(column);
	}

	/**
	 * Implementation of table model
*/
	public int getRowCount() {
		// Rows are the tree's visible rows, so expanding or collapsing a node changes the row
		// count.
		return tree.getRowCount();
	}

	/**
	 * Returns the tree node shown at a row
*/
	protected Object getNodeAtRow(int row) {
		// The row must be a visible row in [0, getRowCount()); otherwise getPathForRow returns
		// null and this throws.
		return tree.getPathForRow(row).getLastPathComponent();
	}

	/**
	 * Implementation of table model
*/
	public Object getValueAt(int row, int column) {
		return treeTableModel.getValueAt(getNodeAtRow(row), column);
	}

	/**
	 * Implementation of table model
*/
    public boolean isCellEditable(int row, int column) {
         return treeTableModel.isCellEditable(getNodeAtRow(row), column);
    }

    public void setValueAt(Object aValue, int row, int column) {
         treeTableModel.setValueAt(aValue, getNodeAtRow(row), column);
    }



	/*updates after tree event*/
	protected void scheduleRefresh() {
		// The refresh is deferred until the current event has been dispatched, so the tree's row
		// layout is up to date when the table asks for rows.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				fireTableDataChanged();
			}
		});
	}

	/**
	 * Constructor
	 * @param treeTableModel the TreeTableModel implementation
	 * @param tree the corresponding JTree

	 * @see TreeTableModel
*/
	public TreeTableAdapter(TreeTableModel treeTableModel, JTree tree) {
		this.tree = tree;
		this.treeTableModel = treeTableModel;
		
		tree.addTreeExpansionListener(new TreeExpansionListener() {
			// Expansion changes only which rows are visible, so the table refreshes immediately.
			public void treeExpanded(TreeExpansionEvent event)  { fireTableDataChanged(); }
			public void treeCollapsed(TreeExpansionEvent event) { fireTableDataChanged(); }
		});

		/* Install a treeModelListener that can update the table when
       * tree changes. We use scheduleRefresh as we can
       * not be guaranteed the tree will have finished processing
       * the event before us.*/

		treeTableModel.addTreeModelListener(new TreeModelListener() {
			public void treeNodesChanged(TreeModelEvent e)    { scheduleRefresh(); }
			public void treeNodesInserted(TreeModelEvent e)   { scheduleRefresh(); }
			public void treeNodesRemoved(TreeModelEvent e)    { scheduleRefresh(); }
			public void treeStructureChanged(TreeModelEvent e) { scheduleRefresh(); }

		});


	}

}
