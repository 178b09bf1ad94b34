package COM.telvarel.ui.panel;

import c8e.ea.ConnectionSettings;
import c8e.eb.DatabaseCatalog;
import c8e.eb.ResultTable;
import c8e.eb.ResultRow;
import c8e.gr.LayoutConstants;
import c8e.gr.UiStrings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This class is an intermediate class that supports the collection of the name
 * of the database to which the connection is being established.
 */
public class DriverDatabaseListPanel extends CloudscapePanel
	implements MouseListener,ActionListener
{
	

	JList databaseList = new JList();
	JButton okButton = new JButton(UiStrings.STR_OK);
	String selectedName;
	JButton cancelButton = new JButton(UiStrings.STR_CANCEL);
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel Panel2 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JScrollPane jScrollPane1 = new JScrollPane();

	public void jbInit() throws Exception
	{
		// JComponent property initialization
		okButton.setMargin(LayoutConstants.insets_2_2_2_2);
		cancelButton.setMargin(LayoutConstants.insets_2_2_2_2);

		// JComponent size initialization
		Dimension size_2_2_80_30 = new Dimension(80,30);
		okButton.setPreferredSize(size_2_2_80_30);
		cancelButton.setPreferredSize(size_2_2_80_30);
		jScrollPane1.setPreferredSize(new Dimension(200,100));

		//VCE Setup
		setLayout(borderLayout1);
		Panel2.setLayout(flowLayout1);
		jScrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
		add(Panel2,BorderLayout.SOUTH);
		Panel2.add(okButton,null);
		Panel2.add(cancelButton,null);
		add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(databaseList, null);

		// Event Listeners
		databaseList.addMouseListener(this);
		cancelButton.addActionListener(this);
		okButton.addActionListener(this);
	}


	/**
	 * This hides the dialog box and disposes of it
	 */
	public void dispose()
	{
		((JDialog)getTopLevelAncestor()).dispose();
	}


	// ==========================================================================
	// ACTIONS
	// ==========================================================================

	/**
	 * This stores the selected database name and disposes the dialog
	 */
	public void ok()
	{
		selectedName = (String)databaseList.getSelectedValue();
		dispose();
	}

	/**
	 * This cancels selection of the database name and disposes the dialog
	 */
	public void cancel()
	{
		// selectedName is left untouched, so getName still returns whatever an earlier ok()
		// stored.
		dispose();
	}



	/**
	 * This fills the list with the available databases.
	 */
	public void postInit()
	{
		databaseListInit();
	}

	/**
	 * Get the name of the selected database.
	 */
	public String getName()
	{
		// This overrides Component.getName to return the chosen database. It is null until ok()
		// runs, and it stays null if ok() runs with nothing selected.
		return selectedName;
	}
	/**
	 * This adds the list of databases that are available for the current
	 * connection settings.
	 */

	public void databaseListInit()
	{
		try
		{
			String className = ConnectionSettings.getDriverClass();
			String host = ConnectionSettings.getHost();
			String port = ConnectionSettings.getPort();

			ResultTable databases = null;

			if ((className != null) && (className.length() > 0)) {
				// Without a driver class no catalog query is made, and the list keeps its empty
				// model.
				databases = DatabaseCatalog.getDatabaseList(className, host, port);
			}

			if (databases == null)
				return;

			int i = 0;
			Enumeration rows = databases.getRows();
			DefaultListModel lm= new DefaultListModel(); 
			while (rows.hasMoreElements())
			{
				ResultRow row = (ResultRow)rows.nextElement();
				// Each row must carry a String in the "Databases" column, or the cast fails and
				// the whole fill is abandoned.
				lm.addElement((String)row.getObject("Databases"));

				i++;
			}
			// The model is swapped in only after every row has been read, so a failure partway
			// through leaves the previous contents showing.
			databaseList.setModel(lm);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	// ==========================================================================
	// Listener Methods
	// ==========================================================================


	public void mouseClicked(MouseEvent event) {	}
	public void mousePressed(MouseEvent event) {	}

	/**
	 * A double click on the database list accepts the selection.
	 *
	 * @param	   event the released event
	 */
	public void mouseReleased(MouseEvent event)
	{
		if (event.getSource() == databaseList)
		{
			// The double click is detected on release. ok() takes whatever row is selected at that
			// moment.
			if(event.getClickCount() > 1)
				ok();
		}
	}
	public void mouseEntered(MouseEvent event) {	}
	public void mouseExited(MouseEvent event) { }

	/**
	 * This handles an action event to the dialog box buttons
	 *
	 * @param	   event the action event
	 */
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == okButton)	ok();
		else if (event.getSource() == cancelButton)	cancel();
	}

	/**
	 * jbInit must run before postInit, because it puts databaseList inside the scroll pane that
	 * postInit fills. An exception from either is only printed, so the panel is still built,
	 * possibly with an empty list.
	 */
	public DriverDatabaseListPanel()
	{
		try
		{
			jbInit();
			postInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
