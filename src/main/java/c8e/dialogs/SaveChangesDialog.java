/*
 * Asks whether to save changes, with OK and Cancel buttons wired to key and action listeners built
 * around this dialog. The OK handlers set saveEdits to true and dispose; the Cancel handlers only
 * dispose. Callers read saveEdits() once the dialog has closed. The constructor builds, packs,
 * centres the dialog, and adds a close adapter. moveToMouse can then place the dialog next to a
 * tree click.
 */
package c8e.dialogs;

import com.borland.jbcl.control.TreeControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import app.common.AppConstants;
import app.bririrex.DisposeOnCloseAdapter;
import c8e.ui.ApplicationUI;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SaveChangesDialog extends JDialog {
	/**
	 * Starts false and only the OK handlers set it true. Nothing resets it, so a reused dialog
	 * keeps a true answer.
	 */
	boolean saveEdits = false;
	
	XYLayout xYLayout1 = new XYLayout();
	JPanel panel1 = new JPanel();
	JLabel label1 = new JLabel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();

	public void jbInit() throws Exception {
		xYLayout1.setWidth(200);
		xYLayout1.setHeight(75);
		label1.setText(ApplicationUI.getTextMessage("CV_SaveChan"));
		okButton.setMargin( new java.awt.Insets(2,0,2,0));
		okButton.setLabel(AppConstants.STR_OK);
		okButton.addKeyListener( new OkKeyAdapter(this));
		okButton.addActionListener( new OkActionListener(this));
		
		cancelButton.setMargin( new java.awt.Insets(2,0,2,0));
		cancelButton.setLabel(AppConstants.STR_CANCEL);
		cancelButton.addKeyListener( new CancelKeyAdapter(this));
		cancelButton.addActionListener( new DialogCancelListener( this));
		
		panel1.setLayout(xYLayout1);
		this.getContentPane().add(panel1);
		panel1.add(label1, new XYConstraints(60, 9, -1, -1));
		panel1.add(okButton, new XYConstraints(19, 38, 80, -1));
		panel1.add(cancelButton, new XYConstraints(103, 38, 80, -1));
	}

	public void postInit()
	{
		centerOnScreen();
		addWindowListener( new DisposeOnCloseAdapter());
	}
	/**
	 * Centring uses panel1's size rather than the window's, so frame decorations are not included.
	 * It needs to run after pack, because before pack the panel's size is 0x0. Example: a 1024x768
	 * screen and a 200x75 panel give the location (412, 346).
	 */
	public void centerOnScreen()
	{
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dlgDim = panel1.getSize();
		
		this.setLocation( (screenDim.width - dlgDim.width)/2, 
						  (screenDim.height - dlgDim.height)/2);
	}

	// places the dialog near the mouse position, offset by the tree's scroll position
	public void moveToMouse( MouseEvent me, TreeControl tree)
	{
		// Without a mouse event the dialog keeps its current location.
		if ( me == null)
			return;

		// getLocation returns a new Point, so translating it does not move the parent.
		java.awt.Point parentPoint = this.getParent().getLocation();

		int x = me.getX();
		int y = me.getY();

		// The dialog sits 100 pixels left of and 10 above the click, adjusted for scrolling.
		// Example: parent at (50,40), click at (120,30), no scroll gives (70,60). A click at
		// (20,5) gives x = -30, which is clamped to 0 below.
		parentPoint.translate( x-100 - tree.getHorizontalScrollBar().getValue(), 
									y-10 -tree.getVerticalScrollBar().getValue());

		if ( parentPoint.x < 0)
			parentPoint.x = 0;

		if ( parentPoint.y < 0)
			parentPoint.y = 0;
		
		this.setLocation( parentPoint);
	}

	void okButton_actionPerformed( ActionEvent ae) 
	{
		saveEdits = true;
		this.dispose();
	}
	
	public boolean saveEdits()
	{
		return saveEdits;
	}
	void cancelButton_actionPerformed( ActionEvent ae) 
	{
		this.dispose();
	}
	
	void okButton_keyPressed( KeyEvent ae) 
	{
    if ( ae.getKeyCode() == KeyEvent.VK_ENTER)
    {
			saveEdits = true;
			this.dispose();
		}
	}
	void cancelButton_keyPressed( KeyEvent ae) 
	{
    if ( ae.getKeyCode() == KeyEvent.VK_ENTER)
    {
			this.dispose();
		}
	}

	public SaveChangesDialog(Frame frame, String title, boolean modal) 
	{
		super( frame, title, modal);
		
		try {
			jbInit();
			pack();
			postInit();
		} catch(Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	public SaveChangesDialog(Frame frame) 
	{
		// With no modality given, the dialog is non-modal.
		this(frame, "", false);
	}
	public SaveChangesDialog(Frame frame, boolean modal) 
	{
		this(frame, "", modal);
	}
	public SaveChangesDialog(Frame frame, String title) 
	{
		this(frame, title, false);
	}

}
