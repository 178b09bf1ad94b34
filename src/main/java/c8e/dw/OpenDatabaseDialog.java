/*
 * Puts an OpenDatabasePanel in a dialog, modal with the CV_OpenDBByName title by default, and
 * centers it after packing so the packed size is used. visualDatabasePanel is only stored in a
 * public field here, and openDatabaseFromDirectory just delegates to the panel.
 */
package c8e.dw;

import COM.telvarel.ui.panel.OpenDatabasePanel;

import java.awt.Frame;

import javax.swing.JDialog;

public class OpenDatabaseDialog extends JDialog {
  OpenDatabasePanel panel1 = new OpenDatabasePanel();
  public c8e.ea.r visualDatabasePanel;

  public void jbInit() throws Exception {
    addWindowListener(new app.bririrex.DisposeOnCloseAdapter());
  }

  public void postInit() {
    c8e.eb.b.centerOnScreen(this);
    panel1.setDefaultFocus();
  }

  public void openDatabaseFromDirectory() {
    panel1.openDatabaseFromDirectory();
  }

  public OpenDatabaseDialog(Frame frame, String title, boolean modal, c8e.ea.r visualDatabasePanel) {
    super(frame, title, modal);
    this.visualDatabasePanel = visualDatabasePanel;
    // An exception at any step skips the remaining ones and is only printed.
    try {
      jbInit();
      getContentPane().add(panel1);
      pack();
      postInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }

  public OpenDatabaseDialog(Frame frame, c8e.ea.r visualDatabasePanel) {
    this(frame, c8e.e.aq.getTextMessage("CV_OpenDBByName"), true, visualDatabasePanel);
  }
}
