package c8e.dialogs;

import COM.telvarel.ui.panel.DriverDatabaseListPanel;

import app.bririrex.DisposeOnCloseAdapter;
import c8e.ui.ApplicationUI;
import cloudscape.catalog.DatabaseIcons;

import java.awt.Frame;
import java.awt.event.WindowListener;

import javax.swing.JDialog;

/** Shows a list of drivers and associated data sources.*/
public class DriverListDialog extends JDialog {
  DriverDatabaseListPanel panel1 = new DriverDatabaseListPanel();
  
  public void jbInit() throws Exception  {
    WindowListener windowListener =  new DisposeOnCloseAdapter();
    addWindowListener(windowListener);
  }
  
  public void postInit() {
    // Runs after pack so the centering uses the packed size.
    DatabaseIcons.centerOnScreen(this);
  }

  /**
   * Reports the panel's name rather than the dialog's own.
   */
  public String getName() {
    return panel1.getName();
  }
  
  /** Constructor: Allows to specify the frame (owner), caption and modality of the dialog.
    * @param frame owner frame
    * @param caption dialog caption
    * @param modal modality
    */
  public DriverListDialog(Frame frame, String caption, boolean modal) {
    super(frame, caption, modal);
    try {
      jbInit();
      // The panel is added after the listener setup and before pack, so pack sizes the dialog to
      // it.
      getContentPane().add(panel1);
      pack();
      postInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** Constructor: Allows to specify the frame of the dialog.
    * @param frame owner frame
    */
  public DriverListDialog(Frame frame) {
    // Only this constructor defaults to modal with a localized caption. The others default to
    // non-modal or an empty caption.
    this(frame, ApplicationUI.getTextMessage("CV_DrivDataList"), true);
  }
  
  /** Constructor: Allows to specify the frame and modality of the dialog.
    * @param frame owner frame
    * @param modal modality
    */
  public DriverListDialog(Frame frame, boolean modal) {
    this(frame, "", modal);
  }
  
  /** Constructor: Allows to specify the frame and caption of the dialog.
    * @param frame owner frame
    * @param caption dialog caption
    */
  public DriverListDialog(Frame frame, String caption) {
    this(frame, caption, false);
  }
}
