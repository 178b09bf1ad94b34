/*
 * Exercises the table editor end to end: each test opens a node's edit panel, fills it through its
 * widgets, presses OK, then reads the system catalogs to confirm the DDL ran, and usually deletes
 * the new object and checks that it is gone. Columns are picked by row in the column picker, whose
 * rows follow the declaration order of C. The last test creates objects on a separate connection
 * and refreshes the tree before reading each object's SQL tab.
 */
package jobs.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.panel.CheckEditPanel;
import COM.telvarel.ui.panel.ColumnsPanel;
import COM.telvarel.ui.panel.ColumnsSelectedPanel;
import COM.telvarel.ui.panel.ExecutePanel;
import COM.telvarel.ui.panel.ForeignKeyPanel;
import COM.telvarel.ui.panel.IndexEditPanel;
import COM.telvarel.ui.panel.KeyEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;
import COM.telvarel.ui.panel.TypePanel;
import COM.telvarel.ui.panel.ViewColumnsEditPanel;
import COM.telvarel.ui.panel.ViewEditPanel;
import COM.telvarel.ui.tabbed.TabbedEditPanel;
import COM.telvarel.ui.tabbed.TabbedIndexPanel;
import COM.telvarel.ui.tabbed.TabbedKeyPanel;
import COM.telvarel.ui.tabbed.TabbedViewPanel;
import app.bririrex.DomainComboBox;
import app.domain.ChecksGroup;
import app.domain.Column;
import app.domain.Domain;
import app.domain.IndexesGroup;
import app.domain.KeysGroup;
import app.domain.Table;
import app.domain.TablesDomain;
import app.domain.ViewsDomain;

import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.Test;

/** Jobs 22-25 and 30: indexes, keys, checks and views of a table, and the SQL tab. */
public class ConstraintJobsTest extends SchemaTestBase {

	String[] setupSql() {
		// C starts with no constraint rows, so every row constraints() returns comes from a test;
		// in the picker its rows are ID 0, PID 1, QTY 2 and CODE 3.
		return new String[] { "CREATE TABLE P (ID INT NOT NULL PRIMARY KEY, NAME VARCHAR(20))",
				"CREATE TABLE C (ID INT NOT NULL, PID INT, QTY INT, CODE INT NOT NULL)" };
	}

	Table table(String name) {
		// A null name picks the TablesDomain child by type alone; the table is then found under it
		// by name.
		return (Table) child(child(db, TablesDomain.class, null), Table.class, name);
	}

	/** Clicks the first column row, then ctrl-clicks the others, in the column picker. */
	static void pick(Container c, int... rows) {
		JTable t = find(find(c, ColumnsSelectedPanel.class), JTable.class);
		// Setting an interval first clears any earlier selection; the loop then adds each row,
		// rows[0] again without effect. An empty array fails on rows[0].
		t.getSelectionModel().setSelectionInterval(rows[0], rows[0]);
		for (int r : rows)
			t.getSelectionModel().addSelectionInterval(r, r);
	}

	String constraints() throws Exception {
		// Rows sort by name and read as 'NAME,TYPE;', for example 'C_PK,P;' for a primary key.
		return query("SELECT c.CONSTRAINTNAME, c.TYPE FROM SYS.SYSCONSTRAINTS c, SYS.SYSTABLES t"
				+ " WHERE c.TABLEID = t.TABLEID AND t.TABLENAME = ? ORDER BY 1", "C");
	}

	@Test
	public void newIndexOnAChosenColumnThenDeleteIt() throws Exception {
		edt(new Act() {
			public void run() throws Exception {
				panel.editItem(table("C"));
				panel.getTabbedTablePanel().newIndex();
				TabbedIndexPanel ip = panel.getTabbedIndexPanel();
				type(find(ip, IndexEditPanel.class), "C_QTY");
				pick(ip, 2);
				find(find(ip, TypePanel.class), JComboBox.class).setSelectedItem(TypePanel.LOC_USER_DEFINED_UNIQUE);
				assertTrue("OK failed: " + dialogs, ok(ip));
				String sql = "SELECT g.CONGLOMERATENAME, g.DESCRIPTOR FROM SYS.SYSCONGLOMERATES g, SYS.SYSTABLES t"
						+ " WHERE g.TABLEID = t.TABLEID AND t.TABLENAME = ? AND g.ISINDEX";
				// QTY is picker row 2 but column 3 of C, which is the number the descriptor shows
				// for the unique btree.
				assertEquals("C_QTY,UNIQUE BTREE (3);", query(sql, "C"));
				panel.editItem(child(child(table("C"), IndexesGroup.class, null), Domain.class, "C_QTY"));
				ip.deleteIndex();
				assertEquals("" + dialogs, "", query(sql, "C"));
			}
		});
	}

	@Test
	public void primaryUniqueAndForeignKeysThenDeleteOne() throws Exception {
		edt(new Act() {
			public void run() throws Exception {
				panel.editItem(table("C"));
				panel.getTabbedTablePanel().newPrimaryKey();
				TabbedKeyPanel kp = panel.getTabbedKeyPanel();
				type(find(kp, KeyEditPanel.class), "C_PK");
				// Row 0 puts the primary key on ID.
				pick(kp, 0);
				assertTrue("OK failed: " + dialogs, ok(kp));

				panel.editItem(child(table("C"), KeysGroup.class, null));
				panel.getTabbedKeysPanel().newKey();
				// a new key starts as a unique key, also after the panel showed the primary key
				assertEquals(TypePanel.LOC_UNIQUE_KEY, find(find(kp, TypePanel.class), JComboBox.class).getSelectedItem());
				type(find(kp, KeyEditPanel.class), "C_UK");
				find(find(kp, TypePanel.class), JComboBox.class).setSelectedItem(TypePanel.LOC_UNIQUE_KEY);
				// Row 3 is CODE, declared NOT NULL, for the unique key.
				pick(kp, 3);
				assertTrue("OK failed: " + dialogs, ok(kp));

				// The same kp panel is reused; its new key is switched from unique to foreign
				// before PID is picked.
				panel.getTabbedKeyPanel().newKey();
				type(find(kp, KeyEditPanel.class), "C_FK");
				find(find(kp, TypePanel.class), JComboBox.class).setSelectedItem(TypePanel.LOC_FOREIGN_KEY);
				pick(kp, 1);
				// The referenced table is chosen as a domain, and the query below checks that the
				// referenced key belongs to P.
				find(find(kp, ForeignKeyPanel.class), DomainComboBox.class).setSelectedDomain(table("P"));
				assertTrue("OK failed: " + dialogs, ok(kp));
				assertEquals("C_FK,F;C_PK,P;C_UK,U;", constraints());
				assertEquals("P;", query("SELECT t.TABLENAME FROM SYS.SYSFOREIGNKEYS f, SYS.SYSCONSTRAINTS r, SYS.SYSTABLES t"
						+ " WHERE f.KEYCONSTRAINTID = r.CONSTRAINTID AND r.TABLEID = t.TABLEID"));

				panel.editItem(child(child(table("C"), KeysGroup.class, null), Domain.class, "C_UK"));
				kp.deleteKey();
				assertEquals("" + dialogs, "C_FK,F;C_PK,P;", constraints());
			}
		});
	}

	@Test
	public void newCheckWithItsDefinitionThenDeleteIt() throws Exception {
		edt(new Act() {
			public void run() throws Exception {
				panel.editItem(table("C"));
				panel.getTabbedTablePanel().newCheck();
				TabbedEditPanel cp = panel.getTabbedCheckPanel();
				type(find(cp, CheckEditPanel.class), "C_QTY_POS");
				find(find(cp, CheckEditPanel.class), JTextArea.class).setText("QTY > 0");
				assertTrue("OK failed: " + dialogs, ok(cp));
				assertEquals("C_QTY_POS,C;", constraints());
				// The catalog stores the definition in parentheses, so 'QTY > 0' reads back as
				// '(QTY > 0)'.
				assertEquals("(QTY > 0);", query("SELECT CHECKDEFINITION FROM SYS.SYSCHECKS"));
				panel.editItem(child(child(table("C"), ChecksGroup.class, null), Domain.class, "C_QTY_POS"));
				panel.getTabbedCheckPanel().deleteCheck();
				assertEquals("" + dialogs, "", constraints());
			}
		});
	}

	@Test
	public void newViewWithQueryAndColumnsThenDeleteIt() throws Exception {
		edt(new Act() {
			public void run() throws Exception {
				panel.editItem(child(db, ViewsDomain.class, null));
				panel.getTabbedViewsPanel().newView();
				TabbedViewPanel vp = panel.getTabbedViewPanel();
				type(find(vp, ViewEditPanel.class), "V1");
				find(find(vp, ExecutePanel.class), JTextArea.class).setText("SELECT ID, NAME FROM P");
				ViewColumnsEditPanel columns = find(vp, ViewColumnsEditPanel.class);
				// The columns tab is selected before newColumn, and each new row is edited in
				// turn, so row 0 becomes VID and row 1 VNAME in place of the query's ID and NAME.
				vp.getTabbedPane().setSelectedComponent(columns);
				JTable t = find(columns, ColumnsPanel.class).jTable_columns;
				columns.newColumn();
				edit(t, 0, Column.STR_NAME, "VID");
				columns.newColumn();
				edit(t, 1, Column.STR_NAME, "VNAME");
				assertTrue("OK failed: " + dialogs, ok(vp));
				// Filtering on TABLETYPE V limits the result to the columns of the view.
				assertEquals("VID;VNAME;", query("SELECT c.COLUMNNAME FROM SYS.SYSCOLUMNS c, SYS.SYSTABLES t"
						+ " WHERE c.REFERENCEID = t.TABLEID AND t.TABLENAME = ? AND t.TABLETYPE = ? ORDER BY 1", "V1", "V"));
				panel.editItem(child(child(db, ViewsDomain.class, null), Domain.class, "V1"));
				vp.deleteView();
				assertEquals("" + dialogs, "", query("SELECT TABLENAME FROM SYS.SYSTABLES WHERE TABLENAME = ?", "V1"));
			}
		});
	}

	/** The text of the SQL tab of a node's edit panel. */
	String sqlTab(Domain d, TabbedEditPanel p) {
		// Returns the SQL tab's text after editing the node, so the given panel must be the one
		// editItem shows for that node.
		panel.editItem(d);
		StatementsEditPanel sp = find(p, StatementsEditPanel.class);
		p.getTabbedPane().setSelectedComponent(sp);
		return find(sp, JTextArea.class).getText();
	}

	@Test
	public void sqlTabShowsTheDdlOfEachObject() throws Exception {
		// These objects are made on a separate connection, so the tree shows them only after the
		// refresh at the start of the run.
		exec("CREATE UNIQUE INDEX C_IX ON C(QTY)", "ALTER TABLE C ADD CONSTRAINT C_FK FOREIGN KEY (PID) REFERENCES P",
				"ALTER TABLE C ADD CONSTRAINT C_CHK CHECK (QTY > 0)", "CREATE VIEW V (A, B) AS SELECT ID, NAME FROM P");
		edt(new Act() {
			public void run() throws Exception {
				panel.refreshDatabase(db, true);
				Table c = table("C");
				String s = sqlTab(c, panel.getTabbedTablePanel());
				// Each SQL tab pairs the CREATE text with its matching DROP, as the checks on the
				// table, index and view show.
				assertTrue(s, s.startsWith("CREATE TABLE C\n   (\n      ID INT NOT NULL ,\n      PID INT,"));
				assertTrue(s, s.contains("DROP TABLE C"));
				s = sqlTab(child(child(c, IndexesGroup.class, null), Domain.class, "C_IX"), panel.getTabbedIndexPanel());
				assertEquals("CREATE UNIQUE INDEX C_IX\n   ON C (\n      QTY)\n\nDROP INDEX C_IX", s.trim());
				s = sqlTab(child(child(c, KeysGroup.class, null), Domain.class, "C_FK"), panel.getTabbedKeyPanel());
				// The regexes allow any whitespace between clauses and any trailing text, so only
				// the key or check definition itself is fixed.
				assertTrue(s, s.matches("(?s)ALTER TABLE C\\s+ADD CONSTRAINT C_FK Foreign Key \\(\\s+PID\\)\\s+REFERENCES P \\(\\s+ID\\).*"));
				s = sqlTab(child(child(c, ChecksGroup.class, null), Domain.class, "C_CHK"), panel.getTabbedCheckPanel());
				assertTrue(s, s.matches("(?s)ALTER TABLE C\\s+ADD CONSTRAINT C_CHK\\s+CHECK \\(QTY > 0\\).*"));
				s = sqlTab(child(child(db, ViewsDomain.class, null), Domain.class, "V"), panel.getTabbedViewPanel());
				assertEquals("CREATE VIEW V (A, B) AS SELECT ID, NAME FROM P\n\nDROP VIEW V", s.trim());
			}
		});
	}

	void exec(String... sql) throws Exception {
		java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:cloudscape:" + path);
		try {
			// A failing statement stops the rest; finally still closes the connection.
			for (String q : sql)
				c.createStatement().execute(q);
		} finally {
			c.close();
		}
	}
}
