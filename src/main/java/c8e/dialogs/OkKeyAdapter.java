/*
 * Relays every key press to the okButton_keyPressed handler of the given SaveChangesDialog.
 */
package c8e.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class OkKeyAdapter extends KeyAdapter {
  SaveChangesDialog adaptee;

  public void keyPressed(KeyEvent e) {
    adaptee.okButton_keyPressed(e);
  }

  OkKeyAdapter(SaveChangesDialog adaptee) {
    this.adaptee = adaptee;
  }
}
