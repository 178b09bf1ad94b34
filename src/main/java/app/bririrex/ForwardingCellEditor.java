/*
 * Lets the tree column of a TreeTable answer mouse clicks without entering an editing state. The
 * editor component is the shared TreeTableRenderer, and isCellEditable passes each mouse event on
 * to that renderer before refusing to edit.
 */
package app.bririrex;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

class ForwardingCellEditor extends CellEditorSupport implements TableCellEditor {

    protected TreeTableRenderer editorComponent;
    protected TreeTable columnModel;

    public Component getTableCellEditorComponent( JTable table, Object value,
            boolean isSelected, int row, int column ) {
        return editorComponent;
    }

    // Forwards mouse events to the tree column's renderer; never starts editing.
    public boolean isCellEditable( EventObject anEvent ) {
        if ( anEvent instanceof MouseEvent ) {
            // Columns are scanned from the last one down to 0 for the one whose class is
            // TreeTableModel; if none matches, the event is dropped.
            for ( int column = columnModel.getColumnCount() - 1; true; column-- ) {
                if ( column < 0 ) {
                    return false;
                }
                if ( columnModel
                        .getColumnClass( column ) == TreeTableModel.class ) {
                    MouseEvent sourceEvent = (MouseEvent) anEvent;
                    // The x coordinate is moved into the renderer's space by subtracting the tree
                    // column's left edge, so a click at x 150 in a column starting at 100 arrives
                    // at x 50.
                    MouseEvent retargeted = new MouseEvent( editorComponent,
                            sourceEvent.getID(), sourceEvent.getWhen(),
                            sourceEvent.getModifiers(), sourceEvent.getX()
                                    - columnModel.getCellRect( 0, column, true ).x,
                            sourceEvent.getY(), sourceEvent.getClickCount(),
                            sourceEvent.isPopupTrigger() );
                    editorComponent.dispatchEvent( retargeted );
                    break;
                }
            }
        }
        return false;
    }

    public ForwardingCellEditor( TreeTable TreeTable, TreeTableRenderer ttcr ) {
        editorComponent = ttcr;
        columnModel = TreeTable;
    }

}
