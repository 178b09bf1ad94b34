package jobs;

import app.bririrex.DatabaseTree;
import app.domain.Domain;
import c8e.ea.ah;
import app.support.JdbcUrl;
import c8e.ea.r;
import c8e.ea.v;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.rules.TestRule;

/**
 * What the bases of the job tests share (each keeps its own set-up): a temp directory for the
 * databases, databases made and read with plain JDBC, the main frame, the event thread, finding
 * components and fields, recording and closing the dialogs the program pops up, and putting the
 * program's settings back.
 */
public abstract class JobsTestBase {

	/**
	 * Made lazily, once per JVM, and shared by every test class; guarded by the class lock of
	 * home().
	 */
	private static File home;

	/**
	 * The fresh directory of the test databases (made once a JVM), the engine's system home
	 * unless one is set; the driver is loaded, and the last window does not end the test JVM.
	 */
	public static synchronized File home() throws Exception {
		if (home == null) {
			// createTempFile reserves a fresh unique name; the file is deleted so a directory can
			// take that name.
			home = File.createTempFile("jobs", "");
			home.delete();
			home.mkdirs();
			// An engine home set from outside is kept.
			if (System.getProperty("cloudscape.system.home") == null)
				System.setProperty("cloudscape.system.home", home.getAbsolutePath());
			System.setProperty("SysVisual.systemExit", "false");
			// Loaded once here, so DriverManager finds the driver for the URLs the helpers open.
			Class.forName("COM.telvarel.core.JDBCDriver");
		}
		return home;
	}

	/** A new database under the temp directory, made with plain JDBC; returns its absolute path. */
	public static String createDb(String name, String... sql) throws Exception {
		return createDbWith(";create=true", name, sql);
	}

	/** A new database made with the URL attributes, then the SQL run on it; returns its absolute path. */
	public static String createDbWith(String attributes, String name, String... sql) throws Exception {
		// The nanoTime suffix makes every call a new database, even for the same name.
		String path = new File(home(), name + System.nanoTime()).getAbsolutePath();
		// The attributes are appended as they are, so they must start with ';', as ";create=true"
		// does.
		try (Connection c = DriverManager.getConnection("jdbc:cloudscape:" + path + attributes);
				Statement s = c.createStatement()) {
			for (String q : sql)
				s.execute(q);
		}
		return path;
	}

	/** Runs a statement with plain JDBC, the args its parameters; returns the update count. */
	public static int update(String path, String sql, Object... args) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:derby:" + path);
				PreparedStatement ps = prepare(c, sql, args)) {
			return ps.executeUpdate();
		}
	}

	static PreparedStatement prepare(Connection c, String sql, Object... args) throws Exception {
		PreparedStatement ps = c.prepareStatement(sql);
		// JDBC parameters are 1-based: args[0] sets parameter 1.
		for (int i = 0; i < args.length; i++)
			ps.setObject(i + 1, args[i]);
		return ps;
	}

	/** The rows of a query read with plain JDBC (each value as a string), the args its parameters. */
	public static List<String[]> rows(String path, String sql, Object... args) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:derby:" + path);
				PreparedStatement ps = prepare(c, sql, args)) {
			// The ResultSet closes with its statement at the end of the try.
			ResultSet rs = ps.executeQuery();
			int n = rs.getMetaData().getColumnCount();
			List<String[]> out = new ArrayList<String[]>();
			while (rs.next()) {
				String[] row = new String[n];
				for (int i = 0; i < n; i++)
					row[i] = rs.getString(i + 1);
				out.add(row);
			}
			return out;
		}
	}

	/** Shuts the database down (the engine stays up). */
	public static void shutdownDb(String path) {
		try {
			// A successful shutdown reports through an SQLException, so that exception is the
			// expected outcome.
			DriverManager.getConnection("jdbc:derby:" + path + ";shutdown=true");
		} catch (SQLException expected) {
		}
	}

	/** The main frame as c8e.ea.ak builds it (standalone), shown; a null size keeps its own. */
	public static v mainFrame(Dimension size) {
		v f = new v(new JdbcUrl(true));
		if (size != null)
			f.setSize(size);
		f.setVisible(true);
		return f;
	}

	public interface Act {
		void run() throws Exception;
	}

	/** Runs on the event thread, where the program runs its menu and button actions, and waits. */
	public static void edt(Act a) throws Exception {
		// Wrapped as a Callable that returns null, so both overloads share one path.
		edt(() -> {
			a.run();
			return null;
		});
	}

	/** Runs on the event thread, waits and returns the result (at once when already there). */
	public static <T> T edt(Callable<T> c) throws Exception {
		// invokeAndWait cannot be called on the event thread, so a call made there runs directly.
		if (SwingUtilities.isEventDispatchThread())
			return c.call();
		AtomicReference<T> res = new AtomicReference<T>();
		AtomicReference<Throwable> err = new AtomicReference<Throwable>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				res.set(c.call());
			} catch (Exception | Error e) {
				err.set(e);
			}
		});
		// Errors such as assertion failures are rethrown as themselves before the cast to
		// Exception.
		if (err.get() instanceof Error)
			throw (Error) err.get();
		if (err.get() != null)
			throw (Exception) err.get();
		return res.get();
	}

	/** A rule that runs each test, with its set-up and tear-down, on the event thread, where the program runs. */
	public static TestRule onEventThread() {
		// Always uses invokeAndWait, so the rule must run on a test thread, not the event thread.
		return (base, description) -> new org.junit.runners.model.Statement() {
			public void evaluate() throws Throwable {
				AtomicReference<Throwable> err = new AtomicReference<Throwable>();
				SwingUtilities.invokeAndWait(() -> {
					try {
						base.evaluate();
					} catch (Throwable t) {
						// Throwable is caught so JUnit failures reach the runner's thread.
						err.set(t);
					}
				});
				if (err.get() != null)
					throw err.get();
			}
		};
	}

	/** Starts an action that may open a modal dialog on the event thread, without waiting for it. */
	public static void later(Act a) {
		// invokeLater returns at once, leaving the test thread free to find and close a modal
		// dialog the action opens.
		SwingUtilities.invokeLater(() -> {
			try {
				a.run();
			} catch (Exception e) {
				// Checked exceptions are wrapped; they surface on the event thread, never in the
				// caller.
				throw new RuntimeException(e);
			}
		});
	}

	/** Waits until the event thread has handled what is queued (a modal dialog still pumps); on it, handles that first. */
	public static void sync() throws Exception {
		if (SwingUtilities.isEventDispatchThread()) {
			// A secondary loop keeps pumping events while this call waits; the exit, queued behind
			// the pending events, ends it once they are handled.
			SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
			SwingUtilities.invokeLater(loop::exit);
			loop.enter();
		} else
			edt(() -> null);
	}

	/** Waits (at most 10 s) for a showing window of the class, other than those given. */
	public static <T extends Window> T waitWindow(Class<T> c, Window... not) throws Exception {
		// 200 tries of 50 ms each, about 10 s in all.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (c.isInstance(w) && w.isShowing() && !Arrays.asList(not).contains(w))
					return c.cast(w);
			Thread.sleep(50);
		}
		throw new AssertionError("no " + c.getName() + " shown");
	}

	/** Disposes every window still there (on the event thread). */
	public static void disposeAll() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows())
				if (w.isDisplayable())
					w.dispose();
		});
	}

	/** The first component of the class inside the container. */
	public static <T> T find(Container c, Class<T> k) {
		// Depth-first, so a match deep inside an earlier child wins over a later sibling.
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

	/** A field of the program's object (the panels keep their parts in package fields). */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) {
		// Walks up the superclasses, so an inherited field is found and the nearest declaration
		// wins.
		for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass())
			try {
				Field f = k.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		// No class in the chain declares the name.
		throw new RuntimeException("no field " + name);
	}

	/** The title and texts of a dialog or component and of all inside it. */
	public static String text(Component c) {
		// Only a dialog adds a title; text components and labels each add their text and a space.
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

	/** The button or menu item with the given text inside a container or menu. */
	public static AbstractButton button(Component c, String text) {
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
			return (AbstractButton) c;
		// A JMenu keeps its items in its popup rather than among its components, so they are
		// reached through getMenuComponents.
		Component[] cs = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (Component x : cs) {
			AbstractButton b = button(x, text);
			if (b != null)
				return b;
		}
		return null;
	}

	/**
	 * Selects the node in the main panel's tree and right-clicks it, as the user does (the panel
	 * gives the menu its receiver); returns the item with the text of the menu shown, which is
	 * hidden again. On the event thread.
	 */
	public static AbstractButton popupItem(r panel, Domain node, String text) {
		DatabaseTree tree = find(panel, DatabaseTree.class);
		tree.setSelectedItem(node);
		Rectangle b = tree.getPathBounds(tree.getSelectionPath());
		// A right-button press flagged as a popup trigger, 5 px into the node's row at half its
		// height.
		tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, b.x + 5, b.y + b.height / 2, 1, true, MouseEvent.BUTTON3));
		// The popup shown is read back from the menu selection path; an empty path means no menu
		// opened.
		MenuElement[] shown = MenuSelectionManager.defaultManager().getSelectedPath();
		if (shown.length == 0)
			throw new AssertionError("no popup menu for " + node);
		JPopupMenu menu = (JPopupMenu) shown[0];
		// Hidden at once so it stays closed for later steps; the item is still returned for the
		// caller to use.
		menu.setVisible(false);
		return button(menu, text);
	}

	/** Text of the dialogs that popped up while they were watched (each is closed at once). */
	protected final List<String> dialogs = new ArrayList<String>();
	/**
	 * volatile, so the watcher thread sees the write made by stopWatching.
	 */
	private volatile boolean watching;
	private Thread watcher;

	/** Starts a thread that hands each dialog showing to dialogShown, until stopWatching. */
	protected void watchDialogs() {
		watching = true;
		watcher = new Thread() {
			public void run() {
				while (watching) {
					for (Window w : Window.getWindows())
						if (w instanceof Dialog && w.isShowing())
							dialogShown(w);
					// Waits 50 ms between scans; the unpark in stopWatching cuts the wait short.
					LockSupport.parkNanos(50000000L);
				}
			}
		};
		// A daemon, so a watcher left running does not keep the JVM alive.
		watcher.setDaemon(true);
		watcher.start();
	}

	protected void stopWatching() {
		watching = false;
		if (watcher != null)
			LockSupport.unpark(watcher);
	}

	/** What the watcher does with a dialog showing: closes it. */
	protected void dialogShown(Window w) {
		recordAndClose(w);
	}

	/** Records the dialog's text and closes it. */
	protected void recordAndClose(Window w) {
		// Locked on the list because the watcher thread adds to it while test code runs elsewhere.
		synchronized (dialogs) {
			dialogs.add(text(w));
		}
		// Disposed from the watcher thread, not the event thread.
		w.dispose();
	}

	private Properties savedSettings;

	/** Keeps a copy of the program's settings, for restoreSettings. */
	protected void saveSettings() {
		// A clone, because restoreSettings clears the live Properties object and refills it.
		savedSettings = (Properties) ah.getCurrentProperties().clone();
	}

	/** Puts the program's settings back as saveSettings found them, and saves them. */
	protected void restoreSettings() {
		Properties p = ah.getCurrentProperties();
		// Clears and refills the same object, so code that holds a reference to it sees the
		// restored values.
		p.clear();
		p.putAll(savedSettings);
		ah.savePreferences(ah.getAutoSave());
	}
}
