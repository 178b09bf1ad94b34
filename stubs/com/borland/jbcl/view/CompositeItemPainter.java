// Stand-in for the JBCL CompositeItemPainter: two painters side by side, the first at its preferred width.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class CompositeItemPainter implements ItemPainter {
    private final ItemPainter first, second;

    public CompositeItemPainter(ItemPainter first, ItemPainter second) {
        this.first = first;
        this.second = second;
    }

    public Dimension getPreferredSize(Object item, Graphics g, int state, ItemPaintSite site) {
        Dimension a = first.getPreferredSize(item, g, state, site), b = second.getPreferredSize(item, g, state, site);
        return new Dimension(a.width + b.width, Math.max(a.height, b.height));
    }

    public void paint(Object item, Graphics g, Rectangle r, int state, ItemPaintSite site) {
        int w = Math.min(first.getPreferredSize(item, g, state, site).width, r.width);
        first.paint(item, g, new Rectangle(r.x, r.y, w, r.height), state, site);
        second.paint(item, g, new Rectangle(r.x + w, r.y, r.width - w, r.height), state, site);
    }
}
