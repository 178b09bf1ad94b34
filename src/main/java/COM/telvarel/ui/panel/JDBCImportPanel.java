package COM.telvarel.ui.panel;

import app.common.LayoutConstants;
import app.domain.Database;
import c8e.eb.JdbcConnection;
import app.common.TaskListener;
import c8e.ui.ApplicationUI;
import cloudscape.catalog.ConnectionFactory;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The import tab of the new-database dialog: copies the schemas, tables
 * (with or without their rows), keys, indexes and views of an external
 * database, reached through any JDBC driver, into the new database. The
 * copy runs in a thread of its own and reports its progress here and to
 * the dialog.
 */
public class JDBCImportPanel extends JPanel implements ItemListener
{
	/** The external database the rows come from. */
	JdbcConnection fromConnection;
	/** The new database they go to. */
	Database database;
	/** Custom mapping of the external column types; null uses the built-in mapping. */
	c8e.eb.TypeMapping typeMap;
	/**
	 * The thread copying the database. It stays null until an import has started.
	 */
	Thread importThread;
	TaskListener progressListener;

	JCheckBox importCheckBox = new JCheckBox(ApplicationUI.getTextMessage("CV_Import"));
	ConnectionUrlDrvPanel connectionUrlDrvPanel = new ConnectionUrlDrvPanel();
	JCheckBox dataCheckBox = new JCheckBox(ApplicationUI.getTextMessage("CV_Data_793"));
	JProgressBar progressBar = new JProgressBar(0, 100);
	JLabel statusLabel = new JLabel(" ");
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public void jbInit() throws Exception
	{
		setLayout(gridBagLayout1);
		// itemStateChanged checks the source, so only this box toggles the fields.
		importCheckBox.addItemListener(this);
		dataCheckBox.setSelected(true);
		progressBar.setStringPainted(true);

		add(importCheckBox, new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_5_5_2_5, 0, 0));
		add(connectionUrlDrvPanel, new GridBagConstraints2(0, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_5_2_5, 0, 0));
		add(dataCheckBox, new GridBagConstraints2(0, 2, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_5_5_2_5, 0, 0));
		add(progressBar, new GridBagConstraints2(0, 3, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_5_2_5, 0, 0));
		add(statusLabel, new GridBagConstraints2(0, 4, 1, 1, 1.0, 1.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
		// The import box starts unchecked, so the connection fields and the data box start
		// disabled.
		enableFields();
	}

	/**
	 * Whether the new database is to be filled from an external one.
	 */
	public boolean getImportSelected()
	{
		return importCheckBox.isSelected();
	}

	/**
	 * 2 copies the rows of the tables too, 1 only their definitions.
	 */
	public int getSelectedImportOption()
	{
		return dataCheckBox.isSelected() ? 2 : 1;
	}

	public void setTypeMap(c8e.eb.TypeMapping typeMap)
	{
		this.typeMap = typeMap;
	}

	public c8e.eb.TypeMapping getTypeMap()
	{
		return typeMap;
	}

	/**
	 * The listener told of the progress, the end or the failure of the
	 * import (besides this panel).
	 */
	public void setProgressListener(TaskListener listener)
	{
		progressListener = listener;
	}

	/**
	 * Connects to the external database and starts copying it into the
	 * given one. A failure to connect is reported to the progress listener.
	 */
	public void importFromExternalDB(Database dbToImportTo)
	{
		database = dbToImportTo;
		// Wraps every event: it updates this panel first, then passes the event on to
		// progressListener when one is set.
		TaskListener listener = new TaskListener() {
			public void onProgress(Object source, double percent, Object details) {
				showProgress(percent, details);
				if (progressListener != null)
					progressListener.onProgress(source, percent, details);
			}
			public void onSuccess(Object source, Object results) {
				// Success always fills the bar to 100.
				showProgress(100, results);
				if (progressListener != null)
					progressListener.onSuccess(source, results);
			}
			public void onFailure(Object source, Object reason) {
				// A percent of -1 leaves the bar where it was; only the status text changes.
				showProgress(-1, reason);
				if (progressListener != null)
					progressListener.onFailure(source, reason);
			}
			public void onSendBackMessage(Object source, Object message) {
				showProgress(-1, message);
				if (progressListener != null)
					progressListener.onSendBackMessage(source, message);
			}
		};
		String url = connectionUrlDrvPanel.jTextFieldSourceUrl.getText().trim();
		String driver = connectionUrlDrvPanel.jTextFieldSourceDrv.getText().trim();
		try
		{
			// An empty driver name loads nothing, so the URL must match a driver already
			// registered with DriverManager.
			if (driver.length() > 0)
				Class.forName(driver);
			// The user name and password are read from the fields a second time below to be kept
			// on the connection.
			Connection con = DriverManager.getConnection(url,
				connectionUrlDrvPanel.jTextFieldUser.getText().trim(),
				new String(connectionUrlDrvPanel.jTextFieldPass.getPassword()));
			fromConnection = ConnectionFactory.createJDBCConnection(driver, url, con);
			fromConnection.setUsername(connectionUrlDrvPanel.jTextFieldUser.getText().trim());
			fromConnection.setPassword(new String(connectionUrlDrvPanel.jTextFieldPass.getPassword()));
			fromConnection.setProgressListener(listener);
			// The source's column types prefill the type map; it is handed on only when the
			// dialog's use-map box is checked and OK pressed.
			c8e.eb.TypeMapping map = new c8e.eb.TypeMapping();
			map.setJDBCConnection(fromConnection);
			map.initTypes();
			c8e.dw.TypeMapDialog mapDialog = new c8e.dw.TypeMapDialog(JOptionPane.getFrameForComponent(this), ApplicationUI.getTextMessage("CV_Import"), true);
			mapDialog.setTypeMap(map);
			CloudscapePanel.centerOnScreen(mapDialog);
			mapDialog.setVisible(true);
			// This replaces any map set earlier through setTypeMap.
			setTypeMap(mapDialog.getTypeMap());
		}
		catch (Exception e)
		{
			// A failure to connect or to read the source types starts no thread. importThread
			// keeps its earlier value. A null message leaves the status text unchanged.
			listener.onFailure(this, e.getMessage());
			return;
		}
		// The thread starts only after the connection and the type map are in place.
		importThread = new JDBCImportPanel$5(this);
		importThread.start();
	}

	/**
	 * Asks a running import to stop; it ends at its next step.
	 */
	public void stopImportThread()
	{
		// A thread that was never started or has already ended is left alone.
		if (importThread != null && importThread.isAlive())
			importThread.interrupt();
	}

	void showProgress(final double percent, final Object details)
	{
		// The listener is called from the import thread. Swing components are changed on the event
		// dispatch thread, so the update is queued there.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (percent >= 0)
					progressBar.setValue((int) percent);
				// Null or empty details keep the previous status text.
				if (details != null && details.toString().length() > 0)
					statusLabel.setText(details.toString());
			}
		});
	}

	void enableFields()
	{
		boolean on = importCheckBox.isSelected();
		CloudscapePanel.setEnabledAll(connectionUrlDrvPanel, on);
		dataCheckBox.setEnabled(on);
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (e.getSource() == importCheckBox)
			enableFields();
	}

	public JDBCImportPanel()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
