package objectinspector;

import com.borland.jbcl.view.TreeAdapter;
import com.borland.jbcl.view.TreeEvent;

/**
 * Forwards tree node expansion to the owning InspectPanel.
 */
class TreeExpandAdapter extends TreeAdapter {
  InspectPanel adaptee;

  public void nodeExpanded(TreeEvent e)
  {
    adaptee.treeControl1_nodeExpanded(e);
  }

  TreeExpandAdapter(InspectPanel adaptee)
  {
    this.adaptee = adaptee;
  }
}
