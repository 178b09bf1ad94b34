// Stand-in for the JBCL SingleGraphSelection: a selection of at most one tree node.
package com.borland.jbcl.model;

public class SingleGraphSelection implements GraphSelection {
    private final GraphLocation location;

    public SingleGraphSelection(GraphLocation location) {
        this.location = location;
    }

    public int getCount() {
        return location == null ? 0 : 1;
    }

    public GraphLocation[] getAll() {
        return location == null ? new GraphLocation[0] : new GraphLocation[] {location};
    }
}
