package app.bririrex;

import app.domain.Column;
import c8e.ui.ApplicationUI;

import java.util.Vector;

/**
* Table model for users to define/change columns values.
*/

public class ColumnDefinitionTableModel extends ColumnTableModel2 {

   /**
    * @param row Row table index (starts with 0).
    * @param column Column table index (starts with 0).*
	* Only cell in column 1 is editable.
	* If the view is saved, then nothing is editable.
    */	
   
	public boolean isCellEditable(int row, int column) {
    	// Refusing an edit also writes a message to the status bar. The table asks often, so the
    	// message reflects the most recent refused cell.
    	if ( isTableCellEditable(row, column) == false) {
			parentPanel.getStatusBar().setText(ApplicationUI.getTextMessage("CV_ViewColumnsNotEditab"));
			return false;
		}
	    return true;
	}


	/**
    * @param row Row table index (starts with 0).
    * @param column Column table index (starts with 0).
	* Only cell in column 1 is editable.
	* If the view is saved, then nothing is editable.
    */

/*

	Name	
	DataType
	Null/Not Null
	Length	
	Precision	
	Scale	
	Default value	
	Autoincrement	
	Initial value
	Increment value

*/
	public boolean isTableCellEditable(int row, int column) {
		// Table column 1 is attribute index 0, the name, after the one-column shift used by
		// getValueAt and setValueAt. It is editable only while the view is unsaved.
		if (getColumn(row).getView().isSaved() == false
			&& column==1) {
			return true;
		}
		return false;
		
	}


	/**
	* sets a column parameter
	* 
	*/
	protected Object setColumnAttribute(Column col, Object value, int index) {
		// Only index 0, the name, is applied. Any other index changes nothing and returns null.
		// The previous value is returned.
		Object original = null;
		switch (index) {
			case 0:
				original = col.getName();
				col.setName((String)value);
				break;
		}
		return original;
	}


	/**
	* TableModel method
	*/
	public void setValueAt(Object value, int row, int column) {
		// Table column N maps to attribute N-1; for example, table column 1 becomes index 0, the
		// name.
		column--;
		// Rows past the end of the column list are ignored.
		if (row >= getColumns().size()) {
			return;
		}

		Column col = getColumn(row);
		// The change is made between recordChanges(true) and recordChanges(false) so that the
		// column records it.
		col.recordChanges(true);
		setColumnAttribute(col, value, column);
		col.recordChanges(false);
		fireTableDataChanged();
	}



    /**
    * Implementation for TableModel
    * @param row Row table index (starts with 0).
    * @param column Column table index (starts with 0).
    * @return the cell value.
    */
    public Object getValueAt(int row, int column) {
        // Table column 0 becomes -1, matches no branch, and shows null.
        column--;
        Object retval = null;
        
        Column col = getColumn(row);
        
        if (col == null) {
	        retval = null;
		}
		else if (column == 0) {
			retval = col.getName();
		} 
		else if (column == 1) {
			// A fresh SelectableList is built on each call, with the column's current type
			// preselected.
			Vector types = col.getColumnTypes().get();
			SelectableList list = new SelectableList(types);
			list.setSelectedElement(col.getType());
			retval = list;
		}
		else if (column == 7) {
			retval = new Boolean( col.getAutoInc());
		}
		else if (column == 8) {
			retval = col.getAutoIncInitialVal();
		}
		else if (column == 9) {
			retval = col.getAutoIncIncrementVal();
		}
		else if (column == 2) {
			Vector nullable = col.getNullableStrings();
			SelectableList list = new SelectableList(nullable);
			list.setSelectedElement(col.getNullableString());
			retval = list;
		} 
		else if (column == 3) {
			retval = new Integer(col.getLength());
		} 
		else if (column == 4) {
			retval = new Integer(col.getPrecision());
		} 
		else if (column == 5) {
			retval = new Integer(col.getScale());
		} 
		else if (column == 6) {
			retval = col.getDefaultValue();
		} 
		else if (column == 10) {
			retval = col.getTypeClass();
		} 
		
        return retval;
    }



}
