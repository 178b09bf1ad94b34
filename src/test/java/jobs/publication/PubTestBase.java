package jobs.publication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.domain.Database;
import app.domain.Domain;
import c8e.ea.m;
import c8e.ea.r;
import c8e.menu.DomainPopupMenu;
import c8e.menu.MenuReceiver;

import java.awt.Component;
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

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;

/**
 * Builds the main panel as the main frame does, opens Derby databases made with plain JDBC in a
 * fresh directory, and closes (and records) any dialog the program pops up.
 */
public abstract class PubTestBase {

	static File home;
	protected JFrame frame;
	protected r panel;
	/** Text of the dialogs that popped up (each is closed at once). */
	protected final List<String> dialogs = new ArrayList<String>();
	private Thread watcher;
	private volatile boolean watching;

	/** Answers a dialog the program shows (in a thread of its own); false leaves it to be closed. */
	protected interface DialogHandler {
		boolean handle(Window w) throws Exception;
	}

	protected volatile DialogHandler onDialog;

	static synchronized File home() throws Exception {
		if (home == null) {
			home = File.createTempFile("jobspub", "");
			home.delete();
			home.mkdirs();
			System.setProperty("cloudscape.system.home", home.getAbsolutePath());
			Class.forName("COM.telvarel.core.JDBCDriver");
		}
		return home;
	}

	@Before
	public void startPanel() throws Exception {
		home();
		watching = true;
		watcher = new Thread() {
			public void run() {
				java.util.Set<Window> seen = new java.util.HashSet<Window>();
				while (watching) {
					for (final Window w : Window.getWindows())
						if (w instanceof Dialog && w.isShowing() && seen.add(w)) {
							final DialogHandler h = onDialog;
							new Thread() {
								public void run() {
									try {
										if (h != null && h.handle(w))
											return;
									} catch (Throwable t) {
										t.printStackTrace();
									}
									synchronized (dialogs) {
										dialogs.add(text(w));
									}
									w.dispose();
								}
							}.start();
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
		frame = new JFrame();
		panel = new r(new m(true));
		frame.getContentPane().add(panel);
		frame.pack();
	}

	@After
	public void stopPanel() throws Exception {
		watching = false;
		watcher.interrupt();
		for (Object o : panel.getDatabases()) { // closed and shut down one by one: the engine stays up
			Database db = (Database) o;
			db.close();
			try {
				DriverManager.getConnection("jdbc:derby:" + db.getName() + ";shutdown=true");
			} catch (java.sql.SQLException e) {
			}
		}
		frame.dispose();
	}

	static String text(Component c) {
		StringBuilder sb = new StringBuilder(c instanceof Dialog ? ((Dialog) c).getTitle() + ": " : "");
		if (c instanceof JTextComponent)
			sb.append(((JTextComponent) c).getText()).append(' ');
		if (c instanceof javax.swing.JLabel)
			sb.append(((javax.swing.JLabel) c).getText()).append(' ');
		if (c instanceof java.awt.Container)
			for (Component k : ((java.awt.Container) c).getComponents())
				sb.append(text(k));
		return sb.toString();
	}

	/** A new database under the temp directory, made with plain JDBC; returns its path. */
	protected static String createDb(String name, String... sql) throws Exception {
		String path = new File(home(), name + System.nanoTime()).getAbsolutePath();
		Connection c = DriverManager.getConnection("jdbc:cloudscape:" + path + ";create=true");
		Statement s = c.createStatement();
		for (String q : sql)
			s.execute(q);
		c.close();
		return path;
	}

	/** Opens a database the way File > Open by name does and returns its node. */
	protected Database open(String path, String attributes) {
		panel.openDatabase(path, attributes);
		Database db = panel.getSelectedDatabase();
		assertNotNull("database not opened: " + dialogs, db);
		return db;
	}

	/** Shows a node's edit panel as a click in the tree does. */
	protected Object select(Domain d) {
		panel.editItem(d);
		assertEquals(d, panel.getSelectedDomain());
		return get(panel, "currentPanel");
	}

	/** Picks an item of a node's popup menu (by its label), the receiver being the shown panel. */
	protected void popup(Domain d, String label) {
		Object receiver = select(d);
		DomainPopupMenu menu = (DomainPopupMenu) d.getMenu();
		menu.setMenuReceiver((MenuReceiver) receiver);
		AbstractButton item = button(menu.getPopupMenu(), label);
		assertNotNull("no menu item " + label, item);
		item.doClick(0);
	}

	/** The first component of a class inside a container. */
	static <T> T find(Component c, Class<T> k) {
		if (k.isInstance(c))
			return k.cast(c);
		if (c instanceof java.awt.Container)
			for (Component x : ((java.awt.Container) c).getComponents()) {
				T t = find(x, k);
				if (t != null)
					return t;
			}
		return null;
	}

	/** The button or menu item with the given text inside a container or menu. */
	static AbstractButton button(Component c, String text) {
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
			return (AbstractButton) c;
		Component[] cs = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
				: c instanceof java.awt.Container ? ((java.awt.Container) c).getComponents() : new Component[0];
		for (Component x : cs) {
			AbstractButton b = button(x, text);
			if (b != null)
				return b;
		}
		return null;
	}

	static Object get(Object o, String field) {
		try {
			for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass())
				try {
					Field f = k.getDeclaredField(field);
					f.setAccessible(true);
					return f.get(o);
				} catch (NoSuchFieldException e) {
				}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		throw new RuntimeException("no field " + field);
	}

	/** One value (first column of first row) read with plain JDBC, or null when no row. */
	protected static String query(String path, String sql) throws Exception {
		Connection c = DriverManager.getConnection("jdbc:derby:" + path);
		try {
			ResultSet rs = c.createStatement().executeQuery(sql);
			return rs.next() ? rs.getString(1) : null;
		} finally {
			c.close();
		}
	}
}
