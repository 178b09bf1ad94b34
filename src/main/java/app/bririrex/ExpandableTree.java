/*
 * A JTree that expands nodes recursively, never collapses a path, and clears any selection as soon
 * as it is set, drawing its nodes with PublicationTreeRenderer.
 */
package app.bririrex;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ExpandableTree extends JTree {
    public void expandAll( TreeNode node ) {

        // The model must be a FilteredTreeModel, otherwise this cast throws.
        FilteredTreeModel model = (FilteredTreeModel) getModel();
        if ( !model.isLeaf( node ) ) {
            this.expandPath( new TreePath( model.getPathToRoot( node ) ) );
            for ( int i = 0; i < model.getChildCount( node ); i++ )
                this.expandAll( (TreeNode) model.getChild( node, i ) );
        }
    }

    public void setSelectionPath( TreePath path ) {
        super.setSelectionPath( path );
        clearSelection();
    }

    public void collapsePath( TreePath path ) {
        ;
    }

    public ExpandableTree( TreeModel model ) {
        super( model );
        setCellRenderer( new PublicationTreeRenderer() );

        // Set the height of the row for the expandable tree to be bigger.

        int h = this.getRowHeight();

        // Rows are at least 16 pixels high plus 2 of padding: a height of 12 becomes 18, and 20
        // becomes 22.
        if ( h < 16 )
            h = 16;

        // show padding for format.
        this.setRowHeight( h + 2 );
    }
}
