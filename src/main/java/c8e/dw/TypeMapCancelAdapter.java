/*
 * Relays each action event to buttonCancel_actionPerformed on the given TypeMapDialog, which
 * clears its map and disposes.
 */
package c8e.dw;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TypeMapCancelAdapter implements ActionListener {
  private TypeMapDialog adaptee;
    public void actionPerformed(ActionEvent e) {
    adaptee.buttonCancel_actionPerformed(e);
  }

  TypeMapCancelAdapter(TypeMapDialog adaptee) {
    this.adaptee = adaptee;
  }
}
