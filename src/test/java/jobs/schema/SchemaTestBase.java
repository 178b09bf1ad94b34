package jobs.schema;

import static org.junit.Assert.assertNotNull;

import COM.telvarel.ui.panel.OkCancelPanel;
import COM.telvarel.ui.tabbed.TabbedEditPanel;
import app.domain.Database;
import app.domain.Domain;
import c8e.ea.m;
import c8e.ea.r;
import c8e.ea.v;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;

/**
 * The main frame (c8e.ea.v) with its main panel, and a database made by plain JDBC opened in it
 * as File > Open does. Dialogs the program pops up are recorded and closed.
 */
public abstract class SchemaTestBase {

	static File home;
	v frame;
	r panel;
	Database db;
	String path;
	final List<String> dialogs = new ArrayList<String>();
	volatile boolean watching = true;

	static synchronized File home() throws Exception {
		if (home == null) {
			home = File.createTempFile("jobsschema", "");
			home.delete();
			home.mkdirs();
			System.setProperty("cloudscape.system.home", home.getAbsolutePath());
			Class.forName("COM.telvarel.core.JDBCDriver");
		}
		return home;
	}

	/** SQL run by plain JDBC on the new database (made with createAttribute) before it is opened. */
	String[] setupSql() {
		return new String[0];
	}

	String createAttribute() {
		return ";create=true";
	}

	@Before
	public void openDatabase() throws Exception {
		path = new File(home(), getClass().getSimpleName() + System.nanoTime()).getAbsolutePath();
		Connection c = DriverManager.getConnection("jdbc:cloudscape:" + path + createAttribute());
		for (String sql : setupSql())
			c.createStatement().execute(sql);
		c.close();
		Thread watcher = new Thread() {
			public void run() {
				while (watching) {
					for (Window w : Window.getWindows())
						if (w instanceof Dialog && w.isShowing()) {
							synchronized (dialogs) {
								dialogs.add(text(w));
							}
							w.dispose();
						}
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		watcher.setDaemon(true);
		watcher.start();
		edt(new Step() {
			public void run() {
				frame = new v(new m(true));
				frame.setSize(900, 600);
				frame.setVisible(true);
				panel = frame.visualDatabasePanel1;
				panel.openDatabase(path, "");
				db = panel.getSelectedDatabase();
				assertNotNull("not opened: " + dialogs, db);
			}
		});
	}

	interface Step {
		void run() throws Exception;
	}

	/** Runs a step on the event thread, where the program runs its menu and button actions. */
	static void edt(final Step step) throws Exception {
		final Exception[] failed = new Exception[1];
		final Error[] error = new Error[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					step.run();
				} catch (Exception e) {
					failed[0] = e;
				} catch (Error e) {
					error[0] = e;
				}
			}
		});
		if (error[0] != null)
			throw error[0];
		if (failed[0] != null)
			throw failed[0];
	}

	@After
	public void closeDatabase() {
		watching = false;
		if (frame != null)
			frame.dispose();
		try {
			if (db != null)
				db.close();
		} catch (Exception e) {
		}
		try {
			DriverManager.getConnection("jdbc:derby:" + path + ";shutdown=true");
		} catch (SQLException expected) {
		}
	}

	static <T> T find(Container c, Class<T> k) {
		for (Component x : c.getComponents()) {
			if (k.isInstance(x))
				return k.cast(x);
			if (x instanceof Container) {
				T t = find((Container) x, k);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** Types into a field and leaves it, as the user does before pressing OK. */
	static void type(Container c, String text) {
		JTextField field = find(c, JTextField.class);
		field.setText(text);
		for (FocusListener l : field.getFocusListeners())
			l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
	}

	static void edit(JTable t, int row, String column, Object value) {
		int col = t.getColumnModel().getColumnIndex(column);
		if (!t.editCellAt(row, col))
			throw new AssertionError("cell not editable: " + column);
		Component ed = t.getEditorComponent();
		if (ed instanceof JComboBox)
			((JComboBox) ed).setSelectedItem(value);
		else if (ed instanceof JCheckBox)
			((JCheckBox) ed).setSelected(((Boolean) value).booleanValue());
		else
			((JTextField) ed).setText(String.valueOf(value));
		t.getCellEditor().stopCellEditing();
	}

	/** Presses OK of the tabbed edit panel. */
	boolean ok(TabbedEditPanel p) {
		return find(p, OkCancelPanel.class).ok();
	}

	/** The child of d with the name (case-insensitive), or of the class when name is null. */
	static Domain child(Domain d, Class<?> k, String name) {
		for (Object o : d.getDomains())
			if (k.isInstance(o) && (name == null || name.equalsIgnoreCase(((Domain) o).getName())))
				return (Domain) o;
		throw new AssertionError("no " + k.getSimpleName() + " " + name + " in " + d.getDomains());
	}

	static Object get(Object o, String field) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(o);
	}

	static String text(Component c) {
		StringBuilder sb = new StringBuilder(c instanceof Dialog ? ((Dialog) c).getTitle() + ": " : "");
		if (c instanceof JTextComponent)
			sb.append(((JTextComponent) c).getText()).append(' ');
		if (c instanceof JLabel)
			sb.append(((JLabel) c).getText()).append(' ');
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents())
				sb.append(text(k));
		return sb.toString();
	}

	/** The rows of a query by plain JDBC, columns joined by ',' and rows by ';'. */
	String query(String sql, Object... args) throws Exception {
		Connection c = DriverManager.getConnection("jdbc:derby:" + path);
		try {
			java.sql.PreparedStatement ps = c.prepareStatement(sql);
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			ResultSet rs = ps.executeQuery();
			StringBuilder sb = new StringBuilder();
			int n = rs.getMetaData().getColumnCount();
			while (rs.next())
				for (int i = 1; i <= n; i++)
					sb.append(rs.getString(i)).append(i < n ? "," : ";");
			return sb.toString();
		} finally {
			c.close();
		}
	}
}
