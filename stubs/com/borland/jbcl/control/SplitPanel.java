// Stand-in for the JBCL SplitPanel: panes placed with PaneConstraints become nested JSplitPanes. Adding X at
// position P of the pane named N splits N's place, X on side P taking the given proportion; the first pane is the root.
package com.borland.jbcl.control;

import com.borland.jbcl.layout.PaneConstraints;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class SplitPanel extends JPanel {
    private final Map<String, Component> panes = new HashMap<>();

    public SplitPanel() {
        super(new BorderLayout());
    }

    protected void addImpl(Component comp, Object constraints, int index) {
        if (!(constraints instanceof PaneConstraints)) {
            super.addImpl(comp, constraints, index);
            return;
        }
        PaneConstraints pc = (PaneConstraints) constraints;
        Component target = panes.get(pc.splitComponentName);
        panes.put(pc.name, comp);
        Component root = getComponentCount() > 0 ? getComponent(0) : null;
        if (root == null) {
            super.addImpl(comp, BorderLayout.CENTER, -1);
            return;
        }
        if (target == null || target == comp)
            target = root; // an unknown pane name splits the whole panel
        String pos = pc.position;
        boolean horizontal = PaneConstraints.LEFT.equals(pos) || PaneConstraints.RIGHT.equals(pos);
        boolean compFirst = PaneConstraints.LEFT.equals(pos) || PaneConstraints.TOP.equals(pos);
        Container parent = target.getParent();
        JSplitPane split = new JSplitPane(horizontal ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT);
        split.setContinuousLayout(true);
        if (parent instanceof JSplitPane) {
            JSplitPane p = (JSplitPane) parent;
            boolean left = p.getLeftComponent() == target;
            int location = p.getDividerLocation();
            p.remove(target);
            if (left)
                p.setLeftComponent(split);
            else
                p.setRightComponent(split);
            p.setDividerLocation(location);
        } else {
            remove(target);
            super.addImpl(split, BorderLayout.CENTER, -1);
        }
        split.setLeftComponent(compFirst ? comp : target);
        split.setRightComponent(compFirst ? target : comp);
        double share = Math.max(0f, Math.min(1f, pc.proportion));
        double leftShare = compFirst ? share : 1 - share;
        split.setResizeWeight(leftShare);
        split.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                if (split.getWidth() > 0 && split.getHeight() > 0) {
                    split.setDividerLocation(leftShare);
                    split.removeComponentListener(this);
                }
            }
        });
        revalidate();
    }
}
