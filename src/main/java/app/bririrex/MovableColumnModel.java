package app.bririrex;

import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Implements movable and non-movable columns
 */

public class MovableColumnModel extends DefaultTableColumnModel {

	private boolean moveAllowed = true;
	JTable table;

	/**
	* if true enables movement of columns in order to set column sequence.
	*/
	public void setMoveAllowed(boolean move ) {
		this.moveAllowed = move;
	}


	/*
	* gets column move flag
	* @return the move flag value
	*/

	public boolean getMoveAllowed() { return moveAllowed; }

	// custom move column

	public void moveColumn(int columnIndex, int newIndex) {
		// When moves are disallowed, a dragged column returns to its place.
		if ( moveAllowed) {
			super.moveColumn(columnIndex, newIndex);
		}
	}


	public MovableColumnModel() {}

	public MovableColumnModel(JTable table) {
		this.table = table;
	}


	public void addColumn(TableColumn column) {
		// Only with a table supplied, the first column added to an empty model is capped at 20
		// pixels wide. Removing all columns and adding again caps the new first column too.
		if (table != null && tableColumns.size() == 0) {
			column.setMaxWidth(20);
		}
		super.addColumn(column);
	}



}
