/*
 * Wraps a NewPublisherPanel built from a JdbcUrl and shows the parent JFrame's glass pane while
 * the dialog is open, hiding it again on windowClosed. On close it also empties the content pane
 * and drops the panel reference. After that, postInit and setReceiverPanel must not be called. The
 * four-argument constructor adds a receiver panel, fixes the size and shows the dialog itself.
 */
package c8e.dw;

import COM.telvarel.ui.panel.NewPublisherPanel;
import COM.telvarel.ui.panel.ReceiverPanel;

import app.support.JdbcUrl;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class NewPublisherDialog extends JDialog {
  NewPublisherPanel newPublisherPanel;

  public void jbInit() throws Exception {

    //shows the parent frame's glass pane while the dialog is open
    this.addWindowListener(new WindowAdapter() {
      NewPublisherDialog dialog;

      {
        dialog = NewPublisherDialog.this;
      }

      public void windowClosed(WindowEvent e) {
        dialog.this_windowClosed(e);
      }

      public void windowOpened(WindowEvent e) {
        dialog.this_windowOpened(e);
      }
    });
    // windowClosed fires only once the dialog is disposed, so the glass pane stays visible until
    // then.
    addWindowListener(new app.bririrex.DisposeOnCloseAdapter());
  }



  public void postInit() {
    c8e.eb.b.centerOnScreen(this);
    newPublisherPanel.setDefaultFocus();
  }

  public void setForNew(boolean new_) {
    if (new_)
      setTitle(c8e.e.aq.getTextMessage("CV_NewData"));
    else
      setTitle(c8e.e.aq.getTextMessage("CV_OpenData"));
  }

  public void setReceiverPanel(ReceiverPanel receiverPanel) {
    newPublisherPanel.setReceiverPanel(receiverPanel);
  }

  /**
   * If the parent is not a JFrame, or there is no parent, the cast or call fails; the error is
   * printed to System.out and the dialog carries on.
   */
  void this_windowOpened(WindowEvent event) {
    try {
      ( (JFrame) getParent()).getGlassPane().setVisible(true);
    }
    catch (Exception e) {
      e.printStackTrace(System.out);
    }
  }

  void this_windowClosed(WindowEvent event) {
    getContentPane().removeAll();
    newPublisherPanel = null;
    try {
      ( (JFrame) getParent()).getGlassPane().setVisible(false);
    }
    catch (Exception e) {
      e.printStackTrace(System.out);
    }
  }

  /**
   * The panel is created and linked before jbInit and postInit, because postInit focuses it; a
   * setup exception skips the remaining steps and is only printed.
   */
  public NewPublisherDialog(Frame frame, String title, boolean modal,
                            JdbcUrl dataSource) {
    super(frame, title, modal);
    newPublisherPanel = new NewPublisherPanel(dataSource);
    newPublisherPanel.setJDialog(this);
    try {
      jbInit();
      getContentPane().add(newPublisherPanel, null);
      pack();
      postInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }

  public NewPublisherDialog(Frame frame, boolean modal,
                            ReceiverPanel receiverPanel,
                            JdbcUrl dataSource) {
    this(frame, c8e.e.aq.getTextMessage("CV_NewPublish"), modal, dataSource);
    // Runs after the delegated constructor has built the panel; when modal is true, the following
    // show() blocks here until the dialog closes.
    setReceiverPanel(receiverPanel);
    this.setResizable(false);
    this.show();
  }

}
