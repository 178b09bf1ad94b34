/*
 * Builds a source database from SQL, opens it, creates a publication through the database node's
 * popup, then publishes or removes objects through popups, item panels and the Items tree,
 * checking each step in CVSYS.PUBITEMS with plain JDBC. source stores the database path in the
 * path field, which openNewPub, items and query read, so source must run first; newPub chains the
 * two. A test that must act between creation and opening, such as installing a jar, calls them
 * separately.
 */
package jobs.publication;

import static org.junit.Assert.*;

import app.domain.Database;
import app.domain.Domain;
import app.domain.ForeignKey;
import app.domain.Index;
import app.domain.Publication;
import app.domain.PublishedTable;
import COM.telvarel.ui.tabbed.TabbedEditPanel;
import COM.telvarel.ui.tabbed.TabbedPubTablePanel;
import COM.telvarel.ui.tabbed.TabbedPublicationPanel;
import c8e.ui.ApplicationUI;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/** Publishing each kind of object through the publication node's popup and the item panel's OK, and removing items. */
public class PublishItemsTest extends PubTestBase {

	String path;

	/** A source database with the given objects, opened, with a new saved publication selected. */
	Publication newPub(String... sql) throws Exception {
		source(sql);
		return openNewPub();
	}

	/** A source database with the given objects. */
	void source(String... sql) throws Exception {
		// The property call goes first, so one SQL argument gives a two-statement array: the
		// property, then that SQL.
		String[] all = new String[sql.length + 1];
		all[0] = "CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.database.source', 'true')";
		System.arraycopy(sql, 0, all, 1, sql.length);
		path = createDb("items", all);
	}

	/** The source opened, with a new saved publication selected. */
	Publication openNewPub() throws Exception {
		Database db = open(path, "");
		popup(db, Publication.STR_PUB);
		assertTrue(dialogs.toString(), panel.getTabbedPublicationPanel().ok());
		return (Publication) panel.getSelectedDomain();
	}

	/** Picks a New item of a node's popup and presses OK on the panel it shows. */
	Domain publish(Domain node, String label) {
		popup(node, label);
		// The shown panel is read from the currentPanel field; its OK must succeed, and the
		// selection held afterwards is returned as the published item.
		assertTrue(dialogs.toString(), ((TabbedEditPanel) field(panel, "currentPanel")).ok());
		return panel.getSelectedDomain();
	}

	/** The publication's items as "TYPE NAME TABLE-OF-ITEM", read with plain JDBC. */
	String items() throws Exception {
		Connection c = DriverManager.getConnection("jdbc:derby:" + path);
		// The left join keeps items without a table; for those the third field is left off, so a
		// jar reads 'JAR J1;' while a table reads 'TABLE T1 T1;'. Rows sort by type, then by name.
		ResultSet rs = c.createStatement().executeQuery("SELECT i.ITEMTYPE, i.ITEMNAME, t.TABLENAME FROM CVSYS.PUBITEMS i"
				+ " LEFT JOIN SYS.SYSTABLES t ON t.TABLEID = i.TABLEID ORDER BY i.ITEMTYPE, i.ITEMNAME");
		StringBuilder sb = new StringBuilder();
		while (rs.next())
			sb.append(rs.getString(1)).append(' ').append(rs.getString(2)).append(rs.getString(3) == null ? "" : " " + rs.getString(3)).append(';');
		c.close();
		return sb.toString();
	}

	static final String T1 = "CREATE TABLE T1 (ID INT PRIMARY KEY, NAME VARCHAR(20), AMT INT CONSTRAINT AMTPOS CHECK (AMT > 0))";

	@Test
	public void publishTableColumnsAndWhere() throws Exception {
		Publication pub = newPub(T1);
		popup(pub, ApplicationUI.getTextMessage("CV_Tabl_191"));
		TabbedPubTablePanel tp = panel.getTabbedPubTablePanel();
		Object edit = field(tp, "pubTableEditPanel");
		((JTable) field(edit, "columnsIncludedTable")).setValueAt(Boolean.FALSE, 2, 1); // not AMT
		((JTextComponent) field(edit, "whereTextArea")).setText("ID > 1");
		assertTrue(dialogs.toString(), tp.ok());
		// ID and NAME stay and are stored by position as 1,2; AMT, at position 3, is dropped, and
		// the where text is saved as typed.
		assertEquals("1,2 ID > 1", query(path, "SELECT COLUMNS || ' ' || WHERECLAUSE FROM CVSYS.PUBITEMS WHERE ITEMNAME = ?", "T1"));
	}

	@Test
	public void savedTablesShowTheirColumnsAndWhere() throws Exception {
		Publication pub = newPub("CREATE TABLE T1 (ID INT PRIMARY KEY, NAME VARCHAR(9), AMT INT)", "CREATE TABLE T2 (ID INT, X INT)",
				"CREATE PUBLICATION APP.P1 (MINID INT)\n   ADD TABLE APP.T1 (ID, NAME)\n      WHERE (ID > ?MINID)\n   ADD TABLE APP.T2");
		// P1 was made by SQL before opening, so it is fetched by name; the publication newPub
		// returns is the new empty one.
		pub = pub.getDatabase().getPublication("P1");
		PublishedTable t1 = (PublishedTable) pub.getTables().get(0), t2 = (PublishedTable) pub.getTables().get(1);
		assertEquals("ID > ?MINID", t1.getWhere());
		// The generated statement leaves off the schema prefix and keeps the ?MINID parameter
		// reference in the where clause.
		assertTrue(t1.getStatements(), t1.getStatements().contains("ADD TABLE T1(ID, NAME)\n      WHERE (ID > ?MINID)"));
		String included = "";
		for (Object c : t2.getColumns()) // no column list: all of them
			included += ((app.domain.PublicationColumn) c).getIncluded() + " ";
		assertEquals("true true ", included);
	}

	@Test
	public void publishViewStatementTriggerAndJarFile() throws Exception {
		// A fresh name on each run keeps the jar file from clashing with earlier ones, and the
		// single entry gives INSTALL_JAR a real archive.
		File jar = new File(home(), "j" + System.nanoTime() + ".jar");
		JarOutputStream o = new JarOutputStream(new FileOutputStream(jar));
		o.putNextEntry(new JarEntry("a.txt"));
		o.close();
		source(T1, "CREATE VIEW V1 AS SELECT ID FROM T1", "CREATE STATEMENT S1 AS SELECT * FROM T1", "CREATE TABLE LOG (ID INT)",
				"CREATE TRIGGER TR1 AFTER INSERT ON T1 FOR EACH ROW MODE DB2SQL INSERT INTO LOG VALUES (1)");
		// The jar is installed after source and before openNewPub, so the opened database already
		// lists J1.
		update(path, "CALL SQLJ.INSTALL_JAR(?, ?, 0)", jar.getPath(), "APP.J1");
		Publication pub = openNewPub();
		for (String key : new String[] { "CV_View_192", "CV_StorStat_194", "CV_Trigger", "CV_JarFile_193" })
			publish(pub, ApplicationUI.getTextMessage(key));
		// The expected order follows the ORDER BY on type: JAR, STATEMENT, TRIGGER, VIEW, not the
		// order of publishing.
		assertEquals("JAR J1;STATEMENT S1;TRIGGER TR1;VIEW V1;", items());
	}

	@Test
	public void publishAliasesOfEachKind() throws Exception {
		Publication pub = newPub("CREATE METHOD ALIAS MAXOF FOR java.lang.Math.max", "CREATE CLASS ALIAS HASH FOR java.util.Hashtable",
				"CREATE AGGREGATE AGG FOR java.lang.Object", "CREATE WORK ALIAS WU FOR java.lang.Object.toString");
		for (String key : new String[] { "CV_NewClassAlias", "CV_NewMethodAlias", "CV_NewAggregate", "CV_NewWorkUnit" })
			publish(pub, ApplicationUI.getTextMessage(key));
		// All four rows share the ALIAS type, so they sort by name, not by the kind published.
		assertEquals("ALIAS AGG;ALIAS HASH;ALIAS MAXOF;ALIAS WU;", items());
	}

	@Test
	public void publishIndexAndForeignKeyOfPublishedTables() throws Exception {
		Publication pub = newPub(T1, "CREATE INDEX IX1 ON T1(NAME)", "CREATE TABLE T2 (ID INT PRIMARY KEY, T1ID INT CONSTRAINT FK1 REFERENCES T1(ID))");
		PublishedTable t1 = (PublishedTable) publish(pub, ApplicationUI.getTextMessage("CV_Tabl_191"));
		// The index is published from the published table's own indexes group, which ties it to T1
		// in its items row.
		publish(t1.getIndexesGroup(), Index.STR_INDEX);
		PublishedTable t2 = (PublishedTable) publish(pub, ApplicationUI.getTextMessage("CV_Tabl_191"));
		publish(t2.getKeysGroup(), ForeignKey.STR_FOREIGNKEY);
		// each shown once, and recorded with the table it belongs to
		assertEquals(1, t1.getIndexesGroup().getDomains().size());
		assertEquals(2, t2.getKeysGroup().getDomains().size()); // the primary key and FK1
		assertEquals("FOREIGNKEY FK1 T2;INDEX IX1 T1;TABLE T1 T1;TABLE T2 T2;", items());
	}

	@Test
	public void publishedTableCarriesItsChecks() throws Exception {
		Publication pub = newPub(T1);
		PublishedTable t1 = (PublishedTable) publish(pub, ApplicationUI.getTextMessage("CV_Tabl_191"));
		assertEquals("[AMTPOS]", t1.getChecksGroup().getDomains().toString());
		// AMTPOS was never published on its own; it comes in with T1, and its node can be
		// selected.
		assertNotNull(select((Domain) t1.getChecksGroup().getDomains().get(0)));
	}

	@Test
	public void removePublishedItems() throws Exception {
		Publication pub = newPub(T1, "CREATE INDEX IX1 ON T1(NAME)", "CREATE VIEW V1 AS SELECT ID FROM T1",
				"CREATE PUBLICATION APP.P2\n   ADD TABLE APP.T1\n   ADD INDEX APP.IX1\n   ADD VIEW APP.V1");
		Publication p2 = pub.getDatabase().getPublication("P2");
		// The view and the index are removed before their table, so the middle check shows only
		// the table left.
		popup((Domain) p2.getViews().get(0), ApplicationUI.getTextMessage("CV_Dele_225"));
		PublishedTable t1 = (PublishedTable) p2.getTables().get(0);
		popup((Domain) t1.getIndexes().get(0), Index.STR_DELETE_INDEX);
		assertEquals("TABLE T1 T1;", items());
		popup(t1, ApplicationUI.getTextMessage("CV_Dele_217"));
		assertEquals(dialogs.toString(), "", items());
		// Deleting the table also clears it from the publication's list in memory, not only from
		// the catalog.
		assertEquals(0, p2.getTables().size());
	}

	/** A press on a node of the publication's Items tree (un)publishes it; the publication's OK saves that. */
	void pressItem(JTree tree, Domain d) {
		// The path is trimmed to start at its first Database node, so [X, db, tables, T1] becomes
		// [db, tables, T1]; with no Database in it the loop runs past the end.
		TreeNode[] full = d.getPath();
		int i = 0;
		while (!(full[i] instanceof Database))
			i++;
		TreePath p = new TreePath(Arrays.copyOfRange(full, i, full.length));
		// Expanding the parent makes the row visible; getPathBounds returns null for a hidden row,
		// and the next line would then fail.
		tree.expandPath(p.getParentPath());
		Rectangle r = tree.getPathBounds(p);
		// The press lands 2 pixels inside the row's top-left corner and goes straight to each
		// mouse listener rather than through the event queue.
		MouseEvent e = new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 2, r.y + 2, 1, false);
		for (MouseListener l : tree.getMouseListeners())
			l.mousePressed(e);
	}

	@Test
	public void itemsTabPublishesAndUnpublishes() throws Exception {
		Publication pub = newPub(T1, "CREATE CLASS ALIAS HASH FOR java.util.Hashtable", "CREATE WORK ALIAS WU FOR java.lang.Object.toString");
		TabbedPublicationPanel tp = panel.getTabbedPublicationPanel();
		Object itemsTab = field(tp, "pubItemsEditPanel");
		tp.getTabbedPane().setSelectedComponent((Component) itemsTab);
		// Validating lays out the newly selected tab, so the tree rows have bounds for pressItem.
		frame.validate();
		JTree tree = (JTree) field(itemsTab, "domainTree");
		pressItem(tree, pub.getDatabase().getTable("T1"));
		assertTrue(dialogs.toString(), tp.ok());
		assertEquals("TABLE T1 T1;", items());
		tp.setEdits(true);
		// A second press on the same node unpublishes T1, and OK removes its row.
		pressItem(tree, pub.getDatabase().getTable("T1"));
		assertTrue(dialogs.toString(), tp.ok());
		assertEquals("", items());
		// the aliases group, with its class aliases all published, publishes the rest and keeps those
		tp.setEdits(true);
		pressItem(tree, pub.getDatabase().getAlias("HASH", "APP"));
		pressItem(tree, pub.getDatabase().getAliasesGroup());
		assertTrue(dialogs.toString(), tp.ok());
		assertEquals("ALIAS HASH;ALIAS WU;", items());
	}
}
