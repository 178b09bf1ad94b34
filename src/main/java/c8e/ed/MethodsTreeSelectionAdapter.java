/*
 * Forwards selection changes in the methods tree to the owning inspector panel's
 * methodsTree_selectionChanged handler.
 */
package c8e.ed;

import com.borland.jbcl.model.GraphSelectionAdapter;
import com.borland.jbcl.model.GraphSelectionEvent;

class MethodsTreeSelectionAdapter extends GraphSelectionAdapter{

	ObjectInspectorPanel adaptee;
	public void selectionChanged(GraphSelectionEvent e)
	{
		adaptee.methodsTree_selectionChanged(e);
	}
	MethodsTreeSelectionAdapter(ObjectInspectorPanel adaptee)
	{
		this.adaptee = adaptee;
	}
}
