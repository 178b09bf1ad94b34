package jobs.code;

import static org.junit.Assert.assertNotNull;

import COM.telvarel.ui.panel.DomainNamePanel;
import COM.telvarel.ui.panel.EditPanel;
import COM.telvarel.ui.panel.OkCancelPanel;
import app.domain.Database;
import app.domain.Domain;
import c8e.ea.m;
import c8e.ea.r;
import c8e.ea.v;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;

/**
 * The main frame and its main panel (c8e.ea.v builds it), with a database made by plain JDBC
 * opened in it as File > Open does; every dialog the program pops up is recorded and closed.
 */
public abstract class CodeTestBase {

	static File home;
	v frame;
	r panel;
	Database db;
	String path;
	final List<String> dialogs = new ArrayList<String>();
	private volatile boolean watching = true;

	static synchronized File home() throws Exception {
		if (home == null) {
			home = File.createTempFile("jobscode", "");
			home.delete();
			home.mkdirs();
			System.setProperty("cloudscape.system.home", home.getAbsolutePath());
			Class.forName("COM.telvarel.core.JDBCDriver");
		}
		return home;
	}

	/** SQL run by plain JDBC on the new database before the program opens it. */
	abstract String[] setupSql() throws Exception;

	@Before
	public void openDatabase() throws Exception {
		path = new File(home(), getClass().getSimpleName() + System.nanoTime()).getAbsolutePath();
		Connection c = DriverManager.getConnection("jdbc:cloudscape:" + path + ";create=true");
		Statement s = c.createStatement();
		for (String q : setupSql())
			s.execute(q);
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
		frame = new v(new m(true));
		panel = frame.visualDatabasePanel1;
		panel.openDatabase(path, "");
		db = panel.getSelectedDatabase();
		assertNotNull("not opened: " + dialogs, db);
	}

	@After
	public void close() {
		watching = false;
		if (frame != null) {
			panel.shutdownOnExit();
			frame.dispose();
		}
	}

	/** Shows a node's edit panel as a click in the tree does; returns that panel (the menu receiver). */
	Object select(Domain d) {
		panel.editItem(d);
		return get(panel, "currentPanel");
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

	static Object get(Object o, String field) {
		for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass())
			try {
				Field f = k.getDeclaredField(field);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		throw new RuntimeException("no field " + field);
	}

	void exec(String sql) throws Exception {
		Connection c = DriverManager.getConnection("jdbc:derby:" + path);
		try {
			c.createStatement().execute(sql);
		} finally {
			c.close();
		}
	}

	/** First column of each row, read with plain JDBC. */
	List<String> query(String sql, Object... args) throws Exception {
		Connection c = DriverManager.getConnection("jdbc:derby:" + path);
		try {
			java.sql.PreparedStatement ps = c.prepareStatement(sql);
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			ResultSet rs = ps.executeQuery();
			List<String> out = new ArrayList<String>();
			while (rs.next())
				out.add(rs.getString(1));
			return out;
		} finally {
			c.close();
		}
	}

	/** Types the name into the name field and leaves it, as the user does. */
	static void name(EditPanel ep, String name) {
		DomainNamePanel p = (DomainNamePanel) get(ep, "domainNamePanel");
		((JTextComponent) get(p, "nameField")).setText(name);
		p.finish();
	}

	/** The OK button of a tabbed panel. */
	static boolean ok(Object tabbedPanel) throws Exception {
		Object okc = get(get(tabbedPanel, "tabbedOkCancelPanel"), "okCancelPanel");
		return ((OkCancelPanel) okc).ok();
	}
}
