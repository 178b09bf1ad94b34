// Stand-in for the JBCL ItemPaintSite: colours, font and alignment of the place an item is painted in.
package com.borland.jbcl.model;

import java.awt.Color;
import java.awt.Font;

public interface ItemPaintSite {
    Color getForeground();

    /** The background for the state being painted (the selection colour when selected). */
    Color getBackground();

    Font getFont();

    int getAlignment();
}
