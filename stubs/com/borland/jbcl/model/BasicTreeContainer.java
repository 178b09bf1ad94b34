// Stand-in for the JBCL BasicTreeContainer: a tree model of LinkedTreeNodes, each holding an item (null allowed).
package com.borland.jbcl.model;

import java.util.concurrent.CopyOnWriteArrayList;

public class BasicTreeContainer implements GraphModel {
    private LinkedTreeNode root;
    private final CopyOnWriteArrayList<GraphModelListener> listeners = new CopyOnWriteArrayList<>();

    public GraphLocation getRoot() {
        return root;
    }

    public GraphLocation setRoot(Object item) {
        root = item == null ? null : new LinkedTreeNode(null, item);
        fire(GraphModelEvent.ROOT_CHANGED, root, null);
        return root;
    }

    public GraphLocation addChild(GraphLocation parent, Object item) {
        LinkedTreeNode child = ((LinkedTreeNode) parent).append(item);
        fire(GraphModelEvent.NODE_ADDED, child, null);
        return child;
    }

    public void removeChildren(GraphLocation parent) {
        LinkedTreeNode p = (LinkedTreeNode) parent;
        GraphLocation[] old = p.getChildren();
        p.firstChild = null;
        for (GraphLocation g : old)
            ((LinkedTreeNode) g).parent = null;
        if (old.length > 0)
            fire(GraphModelEvent.CHILDREN_REMOVED, p, old);
    }

    public void removeAll() {
        setRoot(null);
    }

    public Object get(GraphLocation location) {
        return location == null ? null : ((LinkedTreeNode) location).item;
    }

    public void set(GraphLocation location, Object item) {
        ((LinkedTreeNode) location).item = item;
        fire(GraphModelEvent.ITEM_CHANGED, location, null);
    }

    public void addModelListener(GraphModelListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeModelListener(GraphModelListener listener) {
        listeners.remove(listener);
    }

    private void fire(int change, GraphLocation location, GraphLocation[] children) {
        GraphModelEvent e = new GraphModelEvent(this, change, location, children);
        for (GraphModelListener l : listeners)
            l.modelChanged(e);
    }
}
