/*
 * Forwards every action event it receives to the menuPastOpen_actionPerformed handler of the v
 * instance given at construction.
 */
package c8e.ea;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuPastOpenAdapter implements ActionListener {
  v adaptee;

  MenuPastOpenAdapter(v adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.menuPastOpen_actionPerformed(e);
  }
}
