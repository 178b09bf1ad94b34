// Stand-in for the JBCL SelectableItemPainter: fills the selection background, then lets another painter draw.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class SelectableItemPainter implements ItemPainter {
    private final ItemPainter painter;

    public SelectableItemPainter(ItemPainter painter) {
        this.painter = painter;
    }

    public Dimension getPreferredSize(Object item, Graphics g, int state, ItemPaintSite site) {
        return painter.getPreferredSize(item, g, state, site);
    }

    public void paint(Object item, Graphics g, Rectangle r, int state, ItemPaintSite site) {
        if ((state & SELECTED) != 0 && site.getBackground() != null) {
            g.setColor(site.getBackground());
            g.fillRect(r.x, r.y, r.width, r.height);
        }
        painter.paint(item, g, r, state, site);
    }
}
