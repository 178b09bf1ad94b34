/*
 * Dialog that hosts a given panel. The constructor adds the panel and packs, then postInit sets a
 * 640 by 480 size and disposes the dialog on close. Setup exceptions are only printed.
 */
package c8e.ed;

import COM.telvarel.ui.panel.CloudscapePanel;

import app.bririrex.DisposeOnCloseAdapter;

import java.awt.Frame;

import javax.swing.JDialog;

public class InspectorDialog extends JDialog {

CloudscapePanel panel1 = null;

public void postInit() {
    this.setSize(640, 480);
  	this.addWindowListener(new DisposeOnCloseAdapter());
}

public void jbInit() throws Exception {
}

public InspectorDialog(CloudscapePanel dialogPanel, Frame frame, String title, boolean modal, Object inspectObject) {
    super(frame, title, modal);
    this.panel1 = dialogPanel;
    try {
      jbInit();
      getContentPane().add(this.panel1);
      // Packing comes before postInit, so the fixed size set afterwards replaces the packed one.
      pack();
      postInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
}


}
