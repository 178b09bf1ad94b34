// Stand-in for the JBCL MatrixSelectionEvent: 0x1001/0x1002 item added/removed, 0x2001/0x2002 range added/removed,
// 0x3001 selection cleared, 0x3002 selection changed.
package com.borland.jbcl.model;

import java.util.EventObject;

public class MatrixSelectionEvent extends EventObject {
    public static final int ITEM_ADDED = 0x1001;
    public static final int ITEM_REMOVED = 0x1002;
    public static final int RANGE_ADDED = 0x2001;
    public static final int RANGE_REMOVED = 0x2002;
    public static final int SELECTION_CLEARED = 0x3001;
    public static final int SELECTION_CHANGED = 0x3002;

    private final int change;
    private final MatrixSelection selection;

    public MatrixSelectionEvent(Object source, int change, MatrixSelection selection) {
        super(source);
        this.change = change;
        this.selection = selection;
    }

    public int getChange() {
        return change;
    }

    public MatrixSelection getSelection() {
        return selection;
    }

    public void dispatch(MatrixSelectionListener l) {
        switch (change & 0xF000) {
        case 0x1000: l.selectionItemChanged(this); break;
        case 0x2000: l.selectionRangeChanged(this); break;
        default: l.selectionChanged(this);
        }
    }
}
