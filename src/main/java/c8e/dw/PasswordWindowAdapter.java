/*
 * Relays only window-closing events to this_windowClosing on the given PasswordDialog; other
 * window events use WindowAdapter's empty defaults.
 */
package c8e.dw;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PasswordWindowAdapter extends WindowAdapter {
  private PasswordDialog adaptee;
    public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }

  PasswordWindowAdapter(PasswordDialog adaptee) {
    this.adaptee = adaptee;
  }
}
