/*
 * Relays each action event to the package-private buttonOK_actionPerformed of the PasswordDialog
 * given to its constructor.
 */
package c8e.dw;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordOkAdapter implements ActionListener {
  private PasswordDialog adaptee;
    public void actionPerformed(ActionEvent e) {
    adaptee.buttonOK_actionPerformed(e);
  }

  PasswordOkAdapter(PasswordDialog adaptee) {
    this.adaptee = adaptee;
  }
}
