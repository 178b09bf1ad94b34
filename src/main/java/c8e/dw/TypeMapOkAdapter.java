/*
 * Relays each action event to buttonOk_actionPerformed on the given TypeMapDialog, the method that
 * hands the map to saveTypeMap.
 */
package c8e.dw;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TypeMapOkAdapter implements ActionListener {
  private TypeMapDialog adaptee;
    public void actionPerformed(ActionEvent e) {
    adaptee.buttonOk_actionPerformed(e);
  }

  TypeMapOkAdapter(TypeMapDialog adaptee) {
    this.adaptee = adaptee;
  }
}
