// Stand-in for the JBCL GraphSelection: the selected nodes of a tree.
package com.borland.jbcl.model;

public interface GraphSelection {
    int getCount();

    GraphLocation[] getAll();
}
