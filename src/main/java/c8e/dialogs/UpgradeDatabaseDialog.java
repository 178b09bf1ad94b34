/*
 * Warns that the database must be upgraded before it can be opened, and asks for confirmation in a
 * modal dialog. OK disposes the dialog, temporarily appends an upgrade flag to the saved
 * connection attributes, opens the named database through the TabbedPanels, then restores the
 * original attributes. Cancel only disposes. The constructor stores the panel and database name,
 * builds the UI, packs and puts focus on Cancel. The setters can replace either value before OK is
 * pressed.
 */
package c8e.dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import app.common.AppConstants;
import app.support.ConnectionSettings;
import app.support.TabbedPanels;
import c8e.ui.ApplicationUI;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class UpgradeDatabaseDialog extends JDialog {
	/**
	 * Adds 5 pixels of padding below the button row.
	 */
	Border buttonsBorder = new EmptyBorder(0,0,5,0);

	
	TabbedPanels visualDatabasePanel;
	String databaseName;

	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel textPanel = new JPanel();
	JLabel jLabel1 = new JLabel();
	com.borland.jbcl.layout.XYLayout xYLayout1 = new com.borland.jbcl.layout.XYLayout();
	JLabel jLabel2 = new JLabel();
	JPanel jPanel1 = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	XYLayout xYLayout2 = new XYLayout();
	JLabel jLabel3 = new JLabel();
	void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		// pack sizes the dialog from this 300x110 preferred size.
		java.awt.Dimension dim = new java.awt.Dimension(300, 110);
		panel1.setPreferredSize(dim);
		panel1.setMinimumSize(dim);
		textPanel.setLayout(xYLayout1);
		java.awt.Insets buttonInsets = new java.awt.Insets(2, 0, 2, 0);
		okButton.setMargin(buttonInsets);
		cancelButton.setMargin(buttonInsets);
		jLabel1.setText(ApplicationUI.getTextMessage("CV_ToOpenThisDataAnUpgr"));
		jLabel2.setText(ApplicationUI.getTextMessage("CV_WoulYouLikeThisDataU"));
		jPanel1.setBorder(buttonsBorder);
		jPanel1.setLayout(xYLayout2);
		okButton.setText(AppConstants.STR_OK);
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		cancelButton.setText(AppConstants.STR_CANCEL);
		jLabel3.setText(ApplicationUI.getTextMessage("CV_YouWillNotBeAbleToUn"));
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		this.getContentPane().add(panel1);
		panel1.add(textPanel, java.awt.BorderLayout.CENTER);
		// Vertical order follows the y values, not the order of adding: jLabel1 at 10, jLabel3 at
		// 30, jLabel2 at 50.
		textPanel.add(jLabel1, new XYConstraints(10, 10, -1, -1));
		textPanel.add(jLabel2, new XYConstraints(10, 50, -1, -1));
		textPanel.add(jLabel3, new XYConstraints(10, 30, -1, -1));
		panel1.add(jPanel1,  java.awt.BorderLayout.SOUTH);
		// The buttons are 80 pixels wide, OK at x=70 and Cancel at x=160, which leaves a 10-pixel
		// gap between them.
		jPanel1.add( cancelButton, new XYConstraints(160, 0, 80, -1));
		jPanel1.add( okButton, new XYConstraints(70, 0, 80, -1));
	}

	public void postInit()
	{
		// Initial focus goes to Cancel, the choice that leaves the database untouched.
		cancelButton.requestFocus();
	}
	public void setVisualDatabasePanel( TabbedPanels aPanel) {
		visualDatabasePanel = aPanel;
	}
	
	public void setDatabaseName( String aName) {
		databaseName = aName;
	}
	
	void okButton_actionPerformed(ActionEvent e) {
		dispose();

		String oldAtts = ConnectionSettings.getAttributes();
		// Example: saved attributes "create=false" become "create=false;upgrade=true" only for the
		// duration of the openDatabase call.
		String newAtts = oldAtts + ";upgrade=true";		
		ConnectionSettings.saveAttributes(newAtts);
		
		visualDatabasePanel.openDatabase(databaseName, "");
		// The original attributes are saved back so that later opens do not carry the upgrade
		// flag.
		ConnectionSettings.saveAttributes(oldAtts);
	}

	void cancelButton_actionPerformed(ActionEvent e) {
		dispose();
	}

	public UpgradeDatabaseDialog(Frame aFrame, TabbedPanels aPanel, String dbName) 
	{
		super( aFrame, ApplicationUI.getTextMessage("CV_UpgrData"), true);

		try {
			visualDatabasePanel = aPanel;
			databaseName = dbName;
			jbInit();
			pack();
			postInit();
		} catch(Exception ex) 
		{
			ex.printStackTrace();
		}
	}

}
