// Stand-in for the JBCL XYLayout: places components at absolute XYConstraints bounds.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2 {
    private final Map<Component, XYConstraints> constraints = new HashMap<>();
    private int width = -1, height = -1;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void addLayoutComponent(Component comp, Object c) {
        constraints.put(comp, c instanceof XYConstraints ? (XYConstraints) c : new XYConstraints(0, 0, -1, -1));
    }

    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, null);
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    private Rectangle bounds(Component comp) {
        XYConstraints c = constraints.getOrDefault(comp, new XYConstraints(0, 0, -1, -1));
        Dimension pref = (c.width < 0 || c.height < 0) ? comp.getPreferredSize() : null;
        return new Rectangle(c.x, c.y, c.width < 0 ? pref.width : c.width, c.height < 0 ? pref.height : c.height);
    }

    private Dimension size(Container parent, boolean preferred) {
        Insets in = parent.getInsets();
        Rectangle box = new Rectangle();
        for (Component comp : parent.getComponents())
            if (comp.isVisible())
                box = box.union(bounds(comp));
        int w = width >= 0 && preferred ? width : box.x + box.width;
        int h = height >= 0 && preferred ? height : box.y + box.height;
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, false);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        for (Component comp : parent.getComponents()) {
            Rectangle r = bounds(comp);
            comp.setBounds(r.x + in.left, r.y + in.top, r.width, r.height);
        }
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }
}
