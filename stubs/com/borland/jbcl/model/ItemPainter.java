// Stand-in for the JBCL ItemPainter: draws one item (grid cell, tree node) into a rectangle.
// State bits: SELECTED, FOCUSED, DISABLED. Alignment (ItemPaintSite): LEFT 1, CENTER 2, RIGHT 3 (0 = left).
package com.borland.jbcl.model;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public interface ItemPainter {
    int SELECTED = 1;
    int FOCUSED = 2;
    int DISABLED = 4;

    int LEFT = 1;
    int CENTER = 2;
    int RIGHT = 3;

    Dimension getPreferredSize(Object item, Graphics g, int state, ItemPaintSite site);

    void paint(Object item, Graphics g, Rectangle rect, int state, ItemPaintSite site);
}
