package app.bririrex;

import app.domain.Domain;
import app.domain.DomainListener;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * Tree model over Domain nodes that forwards domain change events as tree model events. With
 * asksAllowsChildren, a node is a leaf only if it allows no children.
 */
public class DomainTreeModel extends DefaultTreeModel implements TreeModel, DomainListener {
    
    
    public DomainTreeModel(Domain root) {
        super(root, true);
        
    }
    
    /**
     * Fires an insert event for one node already added to its parent. The parent must not be null.
     */
    public void nodeWasInserted(TreeNode node){
        TreeNode parent = node.getParent();
        int[] indices = new int[1];
        indices[0] = parent.getIndex(node);
        nodesWereInserted(parent,indices);
    }
    
    // *********************************************
    // Domain Listener interface
    
    public void domainStructureChanged(Domain domain) {
        nodeStructureChanged(domain);
    }
    
    public void domainsRemoved(Domain parent, int[] indexes, Domain[] remvedItems){
        nodesWereRemoved(parent, indexes, remvedItems);
    }
    
    public void domainsChanged(Domain domain, int[] indexes){
        nodesChanged(domain, indexes);
    }
    
    /**
     * A domain its parent does not list at present (index -1, e.g. a new schema while the groups
     * are shown instead of the schemas) is not in the tree, so nothing is inserted.
     */
    public void domainsInserted(Domain domain, int[] indexes){
        for (int i = 0; i < indexes.length; i++)
            if (indexes[i] < 0)
                return;
        nodesWereInserted(domain, indexes);
    }
    
}
