package c8e.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Cancel button clicks to ConnectionSettingsDialog.
 */
class CancelActionListener implements ActionListener {
  ConnectionSettingsDialog adaptee;

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonCancel_actionPerformed(e);
  }

  CancelActionListener(ConnectionSettingsDialog adaptee) {
    this.adaptee = adaptee;
  }
}
