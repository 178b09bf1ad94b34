/*
 * Relays every key press it receives to the cancelButton_keyPressed handler of the
 * SaveChangesDialog passed in at construction.
 */
package c8e.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CancelKeyAdapter extends KeyAdapter {
  SaveChangesDialog adaptee;

  public void keyPressed(KeyEvent e) {
    adaptee.cancelButton_keyPressed(e);
  }

  CancelKeyAdapter(SaveChangesDialog adaptee) {
    this.adaptee = adaptee;
  }
}
