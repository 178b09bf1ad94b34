/*
 * Domain tree model that makes every Table a leaf with no children. For a Schema, or a Database
 * that is not showing schemas, it leaves a trailing PublicationsDomain out of the child count, so
 * the tree never shows that last node. Other nodes use the default counts.
 */
package app.bririrex;

import app.domain.Database;
import app.domain.Domain;
import app.domain.PublicationsDomain;
import app.domain.Schema;
import app.domain.Table;

import java.util.Vector;

public class FilteredTreeModel extends DomainTreeModel {
    public FilteredTreeModel(Domain root) {
	super(root);
    }
    
    public Object getChild(Object parent, int index) {
	if ((Domain)parent instanceof Table)
	    return null; // tables are never parents
	else return super.getChild(parent,index);
    }
    
    public int getChildCount(Object parent) {
	Domain item = (Domain)parent;
	if (item instanceof Table) return 0;
        
	// a trailing publications node is not counted
	if (item instanceof Database) {
            Database dbItem = (Database)item;
            if (dbItem.isShowingSchemas()) {
                // With schemas shown, every domain is counted, including any publications node.
                return item.getDomains().size();
            }
            Vector v = item.getDomains();
            int size = v.size();
            // Four domains ending with a publications node give a count of 3, so only children 0
            // to 2 are shown.
            if (size > 0 && ((Domain)v.elementAt(size-1)) instanceof PublicationsDomain) 
                return size-1;
                    
        } 
        else if (item instanceof Schema) {
            Vector v = item.getDomains();
            int size = v.size();
            if (size > 0 && ((Domain)v.elementAt(size-1)) instanceof PublicationsDomain) 
                return size-1;
                    
        } 
	// Any other node, or one without a trailing publications node, uses the default count.
	return super.getChildCount(parent);
    }
    
    public boolean isLeaf(Object node) {
	if ((Domain)node instanceof Table)
	    return true;
	
	return super.isLeaf(node);
    }

}
