/*
 * Relays only window-closing events to this_windowClosing on the given TypeMapDialog; other window
 * events do nothing.
 */
package c8e.dw;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TypeMapWindowAdapter extends WindowAdapter {
  private TypeMapDialog adaptee;
    public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }

  TypeMapWindowAdapter(TypeMapDialog adaptee) {
    this.adaptee = adaptee;
  }
}
