package jobs.publication;

import static org.junit.Assert.*;

import app.domain.Database;
import app.domain.Publication;
import COM.telvarel.ui.panel.ColumnsPanel;
import COM.telvarel.ui.panel.NewDatabasePanel;
import COM.telvarel.ui.panel.PubCopyEditPanel;
import c8e.dialogs.LoginDialog;
import c8e.ui.ApplicationUI;

import java.awt.FileDialog;
import java.io.File;
import java.sql.DriverManager;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/** A publication's copy file, a target database made from one, and refreshing that target. */
public class CopyAndTargetTest extends PubTestBase {

	/** A source database with rows 1..3 in T1 and publication P1 (MINID) of the rows with ID > MINID. */
	static String source() throws Exception {
		return createDb("src", "CREATE TABLE T1 (ID INT PRIMARY KEY, NAME VARCHAR(10))",
				"INSERT INTO T1 VALUES (1, 'a'), (2, 'b'), (3, 'c')",
				"CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.database.source', 'true')",
				"CREATE PUBLICATION APP.P1 (MINID INT)\n   ADD TABLE APP.T1\n      WHERE (ID > ?MINID)");
	}

	static String copy(String src) throws Exception {
		String file = new File(home(), "p" + System.nanoTime() + ".cpy").getAbsolutePath();
		DriverManager.getConnection("jdbc:cloudscape:" + src).createStatement()
				.execute("COPY PUBLICATION APP.P1 (MINID = 1) TO FILE '" + file + "'");
		return file;
	}

	@Test
	public void createCopyFileWithParameterValue() throws Exception {
		String src = source();
		Database db = open(src, "");
		Publication pub = db.getPublication("P1");
		final String dir = home().getAbsolutePath() + File.separator;
		onDialog = new DialogHandler() {
			public boolean handle(java.awt.Window w) throws Exception {
				if (w instanceof FileDialog) { // the file to write
					((FileDialog) w).setDirectory(dir);
					((FileDialog) w).setFile("copy1.cpy");
					w.setVisible(false);
					return true;
				}
				PubCopyEditPanel p = find(w, PubCopyEditPanel.class);
				if (p == null)
					return false;
				ColumnsPanel params = find(p, ColumnsPanel.class);
				params.jTable_columns.setValueAt("2", 0, 2); // MINID = 2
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
		}
		assertTrue(dialogs.toString(), new File(dir, "copy1.cpy").isFile());
		String tgt = new File(home(), "tgt" + System.nanoTime()).getAbsolutePath();
		DriverManager.getConnection("jdbc:cloudscape:" + tgt + ";createTargetFrom=" + dir + "copy1.cpy").close();
		assertEquals("1", query(tgt, "SELECT COUNT(*) FROM APP.T1 WHERE ID = 3"));
		assertEquals("1", query(tgt, "SELECT COUNT(*) FROM APP.T1"));
		// no value given: MINID is NULL, bound as such, and no row is copied
		DriverManager.getConnection("jdbc:cloudscape:" + src).createStatement().execute("COPY PUBLICATION APP.P1 TO FILE '" + dir + "copy0.cpy'");
		DriverManager.getConnection("jdbc:cloudscape:" + tgt + "0;createTargetFrom=" + dir + "copy0.cpy").close();
		assertEquals("0", query(tgt + "0", "SELECT COUNT(*) FROM APP.T1"));
	}

	@Test
	public void newTargetDatabaseFromCopyFile() throws Exception {
		final String file = copy(source());
		final String tgt = new File(home(), "tgt" + System.nanoTime()).getAbsolutePath();
		onDialog = new DialogHandler() {
			public boolean handle(java.awt.Window w) throws Exception {
				NewDatabasePanel p = find(w, NewDatabasePanel.class);
				if (p == null)
					return false;
				((JTextComponent) field(field(p, "urlPanel"), "nameField")).setText(tgt);
				((JComboBox) field(p, "replicationType")).setSelectedItem(ApplicationUI.getTextMessage("CV_Targ"));
				((JTextComponent) field(p, "loadTargetFromField")).setText(file);
				p.ok();
				return true;
			}
		};
		panel.newDatabase();
		assertEquals(dialogs.toString(), tgt, panel.getSelectedDatabase().getName());
		assertEquals("2", query(tgt, "SELECT COUNT(*) FROM APP.T1 WHERE ID > 1"));
		assertEquals("2", query(tgt, "SELECT COUNT(*) FROM APP.T1"));
		assertEquals("true", query(tgt, "VALUES SYSCS_UTIL.SYSCS_GET_DATABASE_PROPERTY('derby.database.target')"));
	}

	@Test
	public void refreshTargetTakesNewSourceRows() throws Exception {
		String src = source();
		String tgt = new File(home(), "tgt" + System.nanoTime()).getAbsolutePath();
		DriverManager.getConnection("jdbc:cloudscape:" + tgt + ";createTargetFrom=" + copy(src)).close();
		java.sql.Statement s = DriverManager.getConnection("jdbc:cloudscape:" + src).createStatement();
		s.execute("INSERT INTO T1 VALUES (4, 'd')");
		s.execute("CREATE TABLE T2 (ID INT PRIMARY KEY)");
		s.execute("ALTER PUBLICATION APP.P1\n   ADD TABLE APP.T2");
		Database db = open(tgt, "");
		onDialog = new DialogHandler() {
			public boolean handle(java.awt.Window w) throws Exception {
				if (!(w instanceof LoginDialog))
					return false;
				((LoginDialog) w).buttonOK_actionPerformed(null);
				return true;
			}
		};
		popup(db, ApplicationUI.getTextMessage("CV_RefrTarg_116"));
		assertEquals(dialogs.toString(), "3", query(tgt, "SELECT COUNT(*) FROM APP.T1"));
		assertEquals("[]", dialogs.toString());
		assertNotNull(db.getTable("T2")); // the tree is read again
	}
}
