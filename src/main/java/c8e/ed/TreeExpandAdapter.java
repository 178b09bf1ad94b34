package c8e.ed;

import com.borland.jbcl.view.TreeAdapter;
import com.borland.jbcl.view.TreeEvent;

/**
 * Forwards tree node expansion to the owning InspectorPanel.
 */
class TreeExpandAdapter extends TreeAdapter {
  InspectorPanel adaptee;

  public void nodeExpanded(TreeEvent e)
  {
    adaptee.treeControl1_nodeExpanded(e);
  }

  TreeExpandAdapter(InspectorPanel adaptee)
  {
    this.adaptee = adaptee;
  }
}
