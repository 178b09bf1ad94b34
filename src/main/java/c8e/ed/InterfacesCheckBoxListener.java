/*
 * Forwards check box state changes to ObjectInspectorPanel, which switches the combo box between
 * superclasses and interfaces.
 */
package c8e.ed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class InterfacesCheckBoxListener implements ItemListener
{
  ObjectInspectorPanel adaptee;

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.interfacesCheckBox_itemStateChanged(e);
  }

  InterfacesCheckBoxListener(ObjectInspectorPanel adaptee)
  {
    this.adaptee = adaptee;
  }
}
