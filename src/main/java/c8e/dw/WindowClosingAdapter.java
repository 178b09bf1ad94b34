package c8e.dw;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards the window-closing event to this_windowClosing on the d instance given at construction.
 */
class WindowClosingAdapter extends WindowAdapter {
  private d adaptee;
    public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }

  WindowClosingAdapter(d adaptee) {
    this.adaptee = adaptee;
  }
}
