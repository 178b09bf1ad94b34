/*
 * Exercises menu actions of the main frame v through helpers of DbJobsBase. Each test builds a
 * frame and sometimes opens a database made by createDb. It then clicks menu items found by
 * message key or by label text, and checks tree nodes, the date pattern, a text field and the
 * clipboard, or the set of open windows. The helpers open, childNamed and toggle are shared by the
 * tests. toggle clicks an item of the current frame, so newFrame or open must run before it.
 * Several toggles are clicked a second time to bring back the earlier state before the next check.
 */
package jobs.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.domain.Database;
import app.domain.Domain;
import app.domain.Schema;
import c8e.dialogs.AboutDialog;
import c8e.ea.v;
import c8e.ui.ApplicationUI;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import javax.swing.JMenuItem;
import javax.swing.tree.TreeModel;

import org.junit.Test;

/** The View toggles, the Edit menu, Help, About and File > New > Window. */
public class MenuJobsTest extends DbJobsBase {

	/**
	 * Builds a new frame, asks it through edt to open the database at path, and returns the node
	 * that openDb finds in the frame's panel.
	 */
	Database open(String path) throws Exception {
		newFrame();
		edt(() -> frame.openDatabase(path));
		return openDb(panel, path);
	}

	/**
	 * Linear search over parent's children in m, comparing each child's string form to name
	 * without regard to case. The first match is cast to Domain, and null is returned when no
	 * child matches or parent has no children.
	 */
	static Domain childNamed(TreeModel m, Object parent, String name) {
		for (int i = 0; i < m.getChildCount(parent); i++)
			if (name.equalsIgnoreCase(String.valueOf(m.getChild(parent, i))))
				return (Domain) m.getChild(parent, i);
		return null;
	}

	/**
	 * Finds the item by key in the current frame and clicks it with doClick(0), a press of zero
	 * milliseconds.
	 */
	void toggle(String key) throws Exception {
		JMenuItem it = item(frame, key);
		edt(() -> it.doClick(0));
	}

	/** System tables, system statements, localized data, show schemas and details only. */
	@Test
	public void viewToggles() throws Exception {
		String path = createDb("view", "create table t1(id int)", "create statement SYSVISUAL.S1 as values 1");
		Database d = open(path);
		Domain tables = d.getTablesGroup();
		Domain statements = d.getStoredStatementsGroup();
		// Both nodes start absent from their groups, so the asserts after the two toggles show
		// that the toggles added them.
		assertNull(child(tables, "SYSTABLES"));
		assertNull(child(statements, "S1"));
		toggle("CV_SystTabl");
		toggle("CV_SystStorStat");
		assertNotNull(child(tables, "SYSTABLES"));
		assertNotNull(child(statements, "S1"));

		toggle("CV_LocaDataRepr");
		// The first click moves the date pattern away from yyyy-MM-dd and the second click
		// restores it.
		assertFalse(ApplicationUI.getDatePattern().equals("yyyy-MM-dd"));
		toggle("CV_LocaDataRepr");
		assertEquals("yyyy-MM-dd", ApplicationUI.getDatePattern());

		toggle("CV_ShowSchemas");
		// The tree model is read again from the panel's treeModel field after each toggle rather
		// than reused. With schemas shown, the database's APP child is a Schema.
		TreeModel m = field(panel, "treeModel");
		assertTrue(childNamed(m, d, "APP") instanceof Schema);

		toggle("CV_ShowSchemas");
		toggle("CV_DetaOnly");
		m = field(panel, "treeModel");
		Domain t1 = child(tables, "T1");
		assertNotNull(t1);
		// With details only on, T1 is a leaf in the model; once it is toggled off, T1 has children
		// again.
		assertTrue(m.isLeaf(t1));
		toggle("CV_DetaOnly");
		m = field(panel, "treeModel");
		assertFalse(m.isLeaf(t1));
	}

	/** Edit > Cut, Copy and Paste act on the text field that has the focus (a System node field). */
	@Test
	public void editMenuOnFocusedField() throws Exception {
		newFrame();
		app.bririrex.ContextTextField f = field(find(panel.getSystemEditPanel(),
				COM.telvarel.ui.panel.ConnectionPanel.class), "attributesField");
		assertFalse(item(frame, "CV_Cut").isEnabled());
		edt(() -> {
			f.setText("hello world");
			// focusGained is called directly with a built FOCUS_GAINED event instead of real
			// focus. Selecting 0..5 picks hello out of hello world.
			f.focusGained(new java.awt.event.FocusEvent(f, java.awt.event.FocusEvent.FOCUS_GAINED));
			f.select(0, 5);
		});
		// Cut leaves " world" in the field and puts hello on the system clipboard.
		toggle("CV_Cut");
		assertEquals(" world", f.getText());
		assertEquals("hello", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		// With the caret at the end, Paste gives " worldhello", and characters 1..6 of that text
		// are world, which Copy then puts on the clipboard.
		edt(() -> f.setCaretPosition(f.getText().length()));
		toggle("CV_Past");
		assertEquals(" worldhello", f.getText());
		edt(() -> f.select(1, 6));
		toggle("CV_Copy");
		assertEquals("world", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	/** Help > About shows the about box; Help > help shows the JavaHelp window. */
	@Test
	public void helpAndAbout() throws Exception {
		newFrame();
		// The About item is found by its label, built from CV_Abou0 and the product name, not by
		// key.
		click(itemText(frame, c8e.e.aq.getTextMessage("CV_Abou0", c8e.ea.ah.getSysVisualProductName())));
		AboutDialog about = waitWindow(AboutDialog.class);
		edt(() -> about.dispose());
		assertTrue(v.isJavaHelpEnabled());
		assertTrue(v.isHelpID("Default"));
		assertTrue(v.isHelpID("Dialog.NewDatabasePanel"));
		// Windows present before the Help click are kept so the loop after sync can detect one
		// that is both new and showing.
		java.util.Set<java.awt.Window> before = windows();
		click(itemText(frame, c8e.e.aq.getTextMessage("CV_Help_11", c8e.ea.ah.getSysVisualProductName())));
		sync();
		boolean shown = false;
		for (java.awt.Window w : java.awt.Window.getWindows())
			shown |= !before.contains(w) && w.isShowing();
		assertTrue(shown);
	}

	/** File > New > Window opens a second main window on the same databases. */
	@Test
	public void newWindow() throws Exception {
		String path = createDb("win");
		open(path);
		java.util.Set<java.awt.Window> before = windows();
		java.io.PrintStream err = System.err;
		toggle("CV_Wind");
		v second = newFrameSince(before, err);
		assertTrue(second.isShowing());
		// openWindows is 2 with the second frame up, and 1 after shutdownOnExit on it, while the
		// first frame keeps showing.
		assertEquals(2, v.openWindows);
		assertNotNull(openDb(second.visualDatabasePanel1, path));
		// closing one of the two only closes that window
		v s = second;
		edt(() -> s.shutdownOnExit());
		assertFalse(s.isDisplayable());
		assertEquals(1, v.openWindows);
		assertTrue(frame.isShowing());
	}
}
