/*
 * Tree of Domain nodes whose expansion always opens the ancestors first. For a Table or
 * PublishedTable it also opens the three rows directly below it. expandPath is routed through the
 * same logic, so any expansion the tree asks for behaves this way. The constructor installs the
 * domain renderer and a row height of at least 18 pixels.
 */
package app.bririrex;

import app.domain.Domain;
import app.domain.PublishedTable;
import app.domain.Table;

import java.awt.Cursor;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class DatabaseTree extends JTree {

 public void setSelectedItem(Domain domain) {
        // The domain's tree group is expanded first, so the path exists as a visible row before it
        // is selected and scrolled to.
        expandItem(domain.getTreeGroup());
        TreePath s = new TreePath(domain.getPath());
        setSelectionPath(s);
        scrollRowToVisible(getRowForPath(s));
        
    }
    
    public void expandItem(Domain item) {
        if (item == null) 
            return;
        
        Domain parent = (Domain) item.getParent();
        
        // Recursion climbs to the nearest expanded ancestor, then expansion runs back down, each
        // parent opening before its child.
        if (parent != null && !this.isExpanded(new TreePath(parent.getPath()))) 
            expandItem(parent);
        
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        TreePath p = new TreePath(item.getPath());
        
        super.expandPath(p);
        if (item instanceof Table) {
            int index = getRowForPath(p);
            // Rows are opened from the farthest up, because opening a nearer row first would
            // insert its children and shift the later rows. For a table on row 5, rows 8, 7 and 6
            // are opened in that order.
            expandRow(index+3);
            expandRow(index+2);
            expandRow(index+1);
        } 
        else if (item instanceof PublishedTable) {
            int index = getRowForPath(p);
            expandRow(index+3);
            expandRow(index+2);
            expandRow(index+1);
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    public void expandPath(TreePath p) {
        // Each path component is cast to Domain, so the tree must hold only Domain nodes.
        expandItem((Domain) p.getLastPathComponent());
    }
    
    private DatabaseTree() {
    }
    
	public DatabaseTree(TreeModel m)
    	{
		super( m);
		setCellRenderer( new DatabaseTreeCellRenderer());

		// at least 16 pixels, plus 2 of padding
		int rows = getRowHeight();
		// A row height of 12 becomes 18, and one of 20 becomes 22.
		if ( rows < 16)
			rows = 16;
		setRowHeight( rows + 2);
	}
}
