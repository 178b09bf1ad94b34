package jobs.database;

import app.domain.Database;
import app.domain.Domain;
import c8e.e.aq;
import c8e.ea.ah;
import c8e.ea.m;
import c8e.ea.r;
import c8e.ea.v;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the main frame as c8e.ea.ak does, makes Derby databases with plain JDBC under a fresh
 * directory (absolute paths), drives the modal dialogs from the test thread while the menu
 * action runs on the event thread, and puts the program's settings back afterwards.
 */
public abstract class DbJobsBase {

	static File dir;
	protected v frame;
	protected r panel;
	private Properties savedSettings;

	static synchronized File dir() throws Exception {
		if (dir == null) {
			dir = File.createTempFile("jobsdb", "");
			dir.delete();
			dir.mkdirs();
			if (System.getProperty("cloudscape.system.home") == null)
				System.setProperty("cloudscape.system.home", dir.getAbsolutePath());
			// the last window must not end the test JVM
			System.setProperty("SysVisual.systemExit", "false");
			Class.forName("COM.telvarel.core.JDBCDriver");
		}
		return dir;
	}

	@Before
	public void saveSettings() throws Exception {
		dir();
		disposeAll(); // what an earlier test may have left showing
		savedSettings = (Properties) ah.getCurrentProperties().clone();
	}

	static void disposeAll() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows())
				if (w.isDisplayable())
					w.dispose();
		});
	}

	@After
	public void closeAll() throws Exception {
		disposeAll();
		if (panel != null)
			panel.shutdownOnExit();
		v.openWindows = 1;
		ah.saveUserNamePassword("", "");
		Properties p = ah.getCurrentProperties();
		p.clear();
		p.putAll(savedSettings);
		ah.savePreferences(ah.getAutoSave());
	}

	/** The main frame as c8e.ea.ak builds it (standalone). */
	protected v newFrame() throws Exception {
		frame = onEdt(() -> {
			v f = new v(new m(true));
			f.setVisible(true);
			return f;
		});
		panel = frame.visualDatabasePanel1;
		return frame;
	}

	/** A new database made with plain JDBC; returns its absolute path. */
	protected static String createDb(String name, String... sql) throws Exception {
		String path = new File(dir(), name + System.nanoTime()).getAbsolutePath();
		Connection c = DriverManager.getConnection("jdbc:cloudscape:" + path + ";create=true");
		Statement s = c.createStatement();
		for (String q : sql)
			s.execute(q);
		c.close();
		return path;
	}

	static <T> T onEdt(Callable<T> c) throws Exception {
		AtomicReference<T> res = new AtomicReference<T>();
		AtomicReference<Exception> err = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				res.set(c.call());
			} catch (Exception e) {
				err.set(e);
			}
		});
		if (err.get() != null)
			throw err.get();
		return res.get();
	}

	interface Act {
		void run() throws Exception;
	}

	/** Runs on the event thread and waits. */
	static void edt(Act a) throws Exception {
		onEdt(() -> {
			a.run();
			return null;
		});
	}

	/** Runs an action that may open a modal dialog, without waiting for it. */
	static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	/** Waits (at most 10 s) for a showing window of the class. */
	static <T extends Window> T waitWindow(Class<T> c, Window... not) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (c.isInstance(w) && w.isShowing() && !java.util.Arrays.asList(not).contains(w))
					return c.cast(w);
			Thread.sleep(50);
		}
		throw new AssertionError("no " + c.getName() + " shown");
	}

	/** Waits until the event thread has handled what is queued (a modal dialog still pumps). */
	static void sync() throws Exception {
		onEdt(() -> null);
	}

	/** The menu item of the frame's menu bar with the text of the message key. */
	static JMenuItem item(v f, String key) {
		return itemText(f, aq.getTextMessage(key));
	}

	static JMenuItem itemText(v f, String text) {
		JMenuBar bar = f.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++)
			for (Component c : bar.getMenu(i).getMenuComponents())
				for (Component k : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : new Component[] { c })
					if (k instanceof JMenuItem && text.equals(((JMenuItem) k).getText()))
						return (JMenuItem) k;
		throw new AssertionError("no menu item " + text);
	}

	/** The main frame that came up since the windows were listed (System.err put back). */
	static v newFrameSince(java.util.Set<Window> before, PrintStream err) {
		System.setErr(err);
		for (Window w : Window.getWindows())
			if (w instanceof v && w.isShowing() && !before.contains(w))
				return (v) w;
		throw new AssertionError("no new main window");
	}

	/** The windows showing now. */
	static java.util.Set<Window> windows() {
		java.util.Set<Window> set = new java.util.HashSet<Window>();
		for (Window w : Window.getWindows())
			if (w.isShowing())
				set.add(w);
		return set;
	}

	static void click(JMenuItem it) {
		later(() -> it.doClick(0));
	}

	/** The first component of the class inside the container. */
	static <T> T find(Container c, Class<T> cls) {
		for (Component k : c.getComponents()) {
			if (cls.isInstance(k))
				return cls.cast(k);
			if (k instanceof Container) {
				T t = find((Container) k, cls);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The open database of the panel with the name, or null. */
	static Database openDb(r p, String name) {
		for (Object o : p.getDatabases())
			if (name.equalsIgnoreCase(((Database) o).getName()))
				return (Database) o;
		return null;
	}

	/** The child of a domain in the panel's tree model with the text, or null. */
	static Domain child(Object parent, String text) {
		for (java.util.Enumeration<?> e = ((Domain) parent).children(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (text.equalsIgnoreCase(String.valueOf(o)))
				return (Domain) o;
		}
		return null;
	}
}
