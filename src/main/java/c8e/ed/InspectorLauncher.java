package c8e.ed;

import COM.telvarel.ui.panel.CloudscapePanel;

import c8e.ui.ApplicationUI;

import java.awt.Dialog;
import java.awt.Frame;

public class InspectorLauncher {

  boolean packFrame = false;

  public static void main(String[] args) throws Exception {
    boolean testObject = true;
    boolean testUI = false;
    if (args.length > 0)
    	(new Boolean(args[0])).booleanValue();
    if (args.length > 1)
    	(new Boolean(args[1])).booleanValue();


	Object testObj = null;
	try {
	       	// If the test class cannot be loaded, the stack trace is printed and the inspector
	       	// opens on null.
	       	testObj = Class.forName("COM.telvarel.ui.ObjectInspectTest").newInstance();
    }
    catch (Exception e) {
		e.printStackTrace();
    }

	new InspectorLauncher(testObj);
  }

  //Construct the application
  public InspectorLauncher() {
    this(null);
  }

  public InspectorLauncher(Object obj) {
  	 // A one-argument launch always opens the object-inspector panel in a dialog owned by a new,
  	 // otherwise unused Frame.
  	 this(obj, true, true, new Frame());
  }

  public InspectorLauncher(Object obj, boolean objPanel) {
 	// mode false takes the frame path, so a null owner is never used here.
 	this(obj, objPanel, false, null);
  }

  //Construct the application
  public InspectorLauncher(Object obj, boolean objPanel, boolean mode, Frame owner) {
    // objPanel picks the panel type and, in dialog mode, is also passed on as the dialog's modal
    // flag.
    CloudscapePanel panel = null;
    if (objPanel)
    	panel = new ObjectInspectorPanel(obj);
    else
    	panel = new InspectorPanel(obj);

	if (mode) {
		Dialog dialog = new InspectorDialog(panel, owner, ApplicationUI.getTextMessage("CV_ObjeInsp"), objPanel, obj);
		CloudscapePanel.centerOnScreen(dialog);
		dialog.show();
	}
	else {
		InspectorFrame frame = new InspectorFrame(panel);
		//Validate frames that have preset sizes
		//Pack frames that have useful preferred size info, e.g. from their layout
		if (packFrame) {
		  frame.pack();
		} else {
		  frame.validate();
		}
		// shown at a slightly smaller size first, then set to the final size
		frame.setSize(638, 478);
		CloudscapePanel.centerOnScreen(frame);
		frame.setVisible(true);
		frame.setSize(640, 480);
	}
  }

}
