// Stand-in for the JBCL graph model event: a new root, children added to or removed from a node, or an item changed.
package com.borland.jbcl.model;

import java.util.EventObject;

public class GraphModelEvent extends EventObject {
    public static final int ROOT_CHANGED = 1;
    public static final int NODE_ADDED = 2;
    public static final int CHILDREN_REMOVED = 3;
    public static final int ITEM_CHANGED = 4;

    private final int change;
    private final GraphLocation location;
    private final GraphLocation[] children;

    public GraphModelEvent(GraphModel source, int change, GraphLocation location, GraphLocation[] children) {
        super(source);
        this.change = change;
        this.location = location;
        this.children = children;
    }

    public int getChange() {
        return change;
    }

    /** The new root, the added node, the node whose children went, or the changed node. */
    public GraphLocation getLocation() {
        return location;
    }

    public GraphLocation[] getChildren() {
        return children;
    }
}
