package jobs.publication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.domain.Database;
import app.domain.Domain;
import app.domain.Publication;
import COM.telvarel.ui.panel.ColumnsPanel;
import COM.telvarel.ui.panel.PubCopyEditPanel;
import c8e.ui.ApplicationUI;
import c8e.ea.r;
import c8e.ea.v;
import jobs.JobsTestBase;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;

/**
 * The main frame (c8e.ea.v) with its main panel, Derby databases made with plain JDBC in a fresh
 * directory opened in it, and any dialog the program pops up answered or closed (and recorded).
 * Each test runs on the event thread.
 */
public abstract class PubTestBase extends JobsTestBase {

	@Rule
	public final TestRule onEventThread = onEventThread();

	protected v frame;
	protected r panel;

	/** Answers a dialog the program shows (in a thread of its own); false leaves it to be closed. */
	protected interface DialogHandler {
		boolean handle(Window w) throws Exception;
	}

	/**
	 * Volatile because the test thread sets it while dialog threads read it.
	 */
	protected volatile DialogHandler onDialog;
	/**
	 * Windows already handled, so a dialog shown again is not answered twice.
	 */
	private final Set<Window> seen = new HashSet<Window>();

	@Before
	public void startPanel() throws Exception {
		home();
		watchDialogs();
		frame = mainFrame(new Dimension(900, 600));
		panel = frame.visualDatabasePanel1;
	}

	/** Each dialog once, in a thread of its own: onDialog answers it, or it is recorded and closed. */
	@Override
	protected void dialogShown(final Window w) {
		if (!seen.add(w))
			return;
		// Read once, before the thread starts, so a later change of onDialog, such as copyFile
		// setting it back to null, does not reach this dialog.
		final DialogHandler h = onDialog;
		// The test itself holds the event thread while the modal dialog is up, so the answer has
		// to come from another thread.
		new Thread() {
			public void run() {
				try {
					if (h != null && h.handle(w))
						return;
				} catch (Throwable t) {
					// A failing handler still ends in recordAndClose, so the modal dialog cannot
					// block the test.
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
		// The frame goes only after every database is closed.
		frame.dispose();
	}

	/** Opens a database the way File > Open by name does and returns its node. */
	protected Database open(String path, String attributes) {
		panel.openDatabase(path, attributes);
		// The selected database is the one just opened; null means the open failed, and the
		// recorded dialogs are shown.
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

	/** Picks an item of a node's popup menu (by its label): the node is right-clicked in the tree. */
	protected void popup(Domain d, String label) {
		AbstractButton item = popupItem(panel, d, label);
		assertEquals(d, panel.getSelectedDomain());
		assertNotNull("no menu item " + label, item);
		item.doClick(0);
	}

	/** Writes the publication's copy file by its popup's Create copy file, the parameter values typed in; returns its path. */
	protected String copyFile(Publication pub, final String... values) throws Exception {
		// The nanoTime name is new for every call.
		final String dir = home().getAbsolutePath() + File.separator, name = "p" + System.nanoTime() + ".cpy";
		onDialog = new DialogHandler() {
			public boolean handle(Window w) throws Exception {
				if (w instanceof FileDialog) { // the file to write
					((FileDialog) w).setDirectory(dir);
					((FileDialog) w).setFile(name);
					// Hiding the file dialog ends its modal show; the program then reads the
					// directory and file set above.
					w.setVisible(false);
					return true;
				}
				PubCopyEditPanel p = find(w, PubCopyEditPanel.class);
				if (p == null)
					return false;
				for (int i = 0; i < values.length; i++)
					find(p, ColumnsPanel.class).jTable_columns.setValueAt(values[i], i, 2);
				p.ok();
				return true;
			}
		};
		String last = c8e.ea.ah.getLastPath();
		c8e.ea.ah.setLastPath(dir); // the file dialog starts there (the AWT one keeps its own directory)
		try {
			popup(pub, ApplicationUI.getTextMessage("CV_CreaCopyFile"));
		} finally {
			c8e.ea.ah.setLastPath(last);
			onDialog = null;
		}
		assertTrue(dialogs.toString(), new File(dir, name).isFile());
		return dir + name;
	}

	/** One value (first column of first row) read with plain JDBC, or null when no row. */
	protected static String query(String path, String sql, Object... args) throws Exception {
		List<String[]> rows = rows(path, sql, args);
		// Only the first column of the first row is returned, as a string.
		return rows.isEmpty() ? null : rows.get(0)[0];
	}
}
