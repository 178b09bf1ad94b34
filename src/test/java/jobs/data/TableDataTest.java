/*
 * Drives the data tab of a table. showData selects the table and caches its tab panel, its data
 * panel, the grid and the JTable inside; press, type and errorText act on those, so showData must
 * run first. Cell edits go through the JTable's editor and the grid's endEdit, and saves go
 * through the panel's buttons. Rows are then read back with plain JDBC by rows. Export and import
 * pass through the modal file and import/export dialogs, handled from the test thread.
 */
package jobs.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.panel.DataSQLEditPanel;
import COM.telvarel.ui.panel.ImportExportPanel;
import COM.telvarel.ui.tabbed.TabbedTablePanel;
import app.domain.view.HexEditor;
import c8e.dialogs.ErrorDialog;
import c8e.dialogs.ImportExportDialog;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.control.GridControl;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

/** The data tab of a table (DataSQLEditPanel) and the import/export of its rows. */
public class TableDataTest extends DataTestBase {

	/**
	 * All four fields are set by showData and replaced whenever another table is shown.
	 */
	TabbedTablePanel tabs;
	DataSQLEditPanel data;
	GridControl grid;
	JTable cells;

	/** Selects the table in the tree and shows its data tab. */
	void showData(String table) throws Exception {
		edt(() -> panel.editItem(db.getTable(table)));
		tabs = panel.getTabbedTablePanel();
		edt(() -> tabs.showTab(3));
		data = edt(() -> (DataSQLEditPanel) tabs.getTabbedPane().getComponentAt(3));
		grid = field(data, "gridControl1");
		// The grid scrolls a JTable, taken from its viewport, which is used for cell editing.
		cells = (JTable) grid.getViewport().getView();
	}

	void press(String button) throws Exception {
		edt(() -> ((AbstractButton) field(data, button)).doClick());
	}

	/** Types the text into the cell's editor and posts it, as the grid does. */
	void type(int row, int column, String text) throws Exception {
		edt(() -> {
			// endEdit after setting the editor's text posts the value to the data set, as leaving
			// the cell would.
			cells.editCellAt(row, column);
			((JTextField) cells.getEditorComponent()).setText(text);
			grid.endEdit();
		});
	}

	/**
	 * Joins the first two columns of each row as "a b;", so rows (1, uno) and (3, three) give "1
	 * uno;3 three;"; the query needs at least two columns.
	 */
	String rows(String sql) throws Exception {
		StringBuilder b = new StringBuilder();
		try (Connection c = jdbc(); ResultSet rs = c.createStatement().executeQuery(sql)) {
			while (rs.next())
				b.append(rs.getString(1)).append(' ').append(rs.getString(2)).append(';');
		}
		return b.toString();
	}

	@Test
	public void rowsInsertedChangedDeletedAndSaved() throws Exception {
		open("create table t(a int primary key, b varchar(10))");
		update(path, "insert into t values (?, ?), (?, ?)", 1, "one", 2, "two");
		showData("T");
		// The first load reports its two rows in the status bar.
		assertEquals("CV_RowsLoad 2", edt(() -> tabs.getStatusBar().getText()));
		type(0, 1, "uno");
		// Row 1, holding a = 2, is made current so Delete removes that row.
		edt(() -> ((QueryDataSet) field(data, "queryDataSet1")).goToRow(1));
		press("deleteButton");
		// a new row goes before the current one
		press("insertButton");
		// The new row is typed at index 0, with key 3.
		type(0, 0, "3");
		type(0, 1, "three");
		assertTrue(edt(() -> tabs.hasEdits()));
		press("saveButton");
		assertFalse(edt(() -> tabs.hasEdits()));
		// One save writes the edit, the delete and the insert together: 2 is gone, 1 reads uno, 3
		// is new, and the grid keeps two rows.
		assertEquals("1 uno;3 three;", rows("select a, b from t order by a"));
		assertEquals(2, (int) edt(() -> grid.getRowCount()));
	}

	/** A first load brings 1000 rows; "load next" and "load all" bring the rest. */
	@Test
	public void rowsLoadedByInterval() throws Exception {
		open("create table big(a int)");
		try (Connection c = jdbc(); PreparedStatement ps = c.prepareStatement("insert into big values (?)")) {
			// 1001 rows, one more than the first load brings, sent in one batch.
			for (int i = 0; i < 1001; i++) {
				ps.setInt(1, i);
				ps.addBatch();
			}
			ps.executeBatch();
		}
		showData("BIG");
		// The first load stops at 1000; load interval brings the one remaining row, and the status
		// shows 1,001 with a grouping separator.
		assertEquals(1000, (int) edt(() -> grid.getRowCount()));
		press("loadIntervalButton");
		assertEquals(1001, (int) edt(() -> grid.getRowCount()));
		assertEquals("CV_RowsLoad 1,001", edt(() -> tabs.getStatusBar().getText()));
	}

	/** Bit data gets the hex editor, a date is typed in the date pattern, a Java object cannot be edited. */
	@Test
	public void cellEditorsFollowTheColumnTypes() throws Exception {
		open("create table t(a int primary key, h varchar(4) for bit data, d date, o blob(1k))");
		update(path, "insert into t (a, h) values (?, ?)", 1, new byte[] { 10, 11 });
		showData("T");
		assertTrue(grid.getColumnView(1).getItemEditor() instanceof HexEditor);
		edt(() -> cells.editCellAt(0, 1));
		// The hex editor shows the bytes 10 and 11 as X'0a0b'; the edit is then cancelled so
		// nothing is posted.
		assertEquals("X'0a0b'", edt(() -> ((JTextField) cells.getEditorComponent()).getText()));
		edt(() -> cells.getCellEditor().cancelCellEditing());
		// The date is typed year-month-day, and JDBC reads it back as the same text.
		type(0, 2, "2021-03-04");
		press("saveButton");
		assertEquals("1 2021-03-04;", rows("select a, d from t"));
		// Editing the blob column opens a modal message box, so this runs later and the test
		// thread catches the JDialog.
		later(() -> {
			cells.editCellAt(0, 3);
			cells.getCellEditor().stopCellEditing();
		});
		JDialog message = waitWindow(JDialog.class);
		// The option pane is the dialog's first content component, and its message is the message
		// key as it stands.
		assertEquals("CV_AJavaObjeCannBeEditH", edt(() -> ((JOptionPane) message.getContentPane().getComponent(0)).getMessage()));
		edt(() -> message.dispose());
	}

	/** A failed save shows the cause in the error dialog: the SQL state, or that no key finds the row. */
	@Test
	public void failedSaveShowsTheCauseInTheErrorDialog() throws Exception {
		// k has a primary key and nokey has none, which gives the two causes of failure.
		open("create table k(a int primary key)", "create table nokey(a int)");
		update(path, "insert into k values (?)", 1);
		update(path, "insert into nokey values (?)", 1);
		showData("K");
		press("insertButton");
		// The inserted row repeats key 1, so the save breaks the primary key and the error text
		// carries SQL state 23505.
		type(0, 0, "1");
		assertTrue(errorText("saveButton").contains("CV_Sqls 23505"));
		// Cancels the tab's pending edits on K before NOKEY is shown.
		edt(() -> tabs.cancel());
		showData("NOKEY");
		press("deleteButton");
		// With no key the deleted row cannot be found, so the dialog holds only that message key
		// and a newline.
		assertEquals("CV_ThisTablHasNoUniqRow\n", errorText("saveButton"));
	}

	/**
	 * Clicks later because the button opens a modal ErrorDialog; its text is read and the dialog
	 * disposed before returning.
	 */
	String errorText(String button) throws Exception {
		later(() -> ((AbstractButton) field(data, button)).doClick());
		ErrorDialog d = waitWindow(ErrorDialog.class);
		String text = edt(() -> ((JTextArea) field(d, "textArea1")).getText());
		edt(() -> d.dispose());
		return text;
	}

	/** The table's Export writes its rows to the file picked; Import reads them into another table. */
	@Test
	public void rowsExportedToAFileAndImported() throws Exception {
		open("create table src(a int, b varchar(5))", "create table dst(a int, b varchar(5))");
		update(path, "insert into src values (?, ?), (?, ?)", 1, "x", 2, "y");
		File file = new File(home(), "rows" + System.nanoTime() + ".csv");
		edt(() -> panel.editItem(db.getTable("SRC")));
		// Export opens a file dialog that pickFile fills, and okImportExport then confirms the
		// settings dialog that follows.
		later(() -> panel.getTabbedTablePanel().exportColumnHolder());
		pickFile(file);
		okImportExport();
		// Carriage returns are stripped so the check does not depend on the line separator;
		// strings come quoted, numbers do not.
		assertEquals("1,\"x\"\n2,\"y\"\n", new String(Files.readAllBytes(file.toPath())).replace("\r", ""));
		edt(() -> panel.editItem(db.getTable("DST")));
		later(() -> panel.getTabbedTablePanel().importColumnHolder());
		pickFile(file);
		okImportExport();
		assertEquals("1 x;2 y;", rows("select a, b from dst order by a"));
	}

	/**
	 * The OK click runs inside edt, so by the time the assertion runs the dialog must already be
	 * disposed.
	 */
	void okImportExport() throws Exception {
		ImportExportDialog d = waitWindow(ImportExportDialog.class);
		ImportExportPanel p = field(d, "importExportPanel");
		edt(() -> ((AbstractButton) field(p, "okButton")).doClick());
		assertFalse(d.isDisplayable());
	}
}
