/*
 * Drives the SQL tab of a freshly opened database. Each test sets text in the statement editor,
 * runs it with a button or executeSQL, and waits for the status bar before reading the result
 * grid, the history, a script file or the error dialog. The fields tabs and sql are filled by
 * openSqlTab and shared by every helper, so it must be called first in each test. Results are
 * cross-checked with separate JDBC connections where useful.
 */
package jobs.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.panel.DataPanel;
import COM.telvarel.ui.panel.DatabaseEditPanel;
import COM.telvarel.ui.tabbed.TabbedDatabasePanel;
import app.domain.view.HexEditor;
import c8e.dialogs.ErrorDialog;

import com.borland.jbcl.control.GridControl;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

import org.junit.Test;

/** The SQL tab of a database (DatabaseEditPanel): scripts, results, history, script files. */
public class SqlTabTest extends DataTestBase {

	/**
	 * Set by openSqlTab; tab 0 of the database panel is the SQL editor that sql holds.
	 */
	TabbedDatabasePanel tabs;
	DatabaseEditPanel sql;

	void openSqlTab(String... setup) throws Exception {
		open(setup);
		tabs = panel.getTabbedDatabasePanel();
		sql = (DatabaseEditPanel) tabs.getTabbedPane().getComponentAt(0);
	}

	/** Types the script and presses Execute; waits for the batch to end. */
	String execute(String script) throws Exception {
		// The status text is blanked first, so the wait below cannot be satisfied by the previous
		// batch's message.
		edt(() -> {
			tabs.setStatusText("");
			sql.setStatementText(script);
			((AbstractButton) field(sql, "executeButton")).doClick();
		});
		// If the status never starts with that key, waitFor returns after ten seconds, and the
		// caller sees whatever the status says instead.
		waitFor(() -> tabs.getStatusBar().getText().startsWith("CV_BatcTimeStri"));
		return edt(() -> tabs.getStatusBar().getText());
	}

	GridControl grid() throws Exception {
		// The result grid sits inside the tab's data panel; it is looked up on each call so the
		// latest result is read.
		return field(field(sql, "databaseDataPanel"), "gridData");
	}

	@Test
	public void scriptRunsEachStatementAndShowsTheLastResult() throws Exception {
		// Table o is made before the tab opens, so its Java object and bit data columns are there
		// for the second half of the test.
		openSqlTab("create table o(h serialize(java.util.Hashtable), b varchar(2) for bit data)");
		// Three statements separated by semicolons; only the final select fills the grid, and its
		// ordering by a puts 'y' in row 1.
		execute("create table t1(a int, b varchar(5));\ninsert into t1 values (1,'x'),(2,'y');\nselect b from t1 order by a");
		GridControl g = grid();
		assertEquals(2, (int) edt(() -> g.getModel().getRowCount()));
		assertEquals("y", edt(() -> g.getModel().get(1, 0).toString()));
		// the new table is read into the tree
		assertNotNull(edt(() -> db.getTable("T1")));
		try (Connection c = jdbc(); ResultSet rs = c.createStatement().executeQuery("select count(*) from t1")) {
			rs.next();
			assertEquals(2, rs.getInt(1));
		}
		// Java objects come as they are, for Inspect; bit data gets the hex editor
		try (Connection c = jdbc(); PreparedStatement ps = c.prepareStatement("insert into o values (?, ?)")) {
			// An empty Hashtable and a single byte are inserted over plain JDBC, so the SQL tab
			// only has to read them.
			ps.setObject(1, new Hashtable());
			ps.setBytes(2, new byte[] { 10 });
			ps.executeUpdate();
		}
		execute("select * from o");
		assertTrue(edt(() -> grid().getModel().get(0, 0)) instanceof Hashtable);
		assertTrue(edt(() -> grid().getColumnView(1).getItemEditor()) instanceof HexEditor);
	}

	@Test
	public void backAndForwardWalkTheHistory() throws Exception {
		openSqlTab();
		// Two runs leave two history entries; back must restore both the first statement's text
		// and its result, and forward the second's.
		execute("values 11");
		execute("values 22");
		edt(() -> ((AbstractButton) field(sql, "backButton")).doClick());
		assertEquals("values 11", edt(() -> sql.getStatementText()));
		assertEquals("11", edt(() -> grid().getModel().get(0, 0).toString()));
		edt(() -> ((AbstractButton) field(sql, "forwardButton")).doClick());
		assertEquals("values 22", edt(() -> sql.getStatementText()));
		assertEquals("22", edt(() -> grid().getModel().get(0, 0).toString()));
	}

	/** The script button's menu: Save as writes the text, New clears it, Open reads it back. */
	@Test
	public void scriptSavedToAFileAndOpenedAgain() throws Exception {
		openSqlTab();
		File file = new File(home(), "script" + System.nanoTime() + ".sql");
		edt(() -> sql.setStatementText("values 1;\nvalues '\u00e9'")); // a character beyond ASCII too
		scriptMenu("CV_SaveAs");
		pickFile(file);
		// The file is written after the dialog closes, so the test waits until it exists.
		waitFor(() -> file.exists());
		// The break is written as CR LF; the bytes are decoded with the platform default charset,
		// so the é matches only if the script is written in that charset too.
		assertEquals("values 1;\r\nvalues '\u00e9'", new String(Files.readAllBytes(file.toPath())));
		scriptMenu("CV_New_229");
		assertEquals("", edt(() -> sql.getStatementText()));
		// The menu items are found by their message keys as they stand; pickFile then fills the
		// open dialog with the saved file.
		scriptMenu("CV_Open_231");
		pickFile(file);
		waitFor(() -> sql.getStatementText().length() > 0);
		// The text read back keeps the CR LF from the file.
		assertEquals("values 1;\r\nvalues '\u00e9'", edt(() -> sql.getStatementText()));
	}

	/**
	 * Opens the script button's popup, finds the item whose text equals key, hides the popup, and
	 * clicks the item later so a file dialog it opens does not hold up the test thread; the pause
	 * and sync give the click time to start.
	 */
	void scriptMenu(String key) throws Exception {
		AbstractButton item = edt(() -> {
			((AbstractButton) field(sql, "scriptButton")).doClick();
			JPopupMenu menu = field(field(sql, "scriptButton"), "popupMenu");
			for (java.awt.Component c : menu.getComponents())
				if (c instanceof AbstractButton && key.equals(((AbstractButton) c).getText())) {
					menu.setVisible(false);
					return (AbstractButton) c;
				}
			return null;
		});
		later(() -> item.doClick());
		Thread.sleep(100);
		sync();
	}

	@Test
	public void stopEndsTheFetchOfALongResult() throws Exception {
		openSqlTab();
		DataPanel data = field(sql, "databaseDataPanel");
		edt(() -> {
			// A triple self join of the system column table yields far more rows than one batch,
			// so Stop arrives while rows are still being fetched.
			sql.setStatementText("select * from sys.syscolumns a, sys.syscolumns b, sys.syscolumns c");
			sql.executeSQL();
			((AbstractButton) field(data, "buttonStop")).doClick();
		});
		// The status ending with the key CV_QuerExecStop marks a fetch ended by Stop.
		waitFor(() -> tabs.getStatusBar().getText().endsWith("CV_QuerExecStop"));
		assertTrue(edt(() -> tabs.getStatusBar().getText()).endsWith("CV_QuerExecStop"));
		// rows come in batches of 1000, and the stop is seen between them
		int rows = edt(() -> grid().getModel().getRowCount());
		// rows % 1000 == 0 checks that the stop fell between whole batches; for example 3000
		// passes while 2500 would fail, and zero is excluded.
		assertTrue(rows + " rows", rows > 0 && rows < 100000 && rows % 1000 == 0);
		// Stop is disabled once the fetch has ended.
		assertFalse(edt(() -> ((AbstractButton) field(data, "buttonStop")).isEnabled()));
	}

	/** A failing statement shows the error dialog with the SQL state; OK closes it. */
	@Test
	public void failingStatementShowsTheErrorDialog() throws Exception {
		openSqlTab();
		// Runs later because the error dialog is modal and would hold an edt call until it closes.
		later(() -> {
			sql.setStatementText("select * from no_such_table");
			sql.executeSQL();
		});
		ErrorDialog d = waitWindow(ErrorDialog.class);
		String text = edt(() -> ((JTextArea) field(d, "textArea1")).getText());
		assertTrue(text, text.startsWith("CV_DataAcceResuInSqlExc"));
		// The text must carry the SQL state 42X05 and the table name upper-cased, as unquoted SQL
		// identifiers are stored.
		assertTrue(text, text.contains("CV_Sqls 42X05") && text.contains("NO_SUCH_TABLE"));
		edt(() -> ((AbstractButton) field(d, "buttonOK")).doClick());
		// isDisplayable is false only once the dialog is disposed, not merely hidden.
		assertFalse(d.isDisplayable());
	}
}
