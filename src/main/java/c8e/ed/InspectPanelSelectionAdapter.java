/*
 * Relays selection changes in the panel's object tree to ObjectInspectorPanel, which clears
 * returned results and refreshes the class list.
 */
package c8e.ed;

import com.borland.jbcl.model.GraphSelectionAdapter;
import com.borland.jbcl.model.GraphSelectionEvent;

class InspectPanelSelectionAdapter extends GraphSelectionAdapter {
  ObjectInspectorPanel adaptee;

  public void selectionChanged(GraphSelectionEvent e)
  {
    adaptee.objectInspectorPanel1_selectionChanged(e);
  }

  InspectPanelSelectionAdapter(ObjectInspectorPanel adaptee)
  {
    this.adaptee = adaptee;
  }
}
