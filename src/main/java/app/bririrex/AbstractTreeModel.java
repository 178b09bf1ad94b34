package app.bririrex;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Base class for tree-table models. Subclasses supply the columns, values and children.
 */
public abstract class AbstractTreeModel implements TreeTableModel {
    // Root of the tree.
    protected Object root;

    // Listeners.
    protected EventListenerList listeners = new EventListenerList();

    // Returns the number of columns.
    public abstract int getColumnCount();
    
    // Returns the name for a particular column.
    public abstract String getColumnName(int column);
    
    // Returns the expected class type for a particular column.
    public Class getColumnClass(int column) {
        return Object.class;
    }

    // Return the root of the tree.
    public Object getRoot() {
        return root;
    }
 
    // Returns the object at a particular column of a node.
    public abstract Object getValueAt(Object node, int column);

    // Only the tree column is editable.
    public boolean isCellEditable(Object node, int column) {
        // The tree column is the one whose class is TreeTableModel. With the default Object class
        // here, no column is editable.
        return (getColumnClass(column) == TreeTableModel.class);
    }

    // Sets the value at a particular column of a node.
    public void setValueAt(Object aValue, Object node, int column) {
    }
    
    // Returns the child at a particular index for a node.
    abstract public Object getChild( Object parent, int index );

    // Returns the child count for a node.
    abstract public int getChildCount( Object parent );

    public boolean isLeaf( Object node ) {
        // A node with zero children is reported as a leaf.
        return getChildCount( node ) == 0;
    }
    
    public void valueForPathChanged( TreePath path, Object newValue ) {
    }

    // Return the index of a child node.
    public int getIndexOfChild( Object parent, Object child ) {
        // Linear scan by equals, calling getChildCount on each pass. A child that is not found
        // gives -1.
        for ( int i = 0; i < getChildCount( parent ); i++ )
            if ( getChild( parent, i ).equals( child ) )
                return i;
        return -1;
    }

    // Listen for tree change events.
    public void addTreeModelListener( TreeModelListener listener ) {
        listeners.add( TreeModelListener.class, listener );
    }

    // Stop listening for tree change events.
    public void removeTreeModelListener( TreeModelListener listener ) {
        listeners.remove( TreeModelListener.class, listener );
    }

    // Fire a node changed event.
    protected void fireTreeNodesChanged( Object source, Object[] path,
            int[] childIndices, Object[] children ) {
        TreeModelEvent event = null;
        // The list holds pairs of (class, listener). Stepping back by 2 visits the newest listener
        // first. For example, two listeners give length 4 and i takes the values 2 then 0.
        Object[] list = listeners.getListenerList();
        for ( int i = list.length - 2; i >= 0; i -= 2 ) {
            if ( list[i] == TreeModelListener.class ) {
                // The event is built once, and only if a listener exists. All listeners share it.
                if ( event == null ) {
                    event = new TreeModelEvent( source, path, childIndices,
                            children );
                }
                ( (TreeModelListener) list[i + 1] ).treeNodesChanged( event );
            }
        }
    }

    // Fire a node added event.
    protected void fireTreeNodesInserted( Object source, Object[] path,
            int[] childIndices, Object[] children ) {
        // Same lazy event and reverse order as in fireTreeNodesChanged.
        TreeModelEvent event = null;
        Object[] list = listeners.getListenerList();
        for ( int i = list.length - 2; i >= 0; i -= 2 ) {
            if ( list[i] == TreeModelListener.class ) {
                if ( event == null ) {
                    event = new TreeModelEvent( source, path, childIndices,
                            children );
                }
                ( (TreeModelListener) list[i + 1] ).treeNodesInserted( event );
            }
        }
    }

    // Fire a node removed event.
    protected void fireTreeNodesRemoved( Object source, Object[] path,
            int[] childIndices, Object[] children ) {
        // Same lazy event and reverse order as in fireTreeNodesChanged.
        TreeModelEvent event = null;
        Object[] list = listeners.getListenerList();
        for ( int i = list.length - 2; i >= 0; i -= 2 ) {
            if ( list[i] == TreeModelListener.class ) {
                if ( event == null ) {
                    event = new TreeModelEvent( source, path, childIndices,
                            children );
                }
                ( (TreeModelListener) list[i + 1] ).treeNodesRemoved( event );
            }
        }
    }

    // Fire a tree structure changed event.
    protected void fireTreeStructureChanged( Object source, Object[] path,
            int[] childIndices, Object[] children ) {
        // Same lazy event and reverse order as in fireTreeNodesChanged.
        TreeModelEvent event = null;
        Object[] list = listeners.getListenerList();
        for ( int i = list.length - 2; i >= 0; i -= 2 ) {
            if ( list[i] == TreeModelListener.class ) {
                if ( event == null ) {
                    event = new TreeModelEvent( source, path, childIndices,
                            children );
                }
                ( (TreeModelListener) list[i + 1] ).treeStructureChanged( event );
            }
        }
    }

    public AbstractTreeModel(Object root) {
        this.root = root;
    }
}
