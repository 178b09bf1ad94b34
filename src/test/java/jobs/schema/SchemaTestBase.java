package jobs.schema;

import static org.junit.Assert.assertNotNull;

import COM.telvarel.ui.panel.OkCancelPanel;
import COM.telvarel.ui.tabbed.TabbedEditPanel;
import app.domain.Database;
import app.domain.Domain;
import c8e.ea.r;
import c8e.ea.v;
import jobs.JobsTestBase;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;

/**
 * The main frame (c8e.ea.v) with its main panel, and a database made by plain JDBC opened in it
 * as File > Open does. Dialogs the program pops up are recorded and closed.
 */
public abstract class SchemaTestBase extends JobsTestBase {

	v frame;
	r panel;
	Database db;
	String path;

	/** SQL run by plain JDBC on the new database (made with createAttribute) before it is opened. */
	String[] setupSql() {
		return new String[0];
	}

	String createAttribute() {
		return ";create=true";
	}

	@Before
	public void openDatabase() throws Exception {
		// The database is made and filled by plain JDBC before dialogs are watched and before the
		// frame opens it.
		path = createDbWith(createAttribute(), getClass().getSimpleName(), setupSql());
		watchDialogs();
		edt(new Act() {
			public void run() {
				frame = mainFrame(new Dimension(900, 600));
				panel = frame.visualDatabasePanel1;
				panel.openDatabase(path, "");
				db = panel.getSelectedDatabase();
				// The message carries the recorded dialogs, which say why opening failed.
				assertNotNull("not opened: " + dialogs, db);
			}
		});
	}

	@After
	public void closeDatabase() {
		// Recording stops first, so dialogs raised while the frame and database close are not
		// collected.
		stopWatching();
		if (frame != null)
			frame.dispose();
		// A failing close is ignored so that shutdownDb still runs.
		try {
			if (db != null)
				db.close();
		} catch (Exception e) {
		}
		shutdownDb(path);
	}

	/** Types into a field and leaves it, as the user does before pressing OK. */
	static void type(Container c, String text) {
		JTextField field = find(c, JTextField.class);
		field.setText(text);
		// setText alone moves no focus; firing focusLost lets panels that take a field's value on
		// leaving it see the text.
		for (FocusListener l : field.getFocusListeners())
			l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
	}

	static void edit(JTable t, int row, String column, Object value) {
		int col = t.getColumnModel().getColumnIndex(column);
		// false means the cell takes no edit, and the test fails rather than writing nothing.
		if (!t.editCellAt(row, col))
			throw new AssertionError("cell not editable: " + column);
		Component ed = t.getEditorComponent();
		// The value must suit the editor: a Boolean for a check box, or the cast fails; text
		// editors get String.valueOf(value).
		if (ed instanceof JComboBox)
			((JComboBox) ed).setSelectedItem(value);
		else if (ed instanceof JCheckBox)
			((JCheckBox) ed).setSelected(((Boolean) value).booleanValue());
		else
			((JTextField) ed).setText(String.valueOf(value));
		// Commits the editor's value to the table; without it the value stays in the editor.
		t.getCellEditor().stopCellEditing();
	}

	/** Presses OK of the tabbed edit panel, as the user can: only while it is enabled. */
	boolean ok(TabbedEditPanel p) {
		OkCancelPanel okp = find(p, OkCancelPanel.class);
		// && stops at a disabled button, so okp.ok() is never called then.
		return ((JButton) field(okp, "okButton")).isEnabled() && okp.ok();
	}

	/** The child of d with the name (case-insensitive), or of the class when name is null. */
	static Domain child(Domain d, Class<?> k, String name) {
		// The first match wins; names compare case-insensitively, so "a" finds "A".
		for (Object o : d.getDomains())
			if (k.isInstance(o) && (name == null || name.equalsIgnoreCase(((Domain) o).getName())))
				return (Domain) o;
		throw new AssertionError("no " + k.getSimpleName() + " " + name + " in " + d.getDomains());
	}

	/** The rows of a query by plain JDBC, columns joined by ',' and rows by ';'. */
	String query(String sql, Object... args) throws Exception {
		StringBuilder sb = new StringBuilder();
		// Rows {S2,T} and {S3,U} give "S2,T;S3,U;"; no rows give ""; a null column appears as
		// "null".
		for (String[] row : rows(path, sql, args))
			sb.append(String.join(",", row)).append(';');
		return sb.toString();
	}
}
