package app.bririrex;

import java.awt.Component;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

// An extension of JComboBox that also implements TableCellEditor
// and TableCellRenderer interfaces so that it can be used directly in
// in-place table editing.
public class ComboCellEditor extends JComboBox implements TableCellRenderer,
        TableCellEditor {

    // The listeners waiting for cell editing.
    private Vector listeners = new Vector();

    // The element that was selected when editing began.
    // Restored if editing is canceled.
    private Object originalValue;

    /**
     * The value must be a SelectableList. The focused cell reuses this combo box, refilled from
     * that cell's list each time it is painted. Every other cell gets a new borderless text field
     * on each call.
     */
    public Component getTableCellRendererComponent(JTable tree, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        c8e.dz.m objSL = (c8e.dz.m) value;
        Object objCurrent = objSL == null ? null : objSL.getSelectedElement();
        
        JComponent objC = null;

        // The focused cell shows the full combo box, the others a plain text field.
        if ( hasFocus ) {

            // If it already has items, then clear it.
            if ( getItemCount() > 0 )
                removeAllItems();
            // This one combo instance serves both the renderer and the editor, so its items must
            // be rebuilt for whichever cell is being painted.
            for ( int i = 0; objSL != null && i < objSL.size(); i++ )
                addItem( objSL.elementAt( i ) );
            setSelectedItem( objCurrent );
            objC = this;
            
        } else {
            
            JTextField objT = new JTextField();
            
            if ( value != null && objCurrent != null )
                objT.setText( objCurrent.toString() );
            
            // With no border, the text field reads as plain cell text.
            objT.setBorder( null );
            objC = objT;
        }
        
        // Only selected cells take the table's selection colors. These colors are set on whichever
        // component is returned.
        if ( isSelected ) {
            objC.setForeground( tree.getSelectionForeground() );
            objC.setBackground( tree.getSelectionBackground() );
        }
        
        return objC;
    }

    /**
     * A null value returns the combo unchanged, with its previous items. Otherwise the combo is
     * rebuilt from the list, and the current element is saved in originalValue so a cancel can
     * restore it.
     */
    public Component getTableCellEditorComponent( JTable table, Object value,
            boolean isSelected, int row, int column ) {

        if ( value == null )
            return this;
        
        c8e.dz.m objSL = (c8e.dz.m) value;

        originalValue = objSL.getSelectedElement();

        // If it already has items, then clear it.
        if ( getItemCount() > 0 )
            removeAllItems();
        for ( int i = 0; i < objSL.size(); i++ )
            addItem( objSL.elementAt( i ) );
        setSelectedItem( originalValue );

        // Narrows the table's selection to exactly the cell being edited.
        table.setRowSelectionInterval( row, row );
        table.setColumnSelectionInterval( column, column );

        return this;
    }

    //
    // TableCellEditor interface implementation.
    //

    // Cancel editing, restoring the original selection.
    public void cancelCellEditing() {
        fireEditingCanceled();
    }

    // Returns the selected item as a String.
    public Object getCellEditorValue() {
        return (String) getSelectedItem();
    }

    // Any event may begin editing a cell.
    public boolean isCellEditable( EventObject e ) {
        return true;
    }

    // Editing always selects the cell.
    public boolean shouldSelectCell( EventObject e ) {
        return true;
    }

    // There are no restrictions on stopping.
    public boolean stopCellEditing() {
        // Stopping never fails. Listeners are notified before true is returned.
        fireEditingStopped();
        return true;
    }

    /**
     * Listeners are kept in insertion order. A listener added twice is notified twice, and
     * removeElement drops only the first match.
     */
    public void addCellEditorListener( CellEditorListener l ) {
        listeners.addElement( l );
    }

    public void removeCellEditorListener( CellEditorListener l ) {
        listeners.removeElement( l );
    }

    //
    // Custom cell editor implementation. Fires the appropriate event when
    // the state of the editor changes.
    //
    protected void fireEditingCanceled() {
        // The original selection is restored before any listener is notified, so listeners reading
        // the editor see the pre-edit value.
        setSelectedItem( originalValue );
        // One event object is shared by all listeners.
        ChangeEvent changeEvent = new ChangeEvent( this );
        for ( int i = 0; i < listeners.size(); i++ ) {
            ( (CellEditorListener) listeners.elementAt( i ) )
                    .editingCanceled( changeEvent );
        }
    }

    protected void fireEditingStopped() {
        ChangeEvent changeEvent = new ChangeEvent( this );
        for ( int i = 0; i < listeners.size(); i++ ) {
            ( (CellEditorListener) listeners.elementAt( i ) )
                    .editingStopped( changeEvent );
        }
    }

    /**
     * Non-editable by default, so only list items can be chosen.
     */
    public ComboCellEditor() {
        this( false );
    }

    public ComboCellEditor( boolean b_editable ) {
        this.setEditable( b_editable );
    }
}
