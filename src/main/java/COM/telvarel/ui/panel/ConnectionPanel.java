/*
 * Swing panel for editing a database connection: a URL prefix combo, host, port, attributes,
 * driver class, user name, password and a driver test button. The panel listens to all its own
 * fields, and each keystroke or prefix change reports an edit to the owning SystemEditPanel, but
 * only once construction has finished. Choosing a listed prefix fills in and locks the driver
 * class, and either supplies default host and port values or blanks and disables them. ok reads
 * every field and passes the values on to ah and to the JdbcUrl from the owner, while cancel and
 * postInit reload the fields from that JdbcUrl.
 */
package COM.telvarel.ui.panel;

import c8e.dw.Messages;
import app.bririrex.ContextTextField;
import c8e.e.aq;
import c8e.ea.ah;
import app.support.JdbcUrl;
import app.common.LayoutConstants;
import app.common.AppConstants;

import com.borland.dx.sql.dataset.Database;
import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.Driver;
import java.sql.DriverManager;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.TitledBorder;

public class ConnectionPanel extends CloudscapePanel 
	                                                 implements KeyListener, ActionListener, ItemListener
{
    static final  String CLOUDSCAPE         = JdbcUrl.URL_PREFIX_CL;
    static final  String WEBLOGIC           = JdbcUrl.URL_PREFIX_WEBLOGIC;
    static final  String WEBLOGIC_SSL = "jdbc:cloudscape:weblogic-ssl:";

    static final  String RMIJDBC            = JdbcUrl.URL_PREFIX_CL_RMI;
    static final  String RMIJDBC_URL        = "jdbc:cloudscape:rmi://localhost:1099/";

    /**
     * Order of this array is the order of items in the prefix combo; prefixSelected recognises
     * exactly these four strings.
     */
    static final String[] urls = new String[]{CLOUDSCAPE, WEBLOGIC, WEBLOGIC_SSL, RMIJDBC_URL};
    static final String LOCALHOST = JdbcUrl.LOCALHOST;

    /**
     * Owner that supplies the JdbcUrl and receives edit notifications; it must be non-null before
     * jbInit/postInit run.
     */
    SystemEditPanel systemEditPanel = null;

    /**
     * Stays false while jbInit and postInit fill the fields, so the item and key events they fire
     * do not mark the settings as edited; it also stays false if construction throws.
     */
    private boolean initComplete = false;

  JPanel jPanelURL = new JPanel();
  JLabel prefixLabel = new JLabel(aq.getTextMessage("CV_Pref"));
  JLabel hostLabel = new JLabel(aq.getTextMessage("CV_Host"));
  JLabel portLabel = new JLabel(aq.getTextMessage("CV_Port"));
  JLabel attributesLabel = new JLabel(aq.getTextMessage("CV_Attr"));
  JComboBox urlPrefixCombo = new JComboBox(urls);
  ContextTextField hostField = new ContextTextField();
  ContextTextField portField = new ContextTextField();
  ContextTextField attributesField = new ContextTextField();
  JPanel jPanelDriver = new JPanel();
  JLabel classLabel = new JLabel(aq.getTextMessage("CV_Clas"));
  ContextTextField driverClassField = new ContextTextField();
  Database database1 = new Database();
  JPanel jPanelLogin = new JPanel();
  JLabel jLabel1 = new JLabel(aq.getTextMessage("CV_UserName"));
  JLabel jLabel2 = new JLabel(aq.getTextMessage("CV_Pass"));
  ContextTextField userNameField = new ContextTextField();
  JPasswordField passwordField = new JPasswordField();
  JPanel jPanelDetails = new JPanel();
  BorderLayout borderLayoutMain = new BorderLayout();
  GridBagLayout gridBagLayoutURL = new GridBagLayout();
  TitledBorder titledBorderURL;
  TitledBorder titledBorderLogin;
  TitledBorder titledBorderDriver;
  GridBagLayout gridBagLayoutLogin = new GridBagLayout();
  GridBagLayout gridBagLayoutDriver = new GridBagLayout();
  BorderLayout borderLayoutDetails = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayoutjPanel1 = new BorderLayout();
  JPanel jPanelButtons = new JPanel();
  JButton jButtonTest = new JButton(aq.getTextMessage("CV_TestDriver"));
  FlowLayout flowLayout1 = new FlowLayout();
  
  public void jbInit() throws Exception
  {
	titledBorderURL = new TitledBorder(aq.getTextMessage("CV_Url"));
	titledBorderLogin = new TitledBorder(aq.getTextMessage("CV_LogIn"));
	titledBorderDriver = new TitledBorder(aq.getTextMessage("CV_Driv"));

    jPanelURL.setLayout(gridBagLayoutURL);
    
    // One minimum size for all labels keeps the label column the same width in the URL, login and
    // driver sub-panels.
    Dimension labelSize = new Dimension(70,17);
    prefixLabel.setMinimumSize( labelSize );
    hostLabel.setMinimumSize( labelSize );
    portLabel.setMinimumSize( labelSize );
    attributesLabel.setMinimumSize( labelSize );
    // The editable combo lets the user type a prefix outside the list; its editor gets both an
    // action listener (Enter) and a key listener so typing counts as an edit.
    urlPrefixCombo.setEditable(true);
    urlPrefixCombo.getEditor().addActionListener(this);
    urlPrefixCombo.getEditor().getEditorComponent().addKeyListener(this);
    hostField.addKeyListener(this);
    portField.addKeyListener(this);
    attributesField.addKeyListener(this);
    urlPrefixCombo.addItemListener(this);
    jPanelDriver.setLayout(gridBagLayoutDriver);
    classLabel.setMinimumSize(labelSize);
    jPanelLogin.setLayout(gridBagLayoutLogin);
    jLabel1.setMinimumSize(labelSize);
    jLabel2.setMinimumSize(labelSize);
    userNameField.addKeyListener(this);
    passwordField.addKeyListener(this);
    driverClassField.addKeyListener(this);
    this.setLayout(borderLayoutMain);
    jPanelDetails.setLayout(borderLayoutDetails);
    jPanelURL.setBorder(titledBorderURL);
    jPanelURL.setToolTipText("");
    jPanelLogin.setBorder(titledBorderLogin);
    jPanelDriver.setBorder(titledBorderDriver);
    jPanel1.setLayout(borderLayoutjPanel1);
    borderLayoutDetails.setVgap(5);
    borderLayoutMain.setVgap(5);
    borderLayoutjPanel1.setVgap(5);
    jButtonTest.addActionListener(this);
    jPanelButtons.setLayout(flowLayout1);
      flowLayout1.setAlignment(FlowLayout.RIGHT);
    // Layout: URL panel on top, details in the centre (login above driver, both inside jPanel1),
    // test button bottom right; in each grid column 0 holds labels with weight 0 and column 1
    // holds fields with weight 1 so only fields stretch.
    this.add(jPanelURL,  BorderLayout.NORTH);
       jPanelURL.add(prefixLabel, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
       jPanelURL.add(hostLabel, 
        new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
       jPanelURL.add(portLabel, new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
       jPanelURL.add(attributesLabel, new GridBagConstraints2(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
       jPanelURL.add(urlPrefixCombo, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
       jPanelURL.add(hostField, new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
       jPanelURL.add(portField, new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
       jPanelURL.add(attributesField, new GridBagConstraints2(1, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
    this.add(jPanelDetails,  BorderLayout.CENTER);
    jPanelDetails.add(jPanel1,  BorderLayout.NORTH);
    jPanel1.add(jPanelDriver, BorderLayout.SOUTH);
       jPanelDriver.add(classLabel,       new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints2.WEST,
              GridBagConstraints2.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
       jPanelDriver.add(driverClassField,       new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints2.CENTER,
              GridBagConstraints2.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
    jPanel1.add(jPanelLogin, BorderLayout.NORTH);
       jPanelLogin.add(jLabel1,                      new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
       jPanelLogin.add(jLabel2,                      new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints2.WEST, GridBagConstraints2.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
       jPanelLogin.add(userNameField,                      new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
       jPanelLogin.add(passwordField,                      new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints2.CENTER, GridBagConstraints2.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
    this.add(jPanelButtons,  BorderLayout.SOUTH);
    jPanelButtons.add(jButtonTest,  null);
  }

  public void postInit()
  {
	  this.resetToLastSave();
  }

  public void resetToLastSave()
  {
	  // prefixSelected must run before the saved host, port, attributes and driver are written,
	  // because it overwrites those fields with defaults or blanks; reversing the order would lose
	  // the saved values.
	  urlPrefixCombo.setSelectedItem( getConnectionSource().getURLPrefix() );
	  this.prefixSelected();

	  hostField.setText( getConnectionSource().getHost() );
	  portField.setText( getConnectionSource().getPort() );
	  attributesField.setText( getConnectionSource().getAttributes() );
	  driverClassField.setText( getConnectionSource().getDriverClassName() );
  }

  /* Excercised when user edits a field */
  public void setEdits(boolean x)
  {
	  // Guarded so that only user edits after construction reach systemEditPanel.
	  if ( initComplete) 
        systemEditPanel.setEdits(x);
  }

  public void setPrefix(String x)
  {
	  urlPrefixCombo.setSelectedItem( x );
	  prefixSelected();
  }

  /**
   * Known prefixes set a fixed driver class and disable the driver field. The two WEBLOGIC
   * variants enable host and port with LOCALHOST and ports 7001 or 7002; CLOUDSCAPE and
   * RMIJDBC_URL clear and disable host and port.
   */
  public void prefixSelected()
  {
    String selectedPrefix = (String) urlPrefixCombo.getSelectedItem();
    if (selectedPrefix.equals(CLOUDSCAPE))
    {
      driverClassField.setText(JdbcUrl.DRIVER_CL);
      driverClassField.setEnabled(false);
      hostField.setText("");
      hostField.setEnabled(false);
      hostLabel.setEnabled(false);
      portField.setText("");
      portField.setEnabled(false);
      portLabel.setEnabled(false);
    }
    else if (selectedPrefix.equals(WEBLOGIC))
    {
		driverClassField.setText(JdbcUrl.DRIVER_CL_WEBLOGIC);
		driverClassField.setEnabled(false);
		hostField.setText(LOCALHOST);
		hostField.setEnabled(true);
		hostLabel.setEnabled(true);
		portField.setText("7001");
		portField.setEnabled(true);
		portLabel.setEnabled(true);
    }
	else if (selectedPrefix.equals(WEBLOGIC_SSL))
	{
	  driverClassField.setText(JdbcUrl.DRIVER_CL_WEBLOGIC);
	  driverClassField.setEnabled(false);
	  hostField.setText(LOCALHOST);
	  hostField.setEnabled(true);
	  hostLabel.setEnabled(true);
	  portField.setText("7002");
	  portField.setEnabled(true);
	  portLabel.setEnabled(true);
	}
    else if (selectedPrefix.equals(RMIJDBC_URL))
    {
        driverClassField.setText(JdbcUrl.DRIVER_CL_RMI);
        driverClassField.setEnabled(false);
        hostField.setText("");
        hostField.setEnabled(false);
        hostLabel.setEnabled(false);
        portField.setText("");
        portField.setEnabled(false);
        portLabel.setEnabled(false);
    }
    else
    {
      // Any other prefix is treated as custom: host and port are cleared and disabled, and the
      // driver field becomes editable.
      hostField.setText("");
      hostField.setEnabled(false);
      hostLabel.setEnabled(false);
      portField.setText("");
      portField.setEnabled(false);
      portLabel.setEnabled(false);
      // A disabled driver field still holds an automatic value from a known prefix, so it is
      // cleared. An already enabled field keeps what the user typed, e.g. switching from one
      // custom prefix to another keeps the entered driver class.
      if (!driverClassField.isEnabled())
        driverClassField.setText("");
      driverClassField.setEnabled(true);
    }
  }

  public void ok()
  {
	/* Reread the current values from the fields before saving. */
    String url = (String) urlPrefixCombo.getSelectedItem();
    String host = hostField.getText();
    String port = portField.getText();
    String attributes = attributesField.getText();
    // For CLOUDSCAPE and WEBLOGIC the driver name is saved as an empty string; for any other
    // prefix the text in the driver field is saved.
    String driverClassName = "";
    if (!url.equals(CLOUDSCAPE)&&!url.equals(WEBLOGIC)) 
      driverClassName = driverClassField.getText();

    String userName = userNameField.getText();
    String password = passwordField.getText();

    // User name and password go only to ah, while the URL parts go both to ah and to the owner's
    // JdbcUrl so the active connection shows the new values.
    ah.saveUserNamePassword( userName, password);
    ah.saveConnection( url, host, port, attributes, driverClassName);
    /* Reset the info in the active connection info panel */
    getConnectionSource().setURLValues(url, host, port, attributes, driverClassName);

  }

  public void cancel()
  {
	  this.resetToLastSave();
  }

  public JdbcUrl getConnectionSource() 
  { return systemEditPanel.getConnectionSource(); }

  /**
   * Runs when Enter is pressed in the combo editor. Text not starting with any known prefix, e.g.
   * "jdbc:other:", switches the panel to custom mode through prefixSelected. An edit is reported
   * in every case, including a null editor item.
   */
  void urlPrefixComboEditor_actionPerformed(ActionEvent e)
  {
    Object item = urlPrefixCombo.getEditor().getItem();
    if(item!=null) {
		String itemString = item.toString();
		if (!(itemString.startsWith(CLOUDSCAPE)||
			itemString.startsWith(WEBLOGIC)||itemString.startsWith(WEBLOGIC_SSL)||itemString.startsWith(RMIJDBC))){
      prefixSelected();
       }
    }
		setEdits(true);
  }

  /**
   * Returns true once the class in the driver field loads. On ClassNotFoundException it tries a
   * second time, creating an instance and registering it with DriverManager; if that also fails,
   * the exception text is shown, then a hint: with a non-empty name, CV_MkSrDrvOnPath naming the
   * class, otherwise CV_MustEntDrvName.
   */
  protected boolean loadDriver()
  {
    String driverNames = driverClassField.getText();
    try
    {
      Class.forName(driverNames);
      return true;
    }
    catch (ClassNotFoundException ce)
    {
    }
    /*
     * Fall back to registering a new driver instance with the
     * driver manager.
     */
    try
    {
     // Any failure here (class missing, no public no-arg constructor, or a class that is not a
     // java.sql.Driver giving ClassCastException) lands in the catch below.
     DriverManager.registerDriver((Driver)Class.forName(driverNames).newInstance());
     return true;
    }
    catch (Exception ex)
    {
      Messages.showMessage(getFrame(), ex.getMessage(), AppConstants.STR_ERR, 4);
      if (driverNames!=null&&driverNames.length()>0)
        Messages.showMessage(getFrame(), aq.getTextMessage("CV_MkSrDrvOnPath", driverNames));
      else
        Messages.showMessage(getFrame(), aq.getTextMessage("CV_MustEntDrvName"));
    }
    return false;
  }

  void jButtonTest_actionPerformed(ActionEvent e)
  {
    // Failures are already reported inside loadDriver, so only success needs a message here.
    if (loadDriver())
      Messages.showMessage(getFrame(), aq.getTextMessage("CV_SucLdDrv"));
  }

  public void keyTyped(KeyEvent e) {}

  /**
   * All registered key sources except the combo editor component appear in the first test, so the
   * else branch handles typing a prefix; that unlocks the driver field so a custom driver can be
   * entered.
   */
  public void keyPressed(KeyEvent evt)
  {
    Object source = evt.getSource();
    if (source==attributesField||source==portField||source==hostField||
        source==passwordField||source==userNameField||
        source==driverClassField)
    {
		setEdits(true);
    }
    else
    {
      driverClassField.setEnabled(true);
		setEdits(true);
    }
  }

  public void keyReleased(KeyEvent e) {}

	/**
	 * Only the test button and the combo editor are registered as action sources, so anything that
	 * is not the button is treated as an editor action.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jButtonTest)
			jButtonTest_actionPerformed(e);
		else
      urlPrefixComboEditor_actionPerformed(e);
	}

  /**
   * Selecting a combo item, by mouse or by setSelectedItem in code, reconfigures the fields;
   * setEdits ignores calls made before initComplete is set.
   */
  public void itemStateChanged(ItemEvent e) {
    if (e.getSource()==this.urlPrefixCombo) {
      prefixSelected();
	  setEdits(true);
    }
  }

  /**
   * jbInit, then postInit, then the flag: setting initComplete last keeps postInit's field loading
   * from counting as an edit. If any step throws, for example when systemEditPanel is null and
   * resetToLastSave fails in getConnectionSource, the stack trace is printed and initComplete
   * stays false.
   */
  public ConnectionPanel( SystemEditPanel systemEditPanel) 
  {
	  super();
    this.systemEditPanel = systemEditPanel;
		try {
			jbInit();
      		postInit();
			  initComplete = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
