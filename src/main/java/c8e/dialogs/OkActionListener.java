/*
 * Relays each action event to the okButton_actionPerformed handler of the SaveChangesDialog given
 * to the constructor.
 */
package c8e.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener implements ActionListener {
  SaveChangesDialog adaptee;

  public void actionPerformed(ActionEvent e) {
    adaptee.okButton_actionPerformed(e);
  }

  OkActionListener(SaveChangesDialog adaptee) {
    this.adaptee = adaptee;
  }
}
