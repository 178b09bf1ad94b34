/*
 * Forwards action events from the execute button to ObjectInspectorPanel, which then runs the
 * currently selected method.
 */
package c8e.ed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExecuteButtonListener implements ActionListener {

  ObjectInspectorPanel adaptee;

  public void actionPerformed(ActionEvent e)
  {
    adaptee.executeButton_actionPerformed(e);
  }

  ExecuteButtonListener(ObjectInspectorPanel adaptee)
  {
    this.adaptee = adaptee;
  }
}
