// Stand-in for the JBCL MatrixModelEvent: a content (0x1_) or structure (0x2_) change of a matrix model.
package com.borland.jbcl.model;

import com.borland.jb.util.DispatchableEvent;

import java.util.EventListener;
import java.util.EventObject;

public class MatrixModelEvent extends EventObject implements DispatchableEvent {
    public static final int ITEM_CHANGED = 0x11;
    public static final int STRUCTURE_CHANGED = 0x20;
    public static final int ROW_ADDED = 0x21;
    public static final int ROW_REMOVED = 0x22;
    public static final int COLUMN_ADDED = 0x23;
    public static final int COLUMN_REMOVED = 0x24;

    private final int change;
    private final MatrixLocation location;

    public MatrixModelEvent(Object source, int change, MatrixLocation location) {
        super(source);
        this.change = change;
        this.location = location;
    }

    public int getChange() {
        return change;
    }

    public MatrixLocation getLocation() {
        return location;
    }

    public boolean isStructureChange() {
        return (change & STRUCTURE_CHANGED) != 0;
    }

    public void dispatch(EventListener listener) {
        if (isStructureChange())
            ((MatrixModelListener) listener).modelStructureChanged(this);
        else
            ((MatrixModelListener) listener).modelContentChanged(this);
    }
}
