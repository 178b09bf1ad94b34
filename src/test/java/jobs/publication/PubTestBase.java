package jobs.publication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.domain.Database;
import app.domain.Domain;
import c8e.ea.m;
import c8e.ea.r;
import c8e.menu.DomainPopupMenu;
import c8e.menu.MenuReceiver;
import jobs.JobsTestBase;

import java.awt.Component;
import java.awt.Window;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;

import org.junit.After;
import org.junit.Before;

/**
 * Builds the main panel as the main frame does, opens Derby databases made with plain JDBC in a
 * fresh directory, and closes (and records) any dialog the program pops up.
 */
public abstract class PubTestBase extends JobsTestBase {

	protected JFrame frame;
	protected r panel;

	/** Answers a dialog the program shows (in a thread of its own); false leaves it to be closed. */
	protected interface DialogHandler {
		boolean handle(Window w) throws Exception;
	}

	protected volatile DialogHandler onDialog;
	private final Set<Window> seen = new HashSet<Window>();

	@Before
	public void startPanel() throws Exception {
		home();
		watchDialogs();
		frame = new JFrame();
		panel = new r(new m(true));
		frame.getContentPane().add(panel);
		frame.pack();
	}

	/** Each dialog once, in a thread of its own: onDialog answers it, or it is recorded and closed. */
	@Override
	protected void dialogShown(final Window w) {
		if (!seen.add(w))
			return;
		final DialogHandler h = onDialog;
		new Thread() {
			public void run() {
				try {
					if (h != null && h.handle(w))
						return;
				} catch (Throwable t) {
					t.printStackTrace();
				}
				recordAndClose(w);
			}
		}.start();
	}

	@After
	public void stopPanel() throws Exception {
		stopWatching();
		for (Object o : panel.getDatabases()) { // closed and shut down one by one: the engine stays up
			Database db = (Database) o;
			db.close();
			shutdownDb(db.getName());
		}
		frame.dispose();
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
		return field(panel, "currentPanel");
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

	/** One value (first column of first row) read with plain JDBC, or null when no row. */
	protected static String query(String path, String sql, Object... args) throws Exception {
		List<String[]> rows = rows(path, sql, args);
		return rows.isEmpty() ? null : rows.get(0)[0];
	}
}
