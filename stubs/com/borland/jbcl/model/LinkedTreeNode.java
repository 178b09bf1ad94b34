// Stand-in for the JBCL LinkedTreeNode: a tree node linked to its parent, first child and next sibling, holding one item.
package com.borland.jbcl.model;

import java.util.ArrayList;
import java.util.List;

public class LinkedTreeNode implements GraphLocation {
    Object item;
    LinkedTreeNode parent, firstChild, nextSibling;

    LinkedTreeNode(LinkedTreeNode parent, Object item) {
        this.parent = parent;
        this.item = item;
    }

    public GraphLocation getParent() {
        return parent;
    }

    public LinkedTreeNode getFirstChild() {
        return firstChild;
    }

    public boolean hasChildren() {
        return firstChild != null;
    }

    public GraphLocation[] getChildren() {
        List<GraphLocation> list = new ArrayList<>();
        for (LinkedTreeNode n = firstChild; n != null; n = n.nextSibling)
            list.add(n);
        return list.toArray(new GraphLocation[0]);
    }

    LinkedTreeNode append(Object childItem) {
        LinkedTreeNode child = new LinkedTreeNode(this, childItem);
        if (firstChild == null)
            firstChild = child;
        else {
            LinkedTreeNode last = firstChild;
            while (last.nextSibling != null)
                last = last.nextSibling;
            last.nextSibling = child;
        }
        return child;
    }

    public String toString() {
        return String.valueOf(item);
    }
}
