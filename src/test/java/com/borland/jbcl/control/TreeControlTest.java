package com.borland.jbcl.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.borland.jbcl.model.BasicTreeContainer;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.LinkedTreeNode;
import com.borland.jbcl.view.TreeAdapter;
import com.borland.jbcl.view.TreeEvent;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JTree;
import org.junit.Test;

public class TreeControlTest {
    /** The listener swaps a null placeholder for real children when a node expands, before they are shown. */
    @Test
    public void nodeExpandedComesBeforeChildrenShow() throws Exception {
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            TreeControl tree = new TreeControl();
            BasicTreeContainer container = new BasicTreeContainer();
            tree.setModel(container);
            List<Object> seen = new ArrayList<>();
            tree.addTreeListener(new TreeAdapter() {
                public void nodeExpanded(TreeEvent e) {
                    LinkedTreeNode node = (LinkedTreeNode) e.getLocation();
                    seen.add(container.get(node.getFirstChild()));
                    container.removeChildren(node);
                    container.addChild(node, "child 1");
                    container.addChild(node, "child 2");
                }
            });
            GraphLocation root = tree.setRoot("root");
            tree.addChild(root, null);
            tree.expand(root);
            JTree jtree = (JTree) tree.getViewport().getView();
            assertEquals(1, seen.size());
            assertNull(seen.get(0));
            assertEquals(3, jtree.getRowCount());
            assertEquals("child 2", tree.get((GraphLocation) jtree.getPathForRow(2).getLastPathComponent()));
        });
    }
}
