/*
 * Relays every button action event it receives to buttonCancel_actionPerformed on the
 * c8e.dialogs.LoginDialog passed to its constructor.
 */
package c8e.dw;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonAdapter implements ActionListener {
  private c8e.dialogs.LoginDialog adaptee;
    public void actionPerformed(ActionEvent e) {
    adaptee.buttonCancel_actionPerformed(e);
  }

  CancelButtonAdapter(c8e.dialogs.LoginDialog adaptee) {
    this.adaptee = adaptee;
  }
}
