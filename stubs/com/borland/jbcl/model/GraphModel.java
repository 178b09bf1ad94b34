// Stand-in for the JBCL GraphModel: read access to a tree of items, with change events.
package com.borland.jbcl.model;

public interface GraphModel {
    GraphLocation getRoot();

    Object get(GraphLocation location);

    void addModelListener(GraphModelListener listener);

    void removeModelListener(GraphModelListener listener);
}
