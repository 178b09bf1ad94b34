/*
 * Exercises the database node's tabbed panel against a real database that DataTestBase opens for
 * each test. Each test drives Swing controls on the event thread, reaching private widgets through
 * field, then checks the outcome either in the widgets or over a separate plain JDBC connection.
 * The property test reads the stored value back with a system function. The statistics test waits
 * on the status bar before reading the statistics tab. The publisher test opens a source-backed
 * database instead of a plain one.
 */
package jobs.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.panel.DatabaseEditPanel;
import COM.telvarel.ui.panel.SourceDatabaseEditPanel;
import COM.telvarel.ui.tabbed.TabbedDatabasePanel;
import app.bririrex.PropertyTable;
import app.domain.SourceDatabase;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.Test;

/** The properties, statistics and source tabs of a database node (TabbedDatabasePanel). */
public class DatabaseSettingsTest extends DataTestBase {

	/** Properties tab: a value typed in the grid is stored in the database by OK. */
	@Test
	public void propertyEditedAndSavedWithOk() throws Exception {
		open();
		TabbedDatabasePanel tabs = panel.getTabbedDatabasePanel();
		// Tab index 2 is the properties tab; its component is fetched so the grid and combo box
		// can be read from it by field name.
		Object props = edt(() -> tabs.getTabbedPane().getComponentAt(2));
		edt(() -> tabs.showTab(2));
		PropertyTable table = field(props, "databasePropsTable");
		edt(() -> {
			// the "Locks" type
			((JComboBox<?>) field(props, "typeComboBox")).setSelectedIndex(4);
			// The row is found by its name in column 0, so the test does not depend on row order;
			// column 1 holds the editable value.
			for (int i = 0; i < table.getRowCount(); i++)
				if ("deadlockTimeout".equals(table.getValueAt(i, 0)))
					table.setValueAt("33", i, 1);
			// The edit is checked as pending before OK and as cleared after it, so the stored
			// value is known to come from pressing OK.
			assertTrue(tabs.hasEdits());
			((AbstractButton) field(field(field(tabs, "tabbedOkCancelPanel"), "okCancelPanel"), "okButton")).doClick();
		});
		assertFalse(edt(() -> tabs.hasEdits()));
		// The value is read back over a new JDBC connection rather than from the panel, so it
		// shows the property reached the database; the key carries the derby.locks. prefix that
		// the grid row name lacks.
		try (Connection c = jdbc(); ResultSet rs = c.createStatement()
				.executeQuery("values syscs_util.syscs_get_database_property('derby.locks.deadlockTimeout')")) {
			rs.next();
			assertEquals("33", rs.getString(1));
		}
	}

	/** With "use statistics" checked in the SQL tab, the statistics tab shows the last statement's. */
	@Test
	public void statisticsOfTheLastStatementShown() throws Exception {
		open();
		TabbedDatabasePanel tabs = panel.getTabbedDatabasePanel();
		DatabaseEditPanel sql = edt(() -> (DatabaseEditPanel) tabs.getTabbedPane().getComponentAt(0));
		edt(() -> {
			((AbstractButton) field(sql, "useStatisticsCheckBox")).doClick();
			sql.setStatementText("values 4711");
			sql.executeSQL();
		});
		// Execution ends asynchronously, and a status text starting with the key CV_BatcTimeStri
		// marks the end of the batch; waitFor gives up silently after 200 tries of 50 ms, about
		// ten seconds.
		waitFor(() -> tabs.getStatusBar().getText().startsWith("CV_BatcTimeStri"));
		edt(() -> tabs.showTab(1));
		String stats = edt(() -> ((JTextArea) field(tabs.getTabbedPane().getComponentAt(1), "statisticsTextArea")).getText());
		// values 4711 returns exactly one row, so the statistics must name the statement and
		// report one row returned.
		assertTrue(stats, stats.contains("values 4711") && stats.contains("Rows returned = 1"));
	}

	/** A publisher shows, instead of statistics and properties, where its data comes from. */
	@Test
	public void publisherShowsItsSourceSettings() throws Exception {
		String src = new File(home(), "src" + System.nanoTime()).getAbsolutePath();
		// Connecting with create=true and closing at once just leaves an empty source database on
		// disk for the publisher to point at.
		DriverManager.getConnection("jdbc:cloudscape:" + src + ";create=true").close();
		path = new File(home(), "pub" + System.nanoTime()).getAbsolutePath();
		edt(() -> panel.openPublisher(path, ";create=true", "jdbc:cloudscape:" + src, "COM.telvarel.core.JDBCDriver"));
		assertTrue(panel.getSelectedDomain() instanceof SourceDatabase);
		TabbedDatabasePanel tabs = panel.getTabbedDatabasePanel();
		// A publisher has only two tabs, and the second holds the source settings panel where a
		// plain database shows statistics.
		assertEquals(2, (int) edt(() -> tabs.getTabbedPane().getTabCount()));
		assertTrue(edt(() -> tabs.getTabbedPane().getComponentAt(1)) instanceof SourceDatabaseEditPanel);
	}
}
