/*
 * Asks the user for a database name through a URL panel and opens that database through the
 * visualDatabasePanel of the OpenDatabaseDialog that holds this panel. The OK button, by click or
 * Enter, and ok() all run openDatabase. openDatabase disables the top window, opens the database
 * only when the name is non-empty, and closes the dialog either way. Cancel, by click or Enter,
 * only closes the dialog. When a name is given, the panel's top-level ancestor must be an
 * OpenDatabaseDialog, because openDatabase casts it to one.
 */
package COM.telvarel.ui.panel;

import c8e.dw.OpenDatabaseDialog;
import app.support.FormLayout;
import app.common.LayoutConstants;
import app.common.AppConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class OpenDatabasePanel extends CloudscapePanel implements OkReceiver, KeyListener

        ,ComponentListener,
        ActionListener {
  URLPanel urlPanel = new URLPanel(this);
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  JPanel jPanelButtons = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel jPanelInput = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();

  /**
   * The buttons are 70 by 27 in a right-aligned flow row at the bottom, and the URL panel fills
   * the center. This panel listens to resizes of the button row and to both buttons' keys and
   * actions.
   */
  public void jbInit() throws Exception {

	okButton.setPreferredSize(new Dimension(70,27));
	okButton.setMargin(LayoutConstants.insets_2_2_2_2);
	okButton.setLabel(AppConstants.STR_OK);
	okButton.addKeyListener(this);
	okButton.addActionListener(this);
	cancelButton.setPreferredSize(new Dimension(70,27));
	cancelButton.setMargin(LayoutConstants.insets_2_2_2_2);
	cancelButton.setLabel(AppConstants.STR_CANCEL);
	cancelButton.addKeyListener(this);
	cancelButton.addActionListener(this);
	this.setLayout(borderLayout1);
	this.setToolTipText("");
	jPanelButtons.setLayout(flowLayout1);
        jPanelButtons.addComponentListener(this);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
	jPanelInput.setLayout(borderLayout2);
	this.add(jPanelButtons, BorderLayout.SOUTH);
	jPanelButtons.add(okButton, null);
	jPanelButtons.add(cancelButton, null);
	this.add(jPanelInput, BorderLayout.CENTER);

	jPanelInput.add(urlPanel, BorderLayout.CENTER);

  }

  /** Closes the dialog that contains this panel. */
  public void dispose() {
	((JDialog)getTopLevelAncestor()).dispose();
  }

  /**
   * Browses first, so openDatabase reads the name that the URL panel holds after browsing; an
   * empty name still closes the dialog without opening anything.
   */
  public void openDatabaseFromDirectory() {
    urlPanel.browseDirectory();
    openDatabase();
  }

 public void ok() {
	openDatabase();
 }

  public void openDatabase() {
        getTopWindow().setEnabled(false);
        String name = urlPanel.getName();
        // An empty name skips the open; otherwise the database is opened with an empty string as
        // the second argument.
        if (name.length() > 0)
	  ((OpenDatabaseDialog) getTopLevelAncestor()).visualDatabasePanel.openDatabase(name, "");
       // Closes the dialog whether or not a database was opened.
       dispose();
  }

  public void setDefaultFocus() {
   urlPanel.setDefaultFocus();
  }
  void okButton_actionPerformed(ActionEvent e) {
	 openDatabase();
  }

  void cancelButton_actionPerformed(ActionEvent e) {
	 dispose();
  }

  void okButton_keyPressed(KeyEvent e) {
	 if (e.getKeyCode() == KeyEvent.VK_ENTER)
	  openDatabase();
  }

  void cancelButton_keyPressed(KeyEvent e) {
	 if (e.getKeyCode() == KeyEvent.VK_ENTER)
	  dispose();
  }

  void jPanelButtons_componentResized(ComponentEvent e) {
  FormLayout.tuneHorizontalButtons(jPanelButtons, SwingConstants.HORIZONTAL);
  }

   public void keyTyped(KeyEvent e) { }

   /**
    * Only key presses from the two buttons are dispatched; keys from any other source are ignored.
    */
   public void keyPressed(KeyEvent e) {
    if (e.getSource() == okButton ) { okButton_keyPressed(e); }
	else if (e.getSource() == cancelButton ) { cancelButton_keyPressed(e); }
   }

   public void keyReleased(KeyEvent e) { }

   /**
    * Re-tunes the button sizes whenever the button row is resized.
    */
   public void componentResized(ComponentEvent e) {
	 if (e.getSource() == jPanelButtons) jPanelButtons_componentResized(e);
   }

   public void componentMoved(ComponentEvent e) { }
   public void componentShown(ComponentEvent e) { }
   public void componentHidden(ComponentEvent e) { }
     public void actionPerformed(ActionEvent e) {
	 if (e.getSource() == okButton) { okButton_actionPerformed(e); }
	 else if (e.getSource() == cancelButton) { cancelButton_actionPerformed(e); }
  }


  /**
   * An exception from jbInit is only printed, and the panel is still constructed.
   */
  public OpenDatabasePanel() {
	try {
	 jbInit();
	}
	catch (Exception ex) {
	 ex.printStackTrace();
	}
  }
}
