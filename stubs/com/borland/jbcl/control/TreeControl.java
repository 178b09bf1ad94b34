// Stand-in for the JBCL tree control: a JScrollPane around a JTree over a GraphModel (a BasicTreeContainer of
// LinkedTreeNodes), items drawn by the ViewManager's painter. nodeExpanded is sent before a node's children are
// shown (TreeWillExpandListener), so a listener can fill them in then.
package com.borland.jbcl.control;

import com.borland.jbcl.model.BasicTreeContainer;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphModel;
import com.borland.jbcl.model.GraphModelEvent;
import com.borland.jbcl.model.GraphModelListener;
import com.borland.jbcl.model.GraphSelection;
import com.borland.jbcl.model.GraphSelectionEvent;
import com.borland.jbcl.model.GraphSelectionListener;
import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;
import com.borland.jbcl.model.ViewManager;
import com.borland.jbcl.view.SelectableTextItemPainter;
import com.borland.jbcl.view.TreeEvent;
import com.borland.jbcl.view.TreeListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class TreeControl extends JScrollPane {
    private static final ItemPainter TEXT_PAINTER = new SelectableTextItemPainter();

    private final ModelAdapter adapter = new ModelAdapter();
    private final JTree tree = new JTree(adapter);
    private final List<GraphSelectionListener> selectionListeners = new CopyOnWriteArrayList<>();
    private final List<TreeListener> treeListeners = new CopyOnWriteArrayList<>();
    private GraphModel model;
    private ViewManager viewManager;

    public TreeControl() {
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new Renderer());
        tree.addTreeWillExpandListener(new TreeWillExpandListener() {
            public void treeWillExpand(TreeExpansionEvent e) {
                TreeEvent te = new TreeEvent(TreeControl.this, (GraphLocation) e.getPath().getLastPathComponent());
                for (TreeListener l : treeListeners)
                    l.nodeExpanded(te);
            }

            public void treeWillCollapse(TreeExpansionEvent e) {
            }
        });
        tree.addTreeSelectionListener(e -> {
            GraphSelectionEvent ge = new GraphSelectionEvent(this);
            for (GraphSelectionListener l : selectionListeners)
                l.selectionChanged(ge);
        });
        setViewportView(tree);
    }

    // --- model --------------------------------------------------------------------------------

    public GraphModel getModel() {
        return model;
    }

    public void setModel(GraphModel newModel) {
        if (model != null)
            model.removeModelListener(adapter);
        model = newModel;
        if (model != null)
            model.addModelListener(adapter);
        adapter.rootChanged();
    }

    private BasicTreeContainer container() {
        if (!(model instanceof BasicTreeContainer))
            setModel(new BasicTreeContainer());
        return (BasicTreeContainer) model;
    }

    public GraphLocation getRoot() {
        return model == null ? null : model.getRoot();
    }

    public GraphLocation setRoot(Object item) {
        return container().setRoot(item);
    }

    public GraphLocation addChild(GraphLocation parent, Object item) {
        return container().addChild(parent, item);
    }

    public void removeAllItems() {
        container().removeAll();
    }

    public Object get(GraphLocation location) {
        return model == null ? null : model.get(location);
    }

    public void setViewManager(ViewManager viewManager) {
        this.viewManager = viewManager;
        tree.repaint();
    }

    public void setEditInPlace(boolean edit) {
        tree.setEditable(edit);
    }

    // --- expansion ----------------------------------------------------------------------------

    private static TreePath path(GraphLocation location) {
        LinkedList<Object> nodes = new LinkedList<>();
        for (GraphLocation l = location; l != null; l = l.getParent())
            nodes.addFirst(l);
        return new TreePath(nodes.toArray());
    }

    public void expand(GraphLocation location) {
        if (location != null)
            tree.expandPath(path(location));
    }

    public void collapse(GraphLocation location) {
        if (location != null)
            tree.collapsePath(path(location));
    }

    /** Expands the node, then (with the children its expansion produced) every node below it. */
    public void expandAll(GraphLocation location) {
        if (location == null)
            return;
        expand(location);
        for (GraphLocation child : location.getChildren())
            expandAll(child);
    }

    public void addTreeListener(TreeListener listener) {
        treeListeners.add(listener);
    }

    // --- selection ----------------------------------------------------------------------------

    public GraphSelection getSelection() {
        TreePath[] paths = tree.getSelectionPaths();
        GraphLocation[] all = new GraphLocation[paths == null ? 0 : paths.length];
        for (int i = 0; i < all.length; i++)
            all[i] = (GraphLocation) paths[i].getLastPathComponent();
        return new GraphSelection() {
            public int getCount() {
                return all.length;
            }

            public GraphLocation[] getAll() {
                return all.clone();
            }
        };
    }

    public void setSelection(GraphSelection selection) {
        List<TreePath> paths = new ArrayList<>();
        for (GraphLocation l : selection.getAll())
            paths.add(path(l));
        if (paths.isEmpty())
            tree.clearSelection();
        else
            tree.setSelectionPaths(paths.toArray(new TreePath[0]));
    }

    public void addSelectionListener(GraphSelectionListener listener) {
        selectionListeners.add(listener);
    }

    /** Mouse listeners also hear the tree itself (points in the tree's own, scrolled, coordinates). */
    public synchronized void addMouseListener(MouseListener l) {
        super.addMouseListener(l);
        if (tree != null)
            tree.addMouseListener(l);
    }

    private class ModelAdapter implements TreeModel, GraphModelListener {
        private final List<TreeModelListener> listeners = new CopyOnWriteArrayList<>();

        public Object getRoot() {
            return model == null ? null : model.getRoot();
        }

        public Object getChild(Object parent, int index) {
            return ((GraphLocation) parent).getChildren()[index];
        }

        public int getChildCount(Object parent) {
            return ((GraphLocation) parent).getChildren().length;
        }

        public boolean isLeaf(Object node) {
            return !((GraphLocation) node).hasChildren();
        }

        public int getIndexOfChild(Object parent, Object child) {
            return parent == null ? -1 : Arrays.asList(((GraphLocation) parent).getChildren()).indexOf(child);
        }

        public void valueForPathChanged(TreePath path, Object newValue) {
            container().set((GraphLocation) path.getLastPathComponent(), newValue);
        }

        public void addTreeModelListener(TreeModelListener l) {
            listeners.add(l);
        }

        public void removeTreeModelListener(TreeModelListener l) {
            listeners.remove(l);
        }

        void rootChanged() {
            Object root = getRoot();
            TreeModelEvent e = root == null ? new TreeModelEvent(this, (TreePath) null) : new TreeModelEvent(this, new Object[] {root});
            for (TreeModelListener l : listeners)
                l.treeStructureChanged(e);
            // JTree opens a new root that has children without asking; close it so nodeExpanded comes first
            if (root != null && !isLeaf(root) && tree != null && tree.isExpanded(new TreePath(root)))
                tree.collapsePath(new TreePath(root));
        }

        public void modelChanged(GraphModelEvent e) {
            GraphLocation at = e.getLocation();
            switch (e.getChange()) {
            case GraphModelEvent.ROOT_CHANGED:
                rootChanged();
                break;
            case GraphModelEvent.NODE_ADDED: {
                GraphLocation parent = at.getParent();
                TreeModelEvent te = new TreeModelEvent(this, path(parent), new int[] {getIndexOfChild(parent, at)}, new Object[] {at});
                for (TreeModelListener l : listeners)
                    l.treeNodesInserted(te);
                break;
            }
            case GraphModelEvent.CHILDREN_REMOVED: {
                GraphLocation[] gone = e.getChildren();
                int[] indexes = new int[gone.length];
                for (int i = 0; i < indexes.length; i++)
                    indexes[i] = i;
                TreeModelEvent te = new TreeModelEvent(this, path(at), indexes, gone);
                for (TreeModelListener l : listeners)
                    l.treeNodesRemoved(te);
                break;
            }
            default: {
                GraphLocation parent = at.getParent();
                TreeModelEvent te = parent == null ? new TreeModelEvent(this, path(at), null, null)
                        : new TreeModelEvent(this, path(parent), new int[] {getIndexOfChild(parent, at)}, new Object[] {at});
                for (TreeModelListener l : listeners)
                    l.treeNodesChanged(te);
            }
            }
        }
    }

    private class Renderer extends JComponent implements TreeCellRenderer, ItemPaintSite {
        private Object item;
        private int state;
        private boolean selected, active;

        public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean expanded,
                                                      boolean leaf, int row, boolean focus) {
            item = get((GraphLocation) value);
            selected = sel;
            active = true;
            state = (sel ? ItemPainter.SELECTED : 0) | (focus ? ItemPainter.FOCUSED : 0) | (t.isEnabled() ? 0 : ItemPainter.DISABLED);
            return this;
        }

        private ItemPainter painter() {
            ItemPainter p = viewManager == null ? null : viewManager.getPainter(item, state);
            return p != null ? p : TEXT_PAINTER;
        }

        public Dimension getPreferredSize() {
            if (item == null)
                return new Dimension(0, tree.getRowHeight() > 0 ? tree.getRowHeight() : 16);
            Dimension d = painter().getPreferredSize(item, null, state, this);
            return new Dimension(d.width, Math.max(d.height, tree.getRowHeight()));
        }

        protected void paintComponent(Graphics g) {
            if (item != null)
                painter().paint(item, g, new Rectangle(0, 0, getWidth(), getHeight()), state, this);
        }

        public Color getForeground() {
            if (!active)
                return super.getForeground();
            Color c = selected ? UIManager.getColor("Tree.selectionForeground") : tree.getForeground();
            return c != null ? c : Color.black;
        }

        public Color getBackground() {
            if (!active)
                return super.getBackground();
            Color c = selected ? UIManager.getColor("Tree.selectionBackground") : tree.getBackground();
            return c != null ? c : Color.white;
        }

        public Font getFont() {
            return tree == null ? super.getFont() : tree.getFont();
        }

        public int getAlignment() {
            return ItemPainter.LEFT;
        }
    }
}
