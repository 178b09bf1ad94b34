/*
 * Relays key-press events to buttonOK_keyPressed on the given ErrorDialog; typed and released keys
 * fall to KeyAdapter's empty defaults.
 */
package c8e.dw;

import c8e.dialogs.ErrorDialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressedAdapter extends KeyAdapter {
  private ErrorDialog adaptee;

    public void keyPressed(KeyEvent e) {
    adaptee.buttonOK_keyPressed(e);
  }

  KeyPressedAdapter(ErrorDialog adaptee) {
    this.adaptee = adaptee;
  }
}
