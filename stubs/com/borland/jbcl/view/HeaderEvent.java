// Stand-in for the JBCL HeaderEvent: a click on a grid header item; the source is the HeaderView.
package com.borland.jbcl.view;

import java.util.EventObject;

public class HeaderEvent extends EventObject {
    private final int index;

    public HeaderEvent(HeaderView source, int index) {
        super(source);
        this.index = index;
    }

    /** The column (column header) or row (row header) clicked. */
    public int getIndex() {
        return index;
    }
}
