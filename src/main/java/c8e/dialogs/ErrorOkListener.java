/*
 * Relays each action event to the ErrorDialog's OK handler, which disposes that dialog.
 */
package c8e.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ErrorOkListener implements ActionListener {
  ErrorDialog adaptee;

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonOK_actionPerformed(e);
  }

  ErrorOkListener(ErrorDialog adaptee) {
    this.adaptee = adaptee;
  }
}
