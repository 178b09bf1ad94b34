/*
 * Collects a user name and a password in a dialog whose only button is OK. The dialog registers
 * itself as window, action and key listener, so a click on OK or an Enter press in either field or
 * on the button reaches ok(). ok() copies both fields into username and password and then
 * disposes. Closing the window disposes without copying, which leaves both values null. Callers
 * read getUsername and getPassword after the dialog closes; with the non-modal constructors show()
 * returns at once, so reading right after show gets null.
 */
package c8e.dw;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class LoginDialog extends JDialog
    implements WindowListener, ActionListener, KeyListener {

  JPanel buttonsPanel = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel dialogPanel = new JPanel();
  JPanel bevelPanel1 = new JPanel();
  JButton buttonOK = new JButton();
  BorderLayout borderLayoutDialog = new BorderLayout();
  GridLayout gridLayout1 = new GridLayout();
  FlowLayout flowLayoutButtonsPanel = new FlowLayout();
  Border border1;

  /**
   * Both stay null until ok() runs, so null from either getter means the window was closed without
   * submitting.
   */
  protected String password;
    protected String username;

    /**
     * Runs from the constructor after every field initializer, so the labels, fields and panels
     * declared further down already exist here. The user-name row is added to bevelPanel1 before
     * the password row, and that sets their top-to-bottom order.
     */
    private void initComponents() throws Exception {
    border1 = BorderFactory.createEmptyBorder(10,10, 10,10);
    dialogPanel.setLayout(borderLayoutDialog);
    bevelPanel1.setLayout(verticalFlowLayout1);
    buttonOK.setText(app.common.AppConstants.STR_OK);
    gridLayout1.setVgap(4);
    gridLayout1.setHgap(6);
    bevelPanel1.setBorder(border1);
    jPanel1.setLayout(borderLayout2);
    jPanel2.setLayout(borderLayout3);
    // Both labels share one 70-pixel-wide size, which gives the two WEST slots equal width so the
    // text fields line up.
    Dimension d = new Dimension(70, 17);
    jLabel1.setPreferredSize(d);

    jLabel1.setText(c8e.e.aq.getTextMessage("CV_Pass"));

    jLabel2.setPreferredSize(d);

    jLabel2.setText(c8e.e.aq.getTextMessage("CV_UserName"));
    borderLayout2.setVgap(5);
    borderLayout3.setVgap(5);
    jTextFieldUserName.setPreferredSize(app.common.LayoutConstants.d_150_24);
    jPasswordField.setPreferredSize(app.common.LayoutConstants.d_150_24);
    buttonsPanel.add(panel2, null);
    panel2.setLayout(gridLayout1);
    buttonsPanel.setLayout(flowLayoutButtonsPanel);
    dialogPanel.setSize(new Dimension(400, 133));
    dialogPanel.add(buttonsPanel, BorderLayout.SOUTH);
    panel2.add(buttonOK, null);
    dialogPanel.add(bevelPanel1, java.awt.BorderLayout.CENTER);
    bevelPanel1.add(jPanel2, null);
    jPanel2.add(jTextFieldUserName, BorderLayout.CENTER);
    jPanel2.add(jLabel2, BorderLayout.WEST);
    bevelPanel1.add(jPanel1, null);
    jPanel1.add(jPasswordField, BorderLayout.CENTER);
    jPanel1.add(jLabel1, BorderLayout.WEST);
    this.pack();
    getContentPane().add(dialogPanel);
    addWindowListener(this);
    jTextFieldUserName.addKeyListener(this);
    jPasswordField.addKeyListener(this);
    buttonOK.addKeyListener(this);
    buttonOK.addActionListener(this);
    jTextFieldUserName.requestFocus();
  }


  /**
   * The user entered password
   *
   * @return the password string
   */
  public String getPassword(){
    return password;
  }


  /**
   * Get the user name
   *
   * @return String
   */
  public String getUsername(){
    return username;
  }


  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();


public void windowOpened(WindowEvent event){}
/**
 * The only window callback that acts; disposing here skips ok(), so both getters keep returning
 * null.
 */
public void windowClosing(WindowEvent e){
    dispose();
  }
    public void windowClosed(WindowEvent event){}
  public void windowIconified(WindowEvent event){}
    public void windowDeiconified(WindowEvent event){}
    public void windowActivated(WindowEvent event){}
    public void windowDeactivated(WindowEvent event){}

    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JTextField jTextFieldUserName = new JTextField();
    public void ok(){
      username = jTextFieldUserName.getText();
      password = jPasswordField.getText();
      dispose();
    }

    /**
     * Only buttonOK registers this listener, and the source check keeps any other source from
     * submitting.
     */
    public void actionPerformed(ActionEvent event){
      Object source = event.getSource();
      if (source == buttonOK) {
        ok();
        }
    }

    /**
     * Registered on the user-name field, the password field and the OK button, so Enter in any of
     * them submits.
     */
    public void keyPressed(KeyEvent event){
      if (event.getKeyCode() == KeyEvent.VK_ENTER)
        ok();
    }

    public void keyTyped(KeyEvent event){}
    public void keyReleased(KeyEvent event){}

  JPasswordField jPasswordField = new JPasswordField();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
/**
 * An exception from initComponents is printed and swallowed, so the dialog is still built,
 * possibly half laid out, and pack still runs.
 */
public LoginDialog(Frame frame, String title, boolean modal) {
  super(frame, title, modal);
  try {
    initComponents();
  }
  catch (Exception e) {
    e.printStackTrace();
  }
  pack();
}
public LoginDialog(Frame frame, String title) {
  this(frame, title, false);
}
public LoginDialog(Frame frame) {
  this(frame, "", false);
}
}
