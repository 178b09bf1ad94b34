package c8e.dw;

import COM.telvarel.ui.panel.BootPassPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Asks for a boot password through a BootPassPanel and records whether the user pressed OK or
 * Cancel.
 */
public class PasswordDialog extends JDialog {
  public static final int OK = 1;
  public static final int CANCEL = 0;

  BootPassPanel bootPassPanel = new BootPassPanel();
  JPanel buttonsPanel = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel dialogPanel = new JPanel();
  JPanel bevelPanel1 = new JPanel();
  JButton buttonOK = new JButton();
  JButton buttonCancel = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayoutDialog = new BorderLayout();
  GridLayout gridLayout1 = new GridLayout();
  FlowLayout flowLayoutButtonsPanel = new FlowLayout();
  Border border1;

  //The password after the entry is completed
  String password;

  //OK if the user accepted, CANCEL otherwise
  int modalResult;

  /**
   * Initializer
   *
   * @throws Exception an exception is thrown if problems occur.
   */
  private void initComponents() throws Exception {
    border1 = BorderFactory.createEmptyBorder(10,10, 10,10);
    dialogPanel.setLayout(borderLayoutDialog);
    bevelPanel1.setLayout(borderLayout1);
    buttonOK.setText(app.common.AppConstants.STR_OK);
    buttonOK.addActionListener(new PasswordOkAdapter(this));
    buttonCancel.setText(app.common.AppConstants.STR_CANCEL);
    gridLayout1.setVgap(4);
    gridLayout1.setHgap(6);
    // k is the cancel listener for this dialog.
    buttonCancel.addActionListener(new k(this));
    addWindowListener(new PasswordWindowAdapter(this));
    bevelPanel1.setBorder(border1);
    buttonsPanel.add(panel2, null);
    panel2.setLayout(gridLayout1);
    buttonsPanel.setLayout(flowLayoutButtonsPanel);
    dialogPanel.setSize(new Dimension(400, 100));
    dialogPanel.add(buttonsPanel, BorderLayout.SOUTH);
    panel2.add(buttonOK, null);
    panel2.add(buttonCancel, null);
    dialogPanel.add(bevelPanel1, java.awt.BorderLayout.CENTER);
    bevelPanel1.add(bootPassPanel, BorderLayout.NORTH);
    // Packs before the content pane gets dialogPanel; the constructor packs again afterwards.
    this.pack();
    getContentPane().add(dialogPanel);
  }

 /**
  * Accept the data and exit
  *
  * @param event an ActionEvent.
  */
  void buttonOK_actionPerformed(ActionEvent event) {
    // Copied into a String from what the panel returns; password stays null unless OK is pressed.
    this.password = new String(bootPassPanel.getPassword());
    modalResult = OK;
    dispose();
  }

  /**
   * Get the password
   *
   * @return the password
   */
  public String getPassword(){
      return password;
  }

  /**
   * Do not want to open the database
   *
   * @param event an ActionEvent.
   */
  void buttonCancel_actionPerformed(ActionEvent event) {
    modalResult = CANCEL;
    dispose();
  }

  /**
   * Close the dialog
   *
   * @param event a window event
   */
  void this_windowClosing(WindowEvent event) {
    dispose();
  }

  /**
   * Get the answer from the user
   *
   * @return OK for proceed and CANCEL for no
   */
  public int getModalResult() {
    return modalResult;
  }

  /**
   * Layout errors are printed and swallowed, so a dialog is returned even if setup failed.
   */
  public PasswordDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      initComponents();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }

  /**
   * Non-modal by default; callers that need the result have to pass modal true.
   */
  public PasswordDialog(Frame frame, String title) {
    this(frame, title, false);
  }

  public PasswordDialog(Frame frame) {
    this(frame, "", false);
  }
}
