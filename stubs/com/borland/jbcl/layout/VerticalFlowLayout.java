// Stand-in for the JBCL VerticalFlowLayout: stacks components top to bottom, each as wide as the container.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {
    private int hgap = 5, vgap = 5;

    public void setHgap(int hgap) {
        this.hgap = hgap;
    }

    public void setVgap(int vgap) {
        this.vgap = vgap;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    private Dimension size(Container parent, boolean preferred) {
        Insets in = parent.getInsets();
        int w = 0, h = vgap;
        for (Component comp : parent.getComponents()) {
            if (!comp.isVisible())
                continue;
            Dimension d = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
            w = Math.max(w, d.width);
            h += d.height + vgap;
        }
        return new Dimension(w + 2 * hgap + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, false);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int width = parent.getWidth() - in.left - in.right - 2 * hgap;
        int y = in.top + vgap;
        for (Component comp : parent.getComponents()) {
            if (!comp.isVisible())
                continue;
            int h = comp.getPreferredSize().height;
            comp.setBounds(in.left + hgap, y, width, h);
            y += h + vgap;
        }
    }
}
