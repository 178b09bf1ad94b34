/*
 * Hosts an ImportExportPanel for one column holder and connection, and titles itself by mode as
 * import into or export from that holder. The constructor asks the panel to pick a source file
 * (import) or a save file (export). If none is picked, the dialog returns without being centered
 * or shown. While the dialog is open, the owner's glass pane is made visible, and it is hidden
 * again when the dialog is closed.
 */
package c8e.dialogs;

import COM.telvarel.ui.panel.ImportExportPanel;

import app.bririrex.DisposeOnCloseAdapter;
import app.domain.ColumnHolder;
import c8e.ui.ApplicationUI;
import cloudscape.catalog.DatabaseIcons;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/** Dialog that defines the source of import or the destination of export. */
public class ImportExportDialog extends JDialog {
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  ImportExportPanel importExportPanel;

  public ImportExportDialog(Frame frame, String title, boolean modal,
                            boolean importMode, ColumnHolder columnHolder, Connection con) {
    super(frame, title, modal);
    // The panel must exist before jbInit, because jbInit adds it to the layout. columnHolder must
    // not be null, since its name is read for the title.
    importExportPanel = new ImportExportPanel(importMode, columnHolder, con);
    if (importMode) {
      this.setTitle(ApplicationUI.getTextMessage("CV_ImpoFor", columnHolder.getName()));
    }
    else {
      this.setTitle(ApplicationUI.getTextMessage("CV_ExpoFrom", columnHolder.getName())); 
    }
    // Any exception from layout or file picking is printed, and the dialog is then left unshown.
    try  {
      jbInit();
      pack();
      // File picking happens after pack() but before show(). Cancelling it hands the caller a
      // constructed but invisible dialog.
      if (importMode){
        if (!importExportPanel.filePicked()){
           return;
        }
      }
      else {
        if (!importExportPanel.fileForSavePicked()){
           return;
        } 
      }
      DatabaseIcons.centerOnScreen(this);
      show();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public ImportExportDialog(Frame frame,
           boolean importMode, ColumnHolder columnHolder, Connection con ){
    // The default title passed here is replaced at once by the mode-specific title in the main
    // constructor.
    this (frame, ApplicationUI.getTextMessage("CV_ImpoExpo"), true, importMode, columnHolder, con); 
  }
  
  void jbInit() throws Exception  {
    panel1.setLayout(borderLayout1);
    getContentPane().add(panel1);
    panel1.add( importExportPanel, BorderLayout.CENTER);
    this.addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        this_windowClosed(e);
      }
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
    });
    this.addWindowListener(new DisposeOnCloseAdapter());
  }
  
  /**
   * Assumes the owner is a JFrame; any other owner, or none, raises an exception that is only
   * printed to standard output.
   */
  void this_windowOpened(WindowEvent e) {
    try{
      ((JFrame) getParent()).getGlassPane().setVisible(true); 
    }
    catch (Exception ex) {
      ex.printStackTrace(System.out);
    }    
  }
  
  /**
   * windowClosed fires after the dialog is disposed, so the glass pane stays visible until the
   * dialog is really gone.
   */
  void this_windowClosed(WindowEvent e) {
    try{
      ((JFrame) getParent()).getGlassPane().setVisible(false); 
    }
    catch (Exception ex) {
      ex.printStackTrace(System.out);
    }    
  }
}
