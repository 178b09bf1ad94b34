/*
 * Relays each action event to the cancelButton_actionPerformed handler of the SaveChangesDialog
 * given to the constructor.
 */
package c8e.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCancelListener implements ActionListener {
  SaveChangesDialog adaptee;

  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }

  DialogCancelListener(SaveChangesDialog adaptee) {
    this.adaptee = adaptee;
  }
}
