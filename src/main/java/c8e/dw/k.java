/*
 * Forwards each action event to the PasswordDialog given at construction by calling its
 * buttonCancel_actionPerformed.
 */
package c8e.dw;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Cancel button's action to PasswordDialog.buttonCancel_actionPerformed.
 */
class k implements ActionListener {
  /**
   * Set once, in the constructor.
   */
  private PasswordDialog adaptee;

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonCancel_actionPerformed(e);
  }

  k(PasswordDialog adaptee) {
    this.adaptee = adaptee;
  }
}
