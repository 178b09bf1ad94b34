package jobs.database;

import app.domain.Database;
import app.domain.Domain;
import c8e.e.aq;
import c8e.ea.ah;
import c8e.ea.r;
import c8e.ea.v;
import jobs.JobsTestBase;

import java.awt.Component;
import java.awt.Window;
import java.io.PrintStream;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the main frame as c8e.ea.ak does, makes Derby databases with plain JDBC under a fresh
 * directory (absolute paths), drives the modal dialogs from the test thread while the menu
 * action runs on the event thread, and puts the program's settings back afterwards.
 */
public abstract class DbJobsBase extends JobsTestBase {

	protected v frame;
	protected r panel;

	@Before
	public void startClean() throws Exception {
		home();
		// Taken after disposeAll, so closeAll can put these settings back with restoreSettings
		// whatever the test changed.
		disposeAll(); // what an earlier test may have left showing
		saveSettings();
	}

	@After
	public void closeAll() throws Exception {
		disposeAll();
		// Null when the test never called newFrame.
		if (panel != null)
			panel.shutdownOnExit();
		// Static values outlive the frame, so they are reset here for the next test, which may
		// count windows again.
		v.openWindows = 1;
		ah.saveUserNamePassword("", "");
		restoreSettings();
	}

	/** The main frame as c8e.ea.ak builds it (standalone). */
	protected v newFrame() throws Exception {
		// The frame is built on the event thread; the test thread only waits for the result.
		frame = edt(() -> mainFrame(null));
		panel = frame.visualDatabasePanel1;
		return frame;
	}

	/** The menu item of the frame's menu bar with the text of the message key. */
	static JMenuItem item(v f, String key) {
		return itemText(f, aq.getTextMessage(key));
	}

	/**
	 * Searches the top menus and one level of submenus, and returns the first item whose text
	 * matches. Anything nested deeper is not found, and AssertionError is thrown.
	 */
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
		// System.err is put back first, so it is restored even when no window is found and this
		// throws.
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
		// Uses later, so a modal dialog the item opens does not block the test thread; waitWindow
		// then picks the dialog up.
		later(() -> it.doClick(0));
	}

	/** The open database of the panel with the name, or null. */
	static Database openDb(r p, String name) {
		// Names are compared ignoring case.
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
