// Stand-in for the JBCL FocusableItemPainter: lets another painter draw, then outlines the item when it has focus.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class FocusableItemPainter implements ItemPainter {
    private final ItemPainter painter;

    public FocusableItemPainter(ItemPainter painter) {
        this.painter = painter;
    }

    public Dimension getPreferredSize(Object item, Graphics g, int state, ItemPaintSite site) {
        return painter.getPreferredSize(item, g, state, site);
    }

    public void paint(Object item, Graphics g, Rectangle r, int state, ItemPaintSite site) {
        painter.paint(item, g, r, state, site);
        if ((state & FOCUSED) != 0) {
            g.setColor(site.getForeground());
            g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
        }
    }
}
