/*
 * Provides a name text field with Directory and List buttons. Clicking a button, or pressing Enter
 * on it, opens a file chooser or a driver list dialog. A returned choice is written into the field
 * with the caret at its end. Enter in the field calls okReceiver.ok() so the owner can accept the
 * input. The panel listens for resizes of its inner panels and asks FormLayout to retune the
 * buttons or the label/field pair. The constructor stores the receiver before jbInit and postInit.
 */
package COM.telvarel.ui.panel;

import app.common.AppConstants;
import app.common.LayoutConstants;
import app.bririrex.CloudFileChooser;
import app.bririrex.ContextTextField;
import c8e.dialogs.DriverListDialog;
import app.support.FormLayout;
import c8e.ui.ApplicationUI;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/** Panel with a name field and buttons to browse for a directory or pick a name from a list */
public class URLPanel extends CloudscapePanel
								implements KeyListener, ActionListener, ComponentListener {
/** File name with path */
String file;

public static String lastFile;

/** Object to be reported OK after Enter keystroke */
OkReceiver okReceiver;

	ContextTextField nameField = new ContextTextField();
	JLabel nameLabel = new JLabel( AppConstants.STR_NAME_COLON);
	JButton directoryButton = new JButton( ApplicationUI.getTextMessage("CV_Dire")); // "Directory"
	JPanel urlJPanel = new JPanel();
	JButton listButton = new JButton( ApplicationUI.getTextMessage("CV_List")); // "List..."
	JPanel buttonsPanel = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	FlowLayout flowLayout1 = new FlowLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel inputPanel = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	/** Set up components */
	public void jbInit() throws Exception {

		urlJPanel.setLayout(borderLayout2);

		nameLabel.setPreferredSize( new Dimension( 45, 17));
		nameLabel.setHorizontalTextPosition( SwingConstants.LEFT);

		Dimension size80x30 = new Dimension( 80, 30);
		directoryButton.setMaximumSize( size80x30);
		directoryButton.setMinimumSize( size80x30);
		// Focus moves in a cycle: directoryButton to listButton (here), listButton to nameField,
		// and nameField back to directoryButton.
		directoryButton.setNextFocusableComponent( listButton);
		directoryButton.setPreferredSize( size80x30);
		directoryButton.setActionCommand("");
		directoryButton.setMargin( new Insets( 2, 0, 2, 0));
		// The panel listens to urlJPanel and buttonsPanel (added below) so componentResized can
		// tell the two apart by source.
		urlJPanel.addComponentListener( this);

		listButton.setMaximumSize( size80x30);
		listButton.setMinimumSize( size80x30);
		listButton.setNextFocusableComponent( nameField);
		listButton.setPreferredSize( size80x30);

		this.setLayout(borderLayout1);
		buttonsPanel.setLayout(flowLayout1);
		nameField.setMinimumSize( new Dimension(30, 21));
		nameField.setNextFocusableComponent( directoryButton);
		nameField.setPreferredSize( new Dimension(350, 21));

		urlJPanel.setMinimumSize( new Dimension( 175, 60));
		buttonsPanel.setPreferredSize( new Dimension( 100, 40));

		borderLayout2.setVgap( 5);
		inputPanel.setLayout(gridBagLayout1);
		flowLayout1.setVgap( 0);

		this.add( urlJPanel, BorderLayout.NORTH);
		urlJPanel.add( buttonsPanel,  BorderLayout.SOUTH);
		buttonsPanel.add( directoryButton, null);
		buttonsPanel.add( listButton, null);
		urlJPanel.add( inputPanel, BorderLayout.NORTH);
		inputPanel.add(nameField,
								new GridBagConstraints2( 1, 0, 1, 1, 1.0, 0.0,
										GridBagConstraints2.WEST,
										GridBagConstraints2.HORIZONTAL,
										LayoutConstants.insets_5_2_2_5, 0, 0));
		inputPanel.add(nameLabel,
								new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0,
									  	GridBagConstraints2.WEST,
									  	GridBagConstraints2.HORIZONTAL,
									  	LayoutConstants.insets_5_5_2_2, 0, 0));
		nameField.addKeyListener( this);
		directoryButton.addKeyListener( this);
		directoryButton.addActionListener( this);
		listButton.addKeyListener( this);
		listButton.addActionListener( this);
		buttonsPanel.addComponentListener( this);
	}

	/** Sets additional compoents */
	public void postInit() {
	}

	/** Disposes dialog containing this panel */
	public void dispose() {
		// This panel must sit in a JDialog. In a frame the cast throws ClassCastException, and
		// with no top-level ancestor dialog is null and dispose throws NullPointerException.
		JDialog dialog = (JDialog) getTopLevelAncestor();
		dialog.dispose();
	}

	/** Sets List button to visible */
	public void setListButtonVisible( boolean isVisible) {
		listButton.setVisible( isVisible);
	}

	/** Getter for name */
	public String getName() {
		// Overrides Component.getName and returns the trimmed field text, so "  db1 " comes back
		// as "db1".
		return nameField.getText().trim();
	}

	/** Setter for name */
	public void setName( String name) {
		nameField.setText( name);
	}

	/** Pops up a modal file chooser */
	public void browseDirectory() {
		// The top window is disabled only while the chooser is built and is enabled again before
		// the dialog is shown.
		getTopWindow().setEnabled( false);

		Frame frame = getFrame();
		CloudFileChooser fd = new CloudFileChooser( getLastPath());
		fd.setLocale( ApplicationUI.getLocale());
		fd.setFileSelectionMode( JFileChooser.FILES_AND_DIRECTORIES);
		fd.setDialogTitle( ApplicationUI.getTextMessage("CV_BrowForFold")); // "Browse For Folder"

		fd.setMultiSelectionEnabled( false);
		getTopWindow().setEnabled( true);

		fd.showOpenDialog( frame);
		File selectedFile = fd.getSelectedFile();
		String selectedFileName = null;
		// The field changes only when the chooser returns a file; it then gets the full path, for
		// example a file or a directory, since both modes are allowed.
		if( selectedFile != null)
			selectedFileName = selectedFile.getPath();

		if ( selectedFileName != null) {
			nameField.setText( selectedFileName);
			// The caret goes to the end so the tail of a long path stays visible in the field.
			nameField.setCaretPosition( selectedFileName.length());
		}
	}

	/** Pops up the modal driver list dialog and takes the chosen name */
	public void browseList() {
		getTopWindow().setEnabled( false);

		DriverListDialog dialog = new DriverListDialog( getFrame());
		getTopWindow().setEnabled( true);
		dialog.show();

		// The dialog's name decides the outcome: a null name leaves the field as it was.
		String className = dialog.getName();
		if (className != null) {
			nameField.setText( className);
			nameField.setCaretPosition( className.length());
		}
	}

	/** Set default focus on parent dialog load */
	public void setDefaultFocus() {
		nameField.requestFocus();
	}

	/** Implements KeyListener interface */
	public void keyTyped( KeyEvent e) {
	}

	/** Implements KeyListener interface */
	public void keyPressed( KeyEvent e) {

		Object eventSource = e.getSource();

		// Enter on a focused button runs the same action as a click, and other keys are ignored.
		// Each branch returns so that the event is handled by only one source.
		if( eventSource == directoryButton) {
			if( e.getKeyCode() == KeyEvent.VK_ENTER) {
				browseDirectory();
			}
			return;
		}
		if( eventSource == listButton) {
			if( e.getKeyCode() == KeyEvent.VK_ENTER) {
				browseList();
			}
			return;
		}
		if( eventSource == nameField) {
			if( e.getKeyCode() == KeyEvent.VK_ENTER) {
				// okReceiver must not be null when Enter is pressed in the field, otherwise a
				// NullPointerException is thrown.
				okReceiver.ok();
			}
		}
	}

	/** Implements KeyListener interface */
	public void keyReleased( KeyEvent e) {
	}

	/** Implements ActionListener for the directory and list buttons */
	public void actionPerformed(ActionEvent e) {

		Object eventSource = e.getSource();

		if( eventSource == directoryButton) {
			browseDirectory();
			return;
		}
		if( eventSource == listButton) {
			browseList();
			return;
		}
	}

	public void componentResized( ComponentEvent e) {
		Object source = e.getSource();

		// A buttonsPanel resize retunes the buttons and a urlJPanel resize retunes the name label
		// and field; other sources are ignored.
		if ( source == buttonsPanel) {
			FormLayout.tuneHorizontalButtons( buttonsPanel, 1);
		}
		else if ( source == urlJPanel) {
			FormLayout.tuneLabelFieldPair( nameLabel, nameField);
		}
	}
	public void componentMoved( ComponentEvent e) {}
	public void componentShown( ComponentEvent e) {}
	public void componentHidden( ComponentEvent e) {}

/** Builds the panel's components */
	public URLPanel( OkReceiver okReceiver) {
		this.okReceiver = okReceiver;
		// A failure while building is printed and swallowed, so the panel can be returned partly
		// laid out.
		try {
			jbInit();
			postInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
