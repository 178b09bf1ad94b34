/*
 * Collects a user name, a password and free-form properties, and builds from them a REFRESH
 * statement with a PROPERTIES clause. The statement is shown in a read-only field with the
 * password masked. Every edit to the three input fields reruns refreshSql, so the stored fields
 * and the preview follow what is typed. OK refreshes once more, records result 1 and disposes.
 * Cancel records 8 and disposes. Callers read getModalResult, getSQL and the other getters after
 * the dialog closes. Help opens the help context "Dialog." plus the class's short name.
 */
package c8e.dialogs;

import objectinspector.MethodInspectable;

import app.common.AppConstants;
import app.support.EditMenuHost;
import c8e.ui.ApplicationUI;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Allows to specify login criteria for connection to the database. */
public class LoginDialog extends JDialog implements DocumentListener {
  JPanel buttonsPanel = new JPanel();
  JPanel panel2 = new JPanel();  
  JPanel dialogPanel = new JPanel();
  JPanel bevelPanel1 = new JPanel();
  JButton buttonOK = new JButton();
  BorderLayout borderLayoutDialog = new BorderLayout();
  GridLayout gridLayout1 = new GridLayout();
  FlowLayout flowLayoutButtonsPanel = new FlowLayout();
  Border border1;

  protected String password;
  protected String username;
  /**
   * These fields are filled only by refreshSql; until the first edit or OK, username, password and
   * props are null.
   */
  protected String props;
  /**
   * Holds the full statement with the real password; it is plain "REFRESH" until refreshSql runs.
   */
  protected String sql = "REFRESH";

  /**
   * Stays 0 unless OK (1) or Cancel (8) was pressed, so closing the window any other way leaves 0.
   */
  private int modalResult;
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JTextField jTextFieldUserName = new JTextField();
  JPasswordField jPasswordField = new JPasswordField();
  JLabel jLabel3 = new JLabel();
  JTextField jTextFieldProps = new JTextField();
  JLabel jLabel4 = new JLabel();
  JTextField jTextFieldSQL = new JTextField();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JButton buttonHelp = new JButton();
  JButton buttonCancel = new JButton();
  
  /**
   * Rows in the form: user name 0, password 1, properties 2, SQL label 3, and the SQL preview at
   * row 4 spanning both columns.
   */
  private void initComponents() throws Exception  {
    border1 = BorderFactory.createEmptyBorder(10,10,10,10);
        
    dialogPanel.setLayout(borderLayoutDialog);
    bevelPanel1.setLayout(gridBagLayout1);
    buttonOK.setText(AppConstants.STR_OK);
    buttonOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOK_actionPerformed(e);
      }
    }); 
    gridLayout1.setVgap(4);
    gridLayout1.setHgap(6);
    bevelPanel1.setBorder(border1);
    jLabel1.setPreferredSize(new Dimension(70, 17));
    jLabel1.setText(ApplicationUI.getTextMessage("CV_Pass"));
    jLabel2.setPreferredSize(new Dimension(70, 17));
    jLabel2.setText(ApplicationUI.getTextMessage("CV_UserName"));
    jTextFieldUserName.setPreferredSize(new Dimension(150, 21));
    // Listeners go only on the three input documents and not on the preview field, so refreshSql's
    // setText on the preview does not trigger itself again.
    jTextFieldUserName.getDocument().addDocumentListener(this);
    jPasswordField.getDocument().addDocumentListener(this);
    jTextFieldProps.getDocument().addDocumentListener(this);
    jPasswordField.setPreferredSize(new Dimension(150, 21));
    jLabel3.setText(ApplicationUI.getTextMessage("CV_Prop"));
    jLabel3.setPreferredSize(new Dimension(70, 17));
    jLabel4.setPreferredSize(new Dimension(70, 17));
    jLabel4.setText(ApplicationUI.getTextMessage("CV_Sql"));
    jTextFieldSQL.setBackground(SystemColor.control);
    // The preview cannot be edited; it only shows what refreshSql built.
    jTextFieldSQL.setEditable(false);
    dialogPanel.setPreferredSize(new Dimension(400, 200));
    buttonHelp.setText("Help");
    buttonHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonHelp_actionPerformed(e);
      }
    }); 
    buttonCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonCancel_actionPerformed(e);
      }
    }); 
    buttonCancel.setText(AppConstants.STR_CANCEL);
    buttonsPanel.add(panel2);
    panel2.setLayout(gridLayout1);
    buttonsPanel.setLayout(flowLayoutButtonsPanel);
    dialogPanel.setSize(new Dimension(400, 212));
    dialogPanel.add(buttonsPanel, BorderLayout.SOUTH);
    
    panel2.add(buttonOK); 
    panel2.add(buttonCancel, null);
    panel2.add(buttonHelp, null);
    dialogPanel.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(jLabel2,     new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0     ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
    bevelPanel1.add(jLabel1,     new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0     ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
    bevelPanel1.add(jLabel3,     new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0     ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
    bevelPanel1.add(jTextFieldUserName,new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
    bevelPanel1.add(jPasswordField,    new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
    bevelPanel1.add(jTextFieldProps,    new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
    bevelPanel1.add(jTextFieldSQL,new GridBagConstraints2(0, 4, 2, 1, 1.0, 0.0    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
    bevelPanel1.add(jLabel4, new GridBagConstraints2(0, 3, 1, 1, 0.0, 0.0    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));                                
    // This pack runs before dialogPanel is in the content pane; the constructor packs again
    // afterwards to size the full content.
    pack();
    getContentPane().add(dialogPanel);
    addWindowListener(new ImportExportDefaults(this));
  }

  public void buttonOK_actionPerformed(ActionEvent e) {
    // Refreshes before recording the result, so the getters return exactly what the fields held at
    // OK.
    refreshSql();
    modalResult =  1;
    dispose();  
  }
  public String getPassword() {
    return password;
  }
  public String getUsername() {
    return username;
  }

  public int getModalResult() {
    return modalResult;
  }

  public void this_windowClosing(WindowEvent e) {
    dispose();  
  }

  public String getSQL() {
    return sql;
  }
  
  public String getProps() {
    return props;
  }

  /**
   * Builds the statement and a display copy that differs only in the password. Example: user app,
   * password pw, props a=1 give sql REFRESH PROPERTIES user="app", password="pw", a=1, and the
   * preview shows the placeholder in place of pw. A password without a user name is dropped. Props
   * alone give REFRESH PROPERTIES a=1, and empty fields give REFRESH.
   */
  private void refreshSql(){
    username = jTextFieldUserName.getText();
    password = jPasswordField.getText();
    props = jTextFieldProps.getText();
    sql = "REFRESH";
    String forDisplay = sql;
    if (username != null && username.length() > 0) {
      sql += " PROPERTIES user=\"" + username + "\"";
      forDisplay = sql;
      if (password != null && password.length() > 0) {
        sql = sql + ", password=\"" + password + "\"";
        forDisplay = forDisplay + ", password=\"<" + 
                     ApplicationUI.getTextMessage("CV_NotDisp") + ">\"";
      }
    }
    if (props != null  && props.length() >0) {
      // Props follow the user clause after a comma; with no user name they open the PROPERTIES
      // clause themselves.
      String sep = (username != null && username.length() > 0) ? ", " : " PROPERTIES ";
      sql = sql + sep + props;
      forDisplay = forDisplay + sep + props;
    }
    // Only the masked copy reaches the screen; the real password stays in sql and password.
    jTextFieldSQL.setText(forDisplay); 
  } 

  /**
   * Each insert, removal or attribute change in any input document rebuilds both strings.
   */
  public void insertUpdate(DocumentEvent e) {
     refreshSql();  
  }

  public void removeUpdate(DocumentEvent e) {
    refreshSql();  
  }

  public void changedUpdate(DocumentEvent e) {
     refreshSql();  
  }

  public void buttonCancel_actionPerformed(ActionEvent e) {
    modalResult =  8;
    dispose();  
  
  }

  public void buttonHelp_actionPerformed(ActionEvent e) {
    help();  
  }
  
  public void help () {
    EditMenuHost.showHelpContext(this, getHelpContextValueForDialog());
  }

  /**
   * Uses getClass(), so each subclass gets its own help key built from its own short class name.
   */
  public String getHelpContextValueForDialog () {
    return new StringBuffer("Dialog.").append(MethodInspectable.getShortClassName(getClass())).toString();
  }
  
  /** Constructor: Allows to specify all the dialog features.
    * @param owner reference to the owner frame
    * @param title dialog title
    * @param modal modal
    */
  public LoginDialog (Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    try {
      // A failure here is only printed, and the dialog is still packed and returned.
      initComponents();
    } catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }
  
  /** Constructor: Allows to specify the dialog title and the owner frame.
    * @param owner reference to the owner frame
    * @param title dialog title
    */
  public LoginDialog(Frame owner, String title) {
    this(owner, title, false);
  }

  /** Constructor: Allows to specify only the owner frame.
    * @param owner reference to the owner frame
    */
  public LoginDialog(Frame owner) {
    // Builds a non-modal dialog with an empty title.
    this(owner, "", false);
  }
}
