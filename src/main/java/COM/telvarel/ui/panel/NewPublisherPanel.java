/*
 * Collects a publisher name and the source JDBC URL, driver, user and password, and builds a
 * SourceDatabase from them when the user confirms with OK or Enter. jbInit builds the layout and
 * registers this object as key and action listener on the buttons and text fields. keyPressed and
 * actionPerformed dispatch by event source to ok, dispose or help. newDatabase validates the
 * input, connects, rejects a database that is already open in the receiver panel, and otherwise
 * hands the database to the receiver panel and closes the dialog. setReceiverPanel must be called
 * before OK, and setJDialog must be called before dispose can close anything.
 */
package COM.telvarel.ui.panel;

import c8e.dw.Messages;
import c8e.dialogs.ErrorDialog;
import app.domain.SourceDatabase;
import c8e.e.aq;
import c8e.ea.k;
import app.support.JdbcUrl;
import app.support.FormLayout;
import c8e.ea.r;
import c8e.ea.v;
import c8e.ed.MethodInspectable;
import app.common.LayoutConstants;
import app.common.AppConstants;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class NewPublisherPanel extends CloudscapePanel implements KeyListener, ActionListener, OkReceiver
{

 	/**
 	 * Dialog closed by dispose; it is null until setJDialog is called and is null again after
 	 * dispose, so later dispose calls do nothing.
 	 */
 	JDialog aJDialog = null;
	/**
	 * Set once newDatabase succeeds; after that newDatabase returns at once, so a second OK or
	 * Enter cannot add the database twice.
	 */
	boolean newCompleted = false;
	/**
	 * Passed unchanged into each SourceDatabase that newDatabase builds.
	 */
	JdbcUrl connSource;
	 /**
	  * Receives the new database; newDatabase casts it to r, so the panel given to
	  * setReceiverPanel must be an r.
	  */
	 ReceiverPanel receiverPanel;
	 JButton okButton = new JButton();
	 JButton cancelButton = new JButton();
	 JPanel JPanelButtons = new JPanel();
	 JPanel JPanel3 = new JPanel();
	 BorderLayout borderLayout1 = new BorderLayout();
	 URLPanel urlPanel = new URLPanel(this);
	 JButton helpButton = new JButton(AppConstants.STR_HELP);
	 JPanel urlJPanel = new JPanel();
	 ConnectionUrlDrvPanel connectionUrlDrvPanel = new ConnectionUrlDrvPanel();
	 BorderLayout borderLayout2 = new BorderLayout();
	 GridBagLayout gridBagLayout1 = new GridBagLayout();
	 TitledBorder sourceConPanelTitledBorder;
	 TitledBorder publisherTitledBorder;

	public void setJDialog(JDialog aJDialog)
	{
		this.aJDialog = aJDialog;
	}

	
	/**
	 * Builds a titled publisher section and a titled source connection section above a
	 * right-aligned row of buttons, and registers this panel as listener on the buttons and
	 * fields.
	 */
	public void jbInit() throws Exception
	{
	  sourceConPanelTitledBorder = new TitledBorder(aq.getTextMessage("CV_Source"));
		publisherTitledBorder = new TitledBorder(aq.getTextMessage("CV_Publisher"));
		this.setLayout(borderLayout2);
		JPanelButtons.setLayout(borderLayout1);
		// All three buttons share one preferred size of 80 by 23.
		Dimension dim = new Dimension(80,23);
		cancelButton.setPreferredSize(dim);
		cancelButton.setMargin(LayoutConstants.insets_2_2_2_2);

		okButton.setPreferredSize(dim);
		okButton.setMargin(LayoutConstants.insets_2_2_2_2);

		helpButton.addActionListener(this);
		helpButton.addKeyListener(this);
		helpButton.setMargin(LayoutConstants.insets_2_2_2_2);
		helpButton.setPreferredSize(dim);

              
		urlJPanel.setLayout(gridBagLayout1);
		connectionUrlDrvPanel.setBorder(sourceConPanelTitledBorder);
		urlPanel.setBorder(publisherTitledBorder);

		this.add(urlJPanel, BorderLayout.NORTH);
		this.add(JPanelButtons, BorderLayout.SOUTH);
		JPanelButtons.add(JPanel3, BorderLayout.EAST);		
		JPanel3.add(okButton, null);
		JPanel3.add(cancelButton, null);
		JPanel3.add(helpButton, null);
		okButton.setActionCommand("");
		okButton.setLabel(AppConstants.STR_OK);
		okButton.addKeyListener(this);
		okButton.addActionListener(this);
		cancelButton.setLabel(AppConstants.STR_CANCEL);
		cancelButton.addKeyListener(this);
		cancelButton.addActionListener(this);
		// Enter in any of these five fields reaches keyPressed and submits the form through ok.
		connectionUrlDrvPanel.jTextFieldPass.addKeyListener(this);
		connectionUrlDrvPanel.jTextFieldSourceDrv.addKeyListener(this);
		connectionUrlDrvPanel.jTextFieldSourceUrl.addKeyListener(this);
		connectionUrlDrvPanel.jTextFieldUser.addKeyListener(this);
		urlPanel.nameField.addKeyListener(this);

		// The publisher section goes in grid row 0 and the source section in row 2; both stretch
		// horizontally with weight 1.0.
		urlJPanel.add(urlPanel,   new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));

		urlJPanel.add(connectionUrlDrvPanel,   new GridBagConstraints2(0, 2, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));

        urlPanel.nameField.requestFocus();
        // Tab from the directory button moves on to the source URL label, so focus passes from the
        // publisher section into the source section.
        urlPanel.directoryButton.setNextFocusableComponent(connectionUrlDrvPanel.jLabelUrl);
		// Prefills the driver class and URL fields with default text that the user edits rather
		// than typing from scratch.
		connectionUrlDrvPanel.jTextFieldSourceDrv.setText("com.informix.jdbc.IfxDriver");
		connectionUrlDrvPanel.jTextFieldSourceUrl.setText("jdbc:informix-sqli://hostname:1526/dbname:INFORMIXSERVER=informixservername");
	}

         /**
          * Runs after jbInit from the constructor, so urlPanel is already built when its list
          * button is hidden.
          */
         public void postInit() 
          {
            urlPanel.setListButtonVisible(false);
         }
              


	 public void setDefaultFocus() {
	  urlPanel.setDefaultFocus();
	 }

       public void setReceiverPanel(ReceiverPanel receiverPanel)
       {
        this.receiverPanel = receiverPanel;
       }

        /**
         * Builds the suffix appended to the name: with URL text "jdbc:a" it returns
         * ";createPublisher=jdbc:a", and with an empty URL field it returns "". It reads the field
         * untrimmed, unlike newDatabase.
         */
        public String getCreateAttributes()
	{
		StringBuffer buf = new StringBuffer();
		String url = connectionUrlDrvPanel.jTextFieldSourceUrl.getText();
		if (url.length() > 0) {
			buf.append(";createPublisher=");
			buf.append(url);
		}
	  return buf.toString();
	}
	
	public void ok() {
			newDatabase();
	}

	public void newDatabase()
	{
		// Once a database has been added, repeated confirmations do nothing.
		if(newCompleted)
		 return;

		// Checks run in this order: name, then URL, then driver. The first failure shows a message
		// and returns with nothing changed; user and password may be empty.
		String name = urlPanel.getName();
		if (name.length() == 0) {
			Messages.showMessage(getFrame(), aq.getTextMessage("CV_ADataNameMustBeEnte"), AppConstants.STR_ERR);
			return;
		}
		String sourceurl = connectionUrlDrvPanel.jTextFieldSourceUrl.getText().trim();
		String sourcedrv = connectionUrlDrvPanel.jTextFieldSourceDrv.getText().trim();
		String sourceuser = connectionUrlDrvPanel.jTextFieldUser.getText().trim();
		String sourcepass = connectionUrlDrvPanel.jTextFieldPass.getText().trim();
		if (sourceurl.length() == 0) {
		        Messages.showMessage(getFrame(), aq.getTextMessage("CV_SrcURL"), AppConstants.STR_ERR);
			return;
                 }
		if (sourcedrv.length() == 0) {
		        Messages.showMessage(getFrame(), aq.getTextMessage("CV_SrcDrv"), AppConstants.STR_ERR);
			return;
		}
		if (name.length() > 0) {			 
                  
			// The top window stays disabled and the cursor shows waiting while the database
			// connects; the duplicate and exception paths below re-enable the window and restore
			// the cursor before returning.
			getTopWindow().setEnabled(false);
			// The constructor gets the name with the create attributes, for example
			// "pub1;createPublisher=jdbc:a", and setName after connect restores the plain "pub1".
			String realname = name + getCreateAttributes();
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));		
                        SourceDatabase newdb = new SourceDatabase(realname, connSource, 
                          ((r) receiverPanel).selectedSystem);
     
                 try {
			// The source settings are applied before connect and the plain name only after it, so
			// connect sees the name with the create attributes.
			newdb.setSourceUrl(sourceurl);
			newdb.setSourceDrv(sourcedrv);
			newdb.setSourceUsername(sourceuser);
			newdb.setSourcePassword(sourcepass);
			newdb.connect();
			newdb.setName(name);
			// A match from findOpenInstance means this database is already open, so the method
			// warns and returns without adding it or closing the dialog.
			if (((r) receiverPanel).findOpenInstance(newdb) != null) {
				getTopWindow().setEnabled(true);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));				
				Messages.showMessage(getFrame(), aq.getTextMessage("CV_DBAlrOpen"), aq.getTextMessage("CV_CantCreDB"), JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			receiverPanel.addDatabase(newdb);
	         }
		  catch (Exception e1) {
                   // A failure from the setters, connect, the open check or addDatabase is shown
                   // in an ErrorDialog and leaves the dialog open for another try.
                   getTopWindow().setEnabled(true);
			new ErrorDialog(getFrame(), e1);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			return;
		    }

		}
		// Reached only after addDatabase has returned; closes the dialog and resets the cursor on
		// all components.
		newCompleted = true;
		this.dispose();
		this.setCursorForAll(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}


       public void dispose() {
        if (aJDialog != null) {
	       aJDialog.dispose();
	       aJDialog = null;
        }
      }

	 public void help() {
	  v.showHelpContext(getFrame(), getHelpContextValueForDialog());
	 }

		/**
		 * The key is "Dialog." followed by the short class name of the runtime class. With
		 * JavaHelp enabled the key is returned as is; otherwise it is mapped through the help
		 * context properties.
		 */
		public String getHelpContextValueForDialog() {
			String key = "Dialog." + MethodInspectable.getShortClassName(this.getClass());
			if (!v.isJavaHelpEnabled())
				return getHelpContextValueFromKey(key);
			else
				return key;
		}

		/**
		 * Looks up the key's help context property and falls back to the "default" entry when the
		 * key has none. When the system property SysVisual.showHelpContext is "true", the key, a
		 * not-found notice and the chosen value are printed to aq.out.
		 */
		public String getHelpContextValueFromKey(String key) {
			if (Boolean.getBoolean("SysVisual.showHelpContext") == true)
				aq.out.println(aq.getTextMessage("CV_HelpContKey", key));

			String value = k.getHelpContextProperty(key);
			if (value == null) {
				if (Boolean.getBoolean("SysVisual.showHelpContext") == true)
					aq.out.println(aq.getTextMessage("CV_HelpContKeyNotFounNe1"));

				value = k.getHelpContextProperty("default");
			}

			if (Boolean.getBoolean("SysVisual.showHelpContext") == true) {
				aq.out.println(aq.getTextMessage("CV_HelpContValu0", value));
				aq.out.println("");
			}
			return value;
		}



	void cancelButton_actionPerformed(ActionEvent e) {
	 dispose();
	}

	void cancelButton_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			dispose();
	}

	void okButton_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			ok();
	}

	void okButton_actionPerformed(ActionEvent e) {
	 	ok();
	}

	void JPanel3_componentResized(ComponentEvent e) {
		FormLayout.tuneHorizontalButtons(JPanel3, SwingConstants.HORIZONTAL);
	}

	void helpButton_actionPerformed(ActionEvent e) {
		help();
	}

	void helpButton_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			help();
	}

	 public void actionPerformed(ActionEvent e)
	 {
		  Object s = e.getSource();
		  if (s == cancelButton) cancelButton_actionPerformed(e);
                  else if (s == okButton) okButton_actionPerformed(e);
                  else if (s == helpButton) helpButton_actionPerformed(e);
	 }
	
	public void keyTyped(KeyEvent e) { }

	/**
	 * Key presses on a button go to that button's handler, which acts only on Enter. Enter in one
	 * of the five registered text fields submits through ok; other keys in those fields are
	 * ignored.
	 */
	public void keyPressed(KeyEvent e) 
	{
      	Object s = e.getSource();
       	if (s == cancelButton) cancelButton_keyPressed(e);
        else if(s == okButton) okButton_keyPressed(e);
        else if(s == helpButton) helpButton_keyPressed(e);
		else if (e.getKeyCode()==KeyEvent.VK_ENTER )
        {
			if (s == connectionUrlDrvPanel.jTextFieldPass
				|| s == connectionUrlDrvPanel.jTextFieldSourceDrv
				|| s == connectionUrlDrvPanel.jTextFieldSourceUrl
				|| s == connectionUrlDrvPanel.jTextFieldUser
				|| s == urlPanel.nameField)
				 ok();
        }
	}
		
	public void keyReleased(KeyEvent e) { }
	
	 /**
	  * connSource is stored before jbInit and postInit run. If jbInit throws, postInit is skipped
	  * and the exception is only printed.
	  */
	 public NewPublisherPanel(JdbcUrl connSource) {             
    this.connSource = connSource;
    try {
          jbInit();
		  postInit();
	}

	catch (Exception ex) {
	 ex.printStackTrace();
	}

 }
}
