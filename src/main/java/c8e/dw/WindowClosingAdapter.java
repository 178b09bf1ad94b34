package c8e.dw;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards the window-closing event to this_windowClosing on the LoginDialog given at construction.
 */
public class WindowClosingAdapter extends WindowAdapter {
  private c8e.dialogs.LoginDialog adaptee;
    public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }

  public WindowClosingAdapter(c8e.dialogs.LoginDialog adaptee) {
    this.adaptee = adaptee;
  }
}
