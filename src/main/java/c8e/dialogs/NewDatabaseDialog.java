/*
 * Hosts a NewDatabasePanel for a JDBC URL and also serves as the Open Database dialog through
 * setForNew. While the dialog is open, the parent frame's glass pane is made visible. On close the
 * glass pane is hidden, the content pane is emptied and the panel reference is dropped. The main
 * constructor creates the panel, registers the listeners, adds the panel, packs, then centres the
 * dialog and sets focus. The four-argument constructor also attaches a ReceiverPanel, fixes the
 * size and shows the dialog.
 */
package c8e.dialogs;

import COM.telvarel.ui.panel.NewDatabasePanel;
import COM.telvarel.ui.panel.ReceiverPanel;

import cloudscape.catalog.DatabaseIcons;
import app.bririrex.DisposeOnCloseAdapter;
import app.support.JdbcUrl;
import c8e.ui.ApplicationUI;

import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class NewDatabaseDialog extends JDialog {

	NewDatabasePanel newDatabasePanel;
	public void jbInit() throws Exception 
	{
		this.addWindowListener( 
			new java.awt.event.WindowAdapter()
			{
				public void windowClosed(WindowEvent e) {
					this_windowClosed(e);
				}
				public void windowOpened(WindowEvent e) {
					this_windowOpened(e);
				}
			}
		);

		this.addWindowListener( new DisposeOnCloseAdapter());
	}

	public void postInit()
	{
		DatabaseIcons.centerOnScreen( this);
		
		newDatabasePanel.setDefaultFocus();
	}


	public void setForNew( boolean val) // sets the title to the new or the open database title
	{
		if ( val)
		{
			this.setTitle( ApplicationUI.getTextMessage("CV_NewData"));
		}
		else
		{
			this.setTitle( ApplicationUI.getTextMessage("CV_OpenData"));
		}

	}
	
	public void setReceiverPanel( ReceiverPanel rcvr)
	{
		newDatabasePanel.setReceiverPanel( rcvr);
	}

	void this_windowOpened( WindowEvent e)
	{
		try
		{
			((JFrame)this.getParent()).getGlassPane().setVisible(true);
		}
		catch (Exception ex)
		{
 			ex.printStackTrace( System.out);
		}
	}

	void this_windowClosed( WindowEvent e)
	{
		this.getContentPane().removeAll();
		// After this point, setReceiverPanel and postInit would throw NullPointerException, so the
		// dialog cannot be reused once closed.
		newDatabasePanel = null;

		try
		{
			((JFrame)this.getParent()).getGlassPane().setVisible(false);
		}
		catch (Exception ex)
		{
 			ex.printStackTrace( System.out);
		}
	}

	public NewDatabaseDialog(Frame frame, String title, boolean modal, app.support.JdbcUrl jdbcUrl) 
	{
		super( frame, title, modal);
		newDatabasePanel = new NewDatabasePanel( jdbcUrl);
		newDatabasePanel.setJDialog( this);

		try {
			jbInit();
			this.getContentPane().add( newDatabasePanel, null);
			pack();
			postInit();
		} catch(Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	public NewDatabaseDialog(Frame f, boolean modal, ReceiverPanel rcvr, app.support.JdbcUrl jdbcUrl)
	{
		this( f, ApplicationUI.getTextMessage("CV_NewData"), modal, jdbcUrl);
		// The receiver is attached before show, because for a modal dialog show blocks until the
		// dialog is closed.
		this.setReceiverPanel( rcvr);
		this.setResizable( false);
		this.show();
	}

}
