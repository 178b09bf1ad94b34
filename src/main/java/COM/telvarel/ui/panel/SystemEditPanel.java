package COM.telvarel.ui.panel;

import app.support.JdbcUrl;
import c8e.ui.ApplicationUI;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

/**
 * The edit panel of the System node: the connection settings (URL
 * prefix, host, port, attributes, driver, login) and the preferences,
 * each on a tab, with OK and Cancel below. Other panels may add tabs of
 * their own for a while (the import of a new database does).
 */
public class SystemEditPanel extends EditPanel
{
	JdbcUrl connectionSource;

	public JTabbedPane tabs = new JTabbedPane();
	ConnectionPanel connectionPanel;
	PreferencesPanel preferencesPanel;
	OkCancelPanel okCancelPanel;
	BorderLayout borderLayout1 = new BorderLayout();

	public void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);
		tabs.addTab(ApplicationUI.getTextMessage("CV_Url"), connectionPanel);
		tabs.addTab(ApplicationUI.getTextMessage("CV_Gene_716"), preferencesPanel);
		this.add(tabs, BorderLayout.CENTER);
		this.add(okCancelPanel, BorderLayout.SOUTH);
	}

	/**
	 * The connection settings the program opens databases with.
	 */
	public JdbcUrl getConnectionSource()
	{
		return connectionSource;
	}

	public void setEdits(boolean state)
	{
		super.setEdits(state);
		okCancelPanel.setEdits(state);
	}

	/**
	 * Saves the connection settings and the preferences.
	 */
	public boolean ok()
	{
		// The sub-panels save first; the result returned is that of super.ok alone.
		connectionPanel.ok();
		preferencesPanel.ok();
		return super.ok();
	}

	/**
	 * Drops the unsaved changes: the fields show the saved settings again.
	 */
	public void cancel()
	{
		// Both tabs go back to their saved settings before the base class cancels.
		connectionPanel.cancel();
		preferencesPanel.cancel();
		super.cancel();
	}

	public void becameVisible()
	{
		tabs.requestFocus();
	}

	public SystemEditPanel(JdbcUrl connectionSource)
	{
		super();
		this.connectionSource = connectionSource;
		// the connection panel reads the settings while it is built
		connectionPanel = new ConnectionPanel(this);
		preferencesPanel = new PreferencesPanel(this);
		okCancelPanel = new OkCancelPanel(this);
		// jbInit adds these three panels, so they must be created before it runs.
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
