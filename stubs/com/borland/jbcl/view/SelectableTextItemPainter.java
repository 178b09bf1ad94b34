// Stand-in for the JBCL SelectableTextItemPainter: paints an item's text, with the selection background when selected.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import javax.swing.JLabel;

public class SelectableTextItemPainter implements ItemPainter {
    private static final Component METRICS = new JLabel();

    private static FontMetrics metrics(Graphics g, ItemPaintSite site) {
        Font font = site != null && site.getFont() != null ? site.getFont() : METRICS.getFont();
        return g != null ? g.getFontMetrics(font) : METRICS.getFontMetrics(font);
    }

    public Dimension getPreferredSize(Object item, Graphics g, int state, ItemPaintSite site) {
        FontMetrics fm = metrics(g, site);
        return new Dimension(fm.stringWidth(item == null ? "" : item.toString()) + 4, fm.getHeight() + 2);
    }

    public void paint(Object item, Graphics g, Rectangle r, int state, ItemPaintSite site) {
        if ((state & SELECTED) != 0 && site.getBackground() != null) {
            g.setColor(site.getBackground());
            g.fillRect(r.x, r.y, r.width, r.height);
        }
        String text = item == null ? "" : item.toString();
        if (site.getFont() != null)
            g.setFont(site.getFont());
        FontMetrics fm = g.getFontMetrics();
        int w = fm.stringWidth(text);
        int x;
        switch (site.getAlignment()) {
        case CENTER: x = r.x + (r.width - w) / 2; break;
        case RIGHT: x = r.x + r.width - w - 2; break;
        default: x = r.x + 2;
        }
        int y = r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent();
        g.setColor((state & DISABLED) != 0 ? Color.gray : site.getForeground());
        Rectangle clip = g.getClipBounds();
        g.clipRect(r.x, r.y, r.width, r.height);
        g.drawString(text, x, y);
        g.setClip(clip);
    }
}
