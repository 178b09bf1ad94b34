// Stand-in for the JBCL HeaderView: a grid's column header (HORIZONTAL) or row header (VERTICAL), source of HeaderEvents.
package com.borland.jbcl.view;

public class HeaderView {
    private final int orientation;

    public HeaderView(int orientation) {
        this.orientation = orientation;
    }

    /** SwingConstants.HORIZONTAL (column header) or SwingConstants.VERTICAL (row header). */
    public int getOrientation() {
        return orientation;
    }
}
