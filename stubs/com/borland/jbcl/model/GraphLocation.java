// Stand-in for the JBCL GraphLocation: a node position in a tree model.
package com.borland.jbcl.model;

public interface GraphLocation {
    GraphLocation getParent();

    GraphLocation[] getChildren();

    boolean hasChildren();
}
