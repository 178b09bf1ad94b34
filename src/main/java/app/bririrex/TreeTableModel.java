/*
 * Tree model that also describes table columns; cells are addressed by tree node and column, not
 * by row index.
 */
package app.bririrex;

import javax.swing.tree.TreeModel;

public abstract interface TreeTableModel extends TreeModel 
{
	public abstract int getColumnCount();
	public abstract String getColumnName(int column);
	public abstract Class getColumnClass(int column);
	public abstract Object getValueAt(Object node, int column);
	public abstract boolean isCellEditable(Object node, int column);
	public abstract void setValueAt(Object value, Object node, int column);
}
