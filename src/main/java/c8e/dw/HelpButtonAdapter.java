/*
 * Relays every action event it receives to buttonHelp_actionPerformed on the
 * c8e.dialogs.LoginDialog passed to its constructor.
 */
package c8e.dw;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpButtonAdapter implements ActionListener {
  private c8e.dialogs.LoginDialog adaptee;

    public void actionPerformed(ActionEvent e) {
    adaptee.buttonHelp_actionPerformed(e);
  }

  HelpButtonAdapter(c8e.dialogs.LoginDialog adaptee) {
    this.adaptee = adaptee;
  }
}
