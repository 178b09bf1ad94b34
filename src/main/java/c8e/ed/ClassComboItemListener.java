/*
 * Forwards item-state changes from a combo box to the owning inspector panel's class-combo
 * handler, held as adaptee.
 */
package c8e.ed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ClassComboItemListener
	implements ItemListener
{
	ObjectInspectorPanel adaptee;
	public void itemStateChanged(ItemEvent e)
	{
		adaptee.classComboBox_itemStateChanged(e);
	}
	ClassComboItemListener(ObjectInspectorPanel adaptee)
	{
		this.adaptee = adaptee;
	}
}
