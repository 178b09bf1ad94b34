/*
 * Relays each action event to the cancel handler of the LoginDialog passed in at construction,
 * which records result code 8 and disposes the dialog.
 */
package c8e.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Cancel button clicks to LoginDialog.
 */
class CancelActionListener implements ActionListener {
  LoginDialog adaptee;

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonCancel_actionPerformed(e);
  }

  CancelActionListener(LoginDialog adaptee) {
    this.adaptee = adaptee;
  }
}
