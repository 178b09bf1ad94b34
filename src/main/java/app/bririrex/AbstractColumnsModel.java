/*
 * Shows the columns of a ColumnHolder as a one-column table of names, with one row per column in
 * the holder. Rows are read from the holder on every call, so columns added by newColumn or
 * removed by deleteColumn appear on the next refresh. A column can be edited only until it is
 * saved. Property errors go to the status bar of the panel given to setParentPanel.
 */
package app.bririrex;

import COM.telvarel.ui.panel.ColumnsPanelParent;

import app.domain.Column;
import app.domain.ColumnHolder;
import app.domain.Domain;

import c8e.common.ApplicationUI;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

// Table model listing the columns of a column holder.
public abstract class AbstractColumnsModel extends AbstractTableModel {
    /**
     * Null until setColumnHolderAndColumns is called; while it is null the table has no rows, and
     * newColumn needs it to be set.
     */
    public ColumnHolder columnHolder = null;
    String[] columnNames = null;
    Class[] columnTypes = null;

    public ColumnsPanelParent parentPanel = null;

    public void setParentPanel( ColumnsPanelParent panel ) {
        parentPanel = panel;
    }

    public void setColumnHolderAndColumns( ColumnHolder AdaptableHolder ) {
        this.columnHolder = AdaptableHolder;

        // Clear all the caches of our changes so that we can
        // determine if the AdaptableHolder is dirty.
        if ( AdaptableHolder != null )
            AdaptableHolder.clearChangeCache();

    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {

        Vector columns = getColumns();

        if ( columns == null )
            return 0;

        return columns.size();
    }

    public String getColumnName( int col ) {
        return columnNames[col];
    }

    public Vector getColumns() {

        if ( columnHolder == null ) {
            // Returning an empty vector instead of null lets getRowCount report 0 and deleteColumn
            // return -1 before any holder is set.
            return new Vector( 1, 1 );
        }

        return columnHolder.getColumns();
    }

    public Column getColumn( int rowIndex ) {
        return (Column) ( this.getColumns() ).elementAt( rowIndex );
    }

    public boolean isTableCellEditable( int rowIndex, int columnIndex ) {
        return false;
    }

    public boolean isCellEditable( int rowIndex, int columnIndex ) {

        Column column = getColumn( rowIndex );

        // Saved columns are read-only; only columns not yet saved can be edited in place.
        if ( column.isSaved() ) {
            return false;
        } else
            return true;
    }

    public Class getColumnClass( int c ) {
        return columnTypes[c];
    }

    public void setValueAt( Object aValue, int rowIndex, int columnIndex ) {
        Class requiredClass = columnTypes[0];

        Column col = null;

        if ( columnIndex == 0 && aValue.getClass() == requiredClass )
            col = getColumn( rowIndex );
    }

    public Object getValueAt( int rowIndex, int columnIndex ) {
        Object ret = null;

        Domain obj = getColumn( rowIndex );

        if ( obj == null )
            return null;
        // Every cell shows the column's name, whatever columnIndex is, because the model has only
        // the name column.
        ret = obj.getName();
        return ret;
    }

    public int newColumn( int rowIndex ) {
        Column column = columnHolder.getNewColumn();
        // The new column goes just below rowIndex: for rowIndex 2 the first choice is row 3, which
        // the holder may then move before the insert. The row actually used is returned so the
        // caller can select it.
        int newRow = rowIndex + 1;

        // Find a proper Position to add the column
        newRow = columnHolder.findProperAddPosition( newRow );
        columnHolder.addColumn( column, newRow );
        return newRow;
    }

    // This method returns what should be selected after deleting
    public int deleteColumn( int rowIndex ) {

        final int maxrow = getColumns().size();

        if ( maxrow == 0 )
            return -1;

        // An index out of range falls back to the last row: with 4 rows, a rowIndex of -1 or 7
        // becomes 3.
        if ( rowIndex < 0 || rowIndex >= maxrow )
            rowIndex = maxrow - 1;

        Column column = getColumn( rowIndex );

        if ( !column.isSaved() ) {
            columnHolder.removeColumn( column );
        } else {
            columnHolder.dropColumn( column );
        }

        // With 3 rows, deleting row 2 returns 1, so the row above is selected, and deleting row 0
        // returns -1, so the caller keeps its selection. With 1 row, deleting it returns -1.
        if ( rowIndex == maxrow - 1 ) // The last one
            return rowIndex - 1; // -1 if last one remains, handled in above.
        else if ( maxrow - 1 == 0 ) // already dropped last one
            return 0; // return the top one.
        else
            return -1; // keep the same one

    }

    protected void showPropertyError( String property ) {

        // With no parent panel there is no status bar, so the error is dropped; properties not
        // matched below also leave the status bar as it was.
        if ( parentPanel == null )
            return;

        if ( property.equals( Column.STR_CLASS ) )
            parentPanel.getStatusBar().setText(
                    ApplicationUI.getTextMessage( "CV_ClasNotValiForThisType" ) );
        else if ( property.equals( Column.STR_LENGTH ) )
            parentPanel.getStatusBar().setText(
                    ApplicationUI.getTextMessage( "CV_LengNotValiForThisType" ) );
        else if ( property.equals( Column.STR_PRECISION ) )
            parentPanel.getStatusBar().setText(
                    ApplicationUI.getTextMessage( "CV_PrecNotValiForThisType" ) );
        else if ( property.equals( Column.STR_SCALE ) )
            parentPanel.getStatusBar().setText(
                    ApplicationUI.getTextMessage( "CV_ScalNotValiForThisType" ) );
        else if ( property.equals( Column.STR_DEAFULT ) )
            parentPanel.getStatusBar().setText(
                    ApplicationUI.getTextMessage( "CV_MayRequSingQuot" ) );

    }

    public AbstractColumnsModel() {
        // A single String column for the name, so getColumnCount returns 1 and getColumnClass(0)
        // returns String.
        columnNames = ( new String[] { Column.STR_NAME } );
        columnTypes = ( new Class[] { String.class } );

    }

}
