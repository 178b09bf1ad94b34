package COM.telvarel.ui.panel;

import app.bririrex.EditTextArea;
import app.domain.Domain;
import c8e.dialogs.ErrorDialog;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JScrollPane;

/**
 * The statistics tab of a database: shows the run time statistics of the
 * last statement run in the SQL tab. Statistics are collected while "use
 * statistics" is checked there; they are fetched when the tab is shown
 * after a new statement ran.
 */
public class StatisticsEditPanel extends EditPanel
{
	/**
	 * Kept even when there is no connection or the call fails, so it may not match what the
	 * connection does.
	 */
	boolean useStatistics = false;
	boolean needMoreStats = false;

	EditTextArea statisticsTextArea = new EditTextArea();
	JScrollPane jScrollPane1 = new JScrollPane();
	BorderLayout borderLayout1 = new BorderLayout();

	public void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);
		statisticsTextArea.setEditable(false);
		jScrollPane1.getViewport().add(statisticsTextArea, null);
		this.add(jScrollPane1, BorderLayout.CENTER);
		this.addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent e) {
				becameVisible();
			}
		});
	}

	public void setDomain(Domain domain)
	{
		super.setDomain(domain);
		statisticsTextArea.setText("");
		// A new domain drops both the old text and any pending fetch; its statistics are not
		// fetched until a statement runs.
		needMoreStats = false;
	}

	/**
	 * Switches the collection of statistics on the connection on or off.
	 */
	public void setUseStatistics(boolean useStatistics)
	{
		this.useStatistics = useStatistics;
		if (getDomainConnection() == null)
			return;
		try
		{
			Connection con = getDomainConnection().getConnection();
			CallableStatement cs = con.prepareCall("CALL SYSCS_UTIL.SYSCS_SET_RUNTIMESTATISTICS(?)");
			// The procedure takes 1 to switch collection on and 0 to switch it off.
			cs.setInt(1, useStatistics ? 1 : 0);
			cs.execute();
			cs.close();
		}
		catch (Exception e)
		{
			new ErrorDialog(getFrame(), e);
		}
		if (!useStatistics)
			statisticsTextArea.setText("");
	}

	/**
	 * Set when a statement ran, so the statistics shown are out of date.
	 */
	public void setNeedMoreStats(boolean needMoreStats)
	{
		this.needMoreStats = needMoreStats;
		// The statistics are fetched at once only while the tab is on screen; otherwise the flag
		// waits for becameVisible.
		if (needMoreStats && isShowing())
			showStatistics();
	}

	public void becameVisible()
	{
		if (needMoreStats)
			showStatistics();
	}

	/**
	 * Fetches and shows the statistics of the last statement.
	 */
	public void showStatistics()
	{
		// Cleared first, so a fetch that is skipped or fails is not tried again every time the tab
		// is shown.
		needMoreStats = false;
		if (!useStatistics || getDomainConnection() == null)
			return;
		try
		{
			Connection con = getDomainConnection().getConnection();
			PreparedStatement ps = con.prepareStatement("VALUES SYSCS_UTIL.SYSCS_GET_RUNTIMESTATISTICS()");
			ResultSet rs = ps.executeQuery();
			String text = null;
			// Only the first row is read; with no row or an SQL NULL the text is empty.
			if (rs.next())
				text = rs.getString(1);
			rs.close();
			ps.close();
			statisticsTextArea.setText(text == null ? "" : text);
			statisticsTextArea.setCaretPosition(0);
		}
		catch (Exception e)
		{
			new ErrorDialog(getFrame(), e);
		}
	}

	public StatisticsEditPanel()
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
