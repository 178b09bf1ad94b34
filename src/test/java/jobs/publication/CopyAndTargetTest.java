/*
 * Builds a source database with a parameterized publication, writes copy files from it through the
 * publication's popup, and makes target databases from those files. Targets are made either with
 * the createTargetFrom URL attribute or through the New Database dialog, and row counts are then
 * checked. onDialog handlers answer the dialogs the program opens: the New Database panel in one
 * test and the login dialog in the other. copyFile sets its own handler and clears it, so each
 * test assigns onDialog only after writing the copy file.
 */
package jobs.publication;

import static org.junit.Assert.*;

import app.domain.Database;
import app.domain.Publication;
import COM.telvarel.ui.panel.NewDatabasePanel;
import c8e.dialogs.LoginDialog;
import c8e.ui.ApplicationUI;

import java.io.File;
import java.sql.DriverManager;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/** A publication's copy file, a target database made from one, and refreshing that target. */
public class CopyAndTargetTest extends PubTestBase {

	/** A source database with rows 1..3 in T1 and publication P1 (MINID) of the rows with ID > MINID, opened. */
	Publication source() throws Exception {
		// Marks the source with derby.database.source and creates P1, whose WHERE clause uses the
		// parameter MINID. Rows 1, 2 and 3 are inserted afterwards.
		String src = createDb("src", "CREATE TABLE T1 (ID INT PRIMARY KEY, NAME VARCHAR(10))",
				"CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.database.source', 'true')",
				"CREATE PUBLICATION APP.P1 (MINID INT)\n   ADD TABLE APP.T1\n      WHERE (ID > ?MINID)");
		update(src, "INSERT INTO T1 VALUES (?, ?), (?, ?), (?, ?)", 1, "a", 2, "b", 3, "c");
		return open(src, "").getPublication("P1");
	}

	/** A new target database made from the copy file by the createTargetFrom attribute. */
	static String target(String file) throws Exception {
		// The path is made unique under home with nanoTime. Connecting with createTargetFrom
		// builds the target from the file, and the connection is closed at once.
		String tgt = new File(home(), "tgt" + System.nanoTime()).getAbsolutePath();
		DriverManager.getConnection("jdbc:cloudscape:" + tgt + ";createTargetFrom=" + file).close();
		return tgt;
	}

	@Test
	public void copyFileWithParameterValueThenNewTargetDatabaseFromIt() throws Exception {
		Publication pub = source();
		// no value given: MINID is NULL, bound as such, and no row is copied
		assertEquals("0", query(target(copyFile(pub)), "SELECT COUNT(*) FROM APP.T1"));
		// With MINID 1, only IDs 2 and 3 pass ID > 1, so this file carries 2 rows.
		final String file = copyFile(pub, "1");
		final String tgt = new File(home(), "tgt" + System.nanoTime()).getAbsolutePath();
		onDialog = new DialogHandler() {
			public boolean handle(java.awt.Window w) throws Exception {
				NewDatabasePanel p = find(w, NewDatabasePanel.class);
				// Returns false for any other window, which the base then records and closes.
				if (p == null)
					return false;
				((JTextComponent) field(field(p, "urlPanel"), "nameField")).setText(tgt);
				((JComboBox) field(p, "replicationType")).setSelectedItem(ApplicationUI.getTextMessage("CV_Targ"));
				((JTextComponent) field(p, "loadTargetFromField")).setText(file);
				// ok makes the target from the copy file, and true keeps the base from closing
				// this window.
				p.ok();
				return true;
			}
		};
		panel.newDatabase();
		// Each assert message holds the recorded dialogs, so a failure shows what else popped up.
		assertEquals(dialogs.toString(), tgt, panel.getSelectedDatabase().getName());
		// Both counts are 2 because no row with ID <= 1 was copied.
		assertEquals("2", query(tgt, "SELECT COUNT(*) FROM APP.T1 WHERE ID > ?", 1));
		assertEquals("2", query(tgt, "SELECT COUNT(*) FROM APP.T1"));
		assertEquals("true", query(tgt, "VALUES SYSCS_UTIL.SYSCS_GET_DATABASE_PROPERTY('derby.database.target')"));
	}

	@Test
	public void refreshTargetTakesNewSourceRows() throws Exception {
		Publication pub = source();
		// The target starts with rows 2 and 3. Row 4 and table T2 are then added at the source,
		// and T2 joins P1.
		String src = pub.getDatabase().getName(), tgt = target(copyFile(pub, "1"));
		update(src, "INSERT INTO T1 VALUES (?, ?)", 4, "d");
		java.sql.Statement s = DriverManager.getConnection("jdbc:cloudscape:" + src).createStatement();
		s.execute("CREATE TABLE T2 (ID INT PRIMARY KEY)");
		s.execute("ALTER PUBLICATION APP.P1\n   ADD TABLE APP.T2");
		Database db = open(tgt, "");
		onDialog = new DialogHandler() {
			public boolean handle(java.awt.Window w) throws Exception {
				// Only LoginDialog is answered, through its OK handler with a null event; any
				// other window is recorded, which the empty dialogs check below relies on.
				if (!(w instanceof LoginDialog))
					return false;
				((LoginDialog) w).buttonOK_actionPerformed(null);
				return true;
			}
		};
		popup(db, ApplicationUI.getTextMessage("CV_RefrTarg_116"));
		// After the refresh, the target has 3 rows, 2, 3 and the new 4, all of which pass ID > 1.
		assertEquals(dialogs.toString(), "3", query(tgt, "SELECT COUNT(*) FROM APP.T1"));
		assertEquals("[]", dialogs.toString());
		assertNotNull(db.getTable("T2")); // the tree is read again
	}
}
