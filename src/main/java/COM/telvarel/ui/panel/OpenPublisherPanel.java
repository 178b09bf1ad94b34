/*
 * Builds the content of a dialog for opening a publisher. A URLPanel for the name sits at the top,
 * source URL and driver fields sit in the middle, and OK and Cancel buttons sit at the bottom. The
 * panel listens to itself for button actions, key presses and resizes of the button row, and
 * routes each event by its source to a small handler. The OK button, Enter on a field or button,
 * and ok() all end in openDatabase. That method hands the name, source URL and driver to the main
 * window's database panel and then closes the dialog; Cancel only closes it.
 */
package COM.telvarel.ui.panel;

import c8e.dialogs.MainWindow;
import app.bririrex.ContextTextField;
import c8e.ui.ApplicationUI;
import app.support.ConnectionSettings;
import app.support.FormLayout;
import app.common.LayoutConstants;
import app.common.AppConstants;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class OpenPublisherPanel extends CloudscapePanel implements OkReceiver, KeyListener, ComponentListener, ActionListener {
	/**
	 * Holds the publisher name entry: openDatabase reads the name from it, and jbInit hides its
	 * list button and prefills it.
	 */
	URLPanel urlPanel = new URLPanel(this);
	JPanel jPanelSourceDB = new JPanel();
	ContextTextField sourceURL = new ContextTextField();
	ContextTextField sourceDrv = new ContextTextField();
	JLabel jLabelSourceURL = new JLabel(ApplicationUI.getTextMessage("CV_SrcURL"));
	JLabel jLabelSourceDrv = new JLabel(ApplicationUI.getTextMessage("CV_SrcDrv"));
	JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JPanel jPanelButtons = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    JPanel jPanelInput = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    
	public void jbInit() throws Exception {
		Dimension okdim = new Dimension(70, 27);
        okButton.setPreferredSize(okdim);
        okButton.setMargin(LayoutConstants.insets_2_2_2_2);
        okButton.setLabel(AppConstants.STR_OK);
        cancelButton.setPreferredSize(okdim);
        cancelButton.setMargin(LayoutConstants.insets_2_2_2_2);
        cancelButton.setLabel(AppConstants.STR_CANCEL);
        setLayout(borderLayout1);
        setToolTipText("");
        jPanelButtons.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jPanelInput.setLayout(borderLayout2);
        jPanelSourceDB.setLayout(gridBagLayout1);
        add(jPanelButtons, BorderLayout.SOUTH);
        jPanelButtons.add(okButton, null);
        jPanelButtons.add(cancelButton, null);
        add(jPanelInput, BorderLayout.NORTH);
        jPanelInput.add(urlPanel, BorderLayout.CENTER);
        add(jPanelSourceDB, BorderLayout.CENTER);
        jPanelSourceDB.add(jLabelSourceURL,        new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_2_2_2_2, 0, 0));
        jPanelSourceDB.add(jLabelSourceDrv,        new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_2_2_2_2, 0, 0));
        jPanelSourceDB.add(sourceURL,          new GridBagConstraints2(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
        jPanelSourceDB.add(sourceDrv,        new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_2_2_2_2, 0, 0));
		// Registers this panel for resizes of the button row and for keys and clicks on both
		// buttons; the handlers below sort the events by source.
		jPanelButtons.addComponentListener(this);
		cancelButton.addKeyListener(this);
        cancelButton.addActionListener(this);
        okButton.addKeyListener(this);
        okButton.addActionListener(this);
        //Put a default URL and driver name
        sourceDrv.setText("com.informix.jdbc.IfxDriver");
        // The hard-coded driver class and URL template are fallbacks; the saved values read below
        // replace them only when they are non-empty.
        sourceURL.setText("jdbc:informix-sqli://hostname:1526/dbname:INFORMIXSERVER=informixservername");
        urlPanel.nameField.requestFocus();
        urlPanel.setListButtonVisible(false);
        // Tab from the directory button moves to the source URL field instead of following the
        // default focus order.
        urlPanel.directoryButton.setNextFocusableComponent(sourceURL);
        //Get last database that was selected and put into text field
        String srcURL = ConnectionSettings.getSourceUrl();
    	if ((srcURL != null) && (srcURL.length() > 0)) {
            sourceURL.setText(srcURL);
    	}
        String srcDrv = ConnectionSettings.getSourceDriver();
    	if ((srcDrv != null) && (srcDrv.length() > 0)) {
            sourceDrv.setText(srcDrv);
    	}
        String pubDB = ConnectionSettings.getPublisherDB();
        if((pubDB != null) && (pubDB.length() > 0)) 
        	urlPanel.setName(pubDB);
	}
	
	/**
	 * The top-level ancestor must be a JDialog, or the cast throws ClassCastException.
	 */
	public void dispose() {
		((JDialog)getTopLevelAncestor()).dispose();
	}
	
	/**
	 * Opens whatever name the URL panel holds once the directory browser returns.
	 */
	public void openDatabaseFromDirectory() {
		urlPanel.browseDirectory();
		openDatabase();
	}
	
	public void ok() {
		openDatabase();
	}
	
	public void openDatabase() {
		// An empty name skips the open call, but dispose still runs, so the dialog closes either
		// way.
		getTopWindow().setEnabled(false);
		String pubName = urlPanel.getName();
		if (pubName.length() > 0) {
			((MainWindow)getTopLevelAncestor()).visualDatabasePanel.openPublisher(pubName, "", getSourceURL(), getSourceDrv());
		}
		dispose();
	}
    /**
     * Surrounding whitespace is stripped, so "  jdbc:x " becomes "jdbc:x".
     */
    public String getSourceURL() {
        return sourceURL.getText().trim();
    }
    public String getSourceDrv() {
        return sourceDrv.getText().trim();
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
		if (e.getKeyCode() == KeyEvent.VK_ENTER) openDatabase();
	}
    void cancelButton_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) dispose();
    }
	void jPanelButtons_componentResized(ComponentEvent e) {
		// Runs on each resize of the button row, so the buttons are retuned to the row's new
		// width.
		FormLayout.tuneHorizontalButtons(jPanelButtons, SwingConstants.CENTER);
	}
	public void keyTyped(KeyEvent e) {}

	/**
	 * Each button gets its own Enter handler; Enter from the name field or either source field
	 * calls ok(), which opens the database just as the OK button does.
	 */
	public void keyPressed(KeyEvent e) {
  		Object obj = e.getSource();
  		if (obj == okButton) {
  		    okButton_keyPressed(e);
  		} else if (obj == cancelButton) {
  		    cancelButton_keyPressed(e);
  		} else if ((e.getKeyCode() == KeyEvent.VK_ENTER) &&
  		    (obj == sourceDrv || obj == sourceURL || obj == urlPanel.nameField)) {
  		    ok();
 		}
	}
    
	public void keyReleased(KeyEvent e) {}

	public void componentResized(ComponentEvent e) {
		if (e.getSource() == jPanelButtons) {
			jPanelButtons_componentResized(e);
		}
	}
    public void componentMoved(ComponentEvent e) {}
    public void componentShown(ComponentEvent e) {}
    public void componentHidden(ComponentEvent e) {}
    
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		if (obj == okButton) {
			okButton_actionPerformed(e);
		} else if (obj == cancelButton) {
			cancelButton_actionPerformed(e);
		}
	}
	
	/**
	 * Exceptions from jbInit are printed and swallowed, so a failed build still yields a panel,
	 * possibly only partly laid out.
	 */
	public OpenPublisherPanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
