/*
 * Drives the table panels against tables made by setupSql. The tests cover a new table with typed
 * column definitions and a page size, and adding and deleting a column of a saved table. They also
 * cover changing saved columns and renaming the table, switching lock granularity, deleting one
 * and then several tables, and compressing one and several tables. Each test works through the
 * main panel's editors, then checks Derby's catalog (SYS.SYSCOLUMNS, SYS.SYSTABLES,
 * SYSCS_DIAG.SPACE_TABLE) by plain JDBC through query.
 */
package jobs.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.panel.ColumnsPanel;
import COM.telvarel.ui.panel.DomainNamePanel;
import COM.telvarel.ui.panel.DomainsEditPanel;
import COM.telvarel.ui.panel.TableEditPanel;
import COM.telvarel.ui.panel.TablePropEditPanel;
import COM.telvarel.ui.tabbed.TabbedTablePanel;
import COM.telvarel.ui.tabbed.TabbedTablesPanel;
import app.domain.Column;
import app.domain.Table;
import app.domain.TablesDomain;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/** Job 19: tables and their columns, properties, delete and compress. */
public class TableJobsTest extends SchemaTestBase {

	String[] setupSql() {
		// A is the table the edit tests change. D1 is filled with SYS.SYSCOLUMNS joined with
		// itself, copied into D2, and then both are emptied. This leaves both with many free pages
		// for compressTableAndTables to reclaim.
		return new String[] { "CREATE TABLE A (ID INT NOT NULL, B VARCHAR(10), C INT)", "CREATE TABLE D1 (X INT)",
				"CREATE TABLE D2 (X INT)", "INSERT INTO D1 SELECT c.COLUMNNUMBER FROM SYS.SYSCOLUMNS c, SYS.SYSCOLUMNS e",
				"INSERT INTO D2 SELECT X FROM D1", "DELETE FROM D1", "DELETE FROM D2" };
	}

	TablesDomain tables() {
		return (TablesDomain) child(db, TablesDomain.class, null);
	}

	JTable columnsGrid(TabbedTablePanel tp) {
		return find(find(tp, TableEditPanel.class), ColumnsPanel.class).jTable_columns;
	}

	/**
	 * Returns one row per column in column order: name, type, default, autoincrement start,
	 * increment. Values the catalog leaves empty read "null".
	 */
	String columns(String table) throws Exception {
		return query("SELECT c.COLUMNNAME, c.COLUMNDATATYPE, c.COLUMNDEFAULT, c.AUTOINCREMENTSTART, c.AUTOINCREMENTINC"
				+ " FROM SYS.SYSCOLUMNS c, SYS.SYSTABLES t WHERE c.REFERENCEID = t.TABLEID AND t.TABLENAME = ?"
				+ " ORDER BY c.COLUMNNUMBER", table);
	}

	@Test
	public void newTableWithItsColumnDefinitions() throws Exception {
		edt(new Act() {
			public void run() throws Exception {
				panel.editItem(tables());
				panel.getTabbedTablesPanel().newTable();
				TabbedTablePanel tp = panel.getTabbedTablePanel();
				type(find(tp, TableEditPanel.class), "T1");
				JTable t = columnsGrid(tp);
				edit(t, 0, Column.STR_NAME, "ID");
				edit(t, 0, Column.STR_TYPE, "INT");
				// The nullable cell's current value is read so that the edit passes one of the
				// grid's own choice objects rather than text.
				c8e.dz.m nullable = (c8e.dz.m) t.getValueAt(0, t.getColumnModel().getColumnIndex(Column.STR_NULLABLE));
				edit(t, 0, Column.STR_NULLABLE, nullable.elementAt(1)); // not nullable
				// Auto-increment with start 5 and step 2, read back below as
				// GENERATED_BY_DEFAULT,5,2.
				edit(t, 0, Column.STR_AUTO_INC, Boolean.TRUE);
				edit(t, 0, Column.STR_AUTO_INC_INIT, "5");
				edit(t, 0, Column.STR_AUTO_INC_VAL, "2");
				tp.newColumn();
				edit(t, 1, Column.STR_NAME, "NAME");
				edit(t, 1, Column.STR_TYPE, "VARCHAR");
				edit(t, 1, Column.STR_LENGTH, "20");
				edit(t, 1, Column.STR_DEAFULT, "'x'");
				tp.newColumn();
				edit(t, 2, Column.STR_NAME, "AMOUNT");
				edit(t, 2, Column.STR_TYPE, "DECIMAL");
				edit(t, 2, Column.STR_PRECISION, "8");
				edit(t, 2, Column.STR_SCALE, "2");
				TablePropEditPanel props = find(tp, TablePropEditPanel.class);
				tp.getTabbedPane().setSelectedComponent(props);
				((JTextField) field(props, "pageSizeText")).setText("8192");
				assertTrue("OK failed: " + dialogs, ok(tp));
				// The SPACE_TABLE row with ISINDEX = 0 is the table itself, not an index, so its
				// PAGESIZE is the 8192 typed in.
				assertEquals("8192;", query("SELECT PAGESIZE FROM TABLE(SYSCS_DIAG.SPACE_TABLE(?, ?)) s WHERE ISINDEX = ?", "APP", "T1", 0));
				// Expected: precision 8 and scale 2 give DECIMAL(8,2), and length 20 with default
				// 'x' gives VARCHAR(20) with that default.
				assertEquals("ID,INTEGER NOT NULL,GENERATED_BY_DEFAULT,5,2;NAME,VARCHAR(20),'x',null,null;"
						+ "AMOUNT,DECIMAL(8,2),null,null,null;", columns("T1"));
			}
		});
	}

	@Test
	public void newAndDeleteColumnOfASavedTable() throws Exception {
		edt(new Act() {
			public void run() throws Exception {
				panel.editItem(child(tables(), Table.class, "A"));
				TabbedTablePanel tp = panel.getTabbedTablePanel();
				JTable t = columnsGrid(tp);
				// Row 2 is C, the last of A's columns, so the column made by newColumn is edited
				// at row 3.
				t.setRowSelectionInterval(2, 2);
				tp.newColumn();
				edit(t, 3, Column.STR_NAME, "E");
				edit(t, 3, Column.STR_TYPE, "INT");
				assertTrue("OK failed: " + dialogs, ok(tp));
				// Row 1 is B. After this second OK, the catalog order is ID;C;E.
				t.setRowSelectionInterval(1, 1);
				tp.deleteColumn();
				assertTrue("OK failed: " + dialogs, ok(tp));
				assertEquals("ID;C;E;", query("SELECT c.COLUMNNAME FROM SYS.SYSCOLUMNS c, SYS.SYSTABLES t"
						+ " WHERE c.REFERENCEID = t.TABLEID AND t.TABLENAME = ? ORDER BY c.COLUMNNUMBER", "A"));
			}
		});
	}

	@Test
	public void changeSavedColumnsAndRenameTheTable() throws Exception {
		edt(new Act() {
			public void run() throws Exception {
				panel.editItem(child(tables(), Table.class, "A"));
				TabbedTablePanel tp = panel.getTabbedTablePanel();
				JTable t = columnsGrid(tp);
				// Rows 0 to 2 are ID, B and C as setupSql made them. ID becomes nullable, B widens
				// from 10 to 30 with default 'd', and C is renamed C2, all in one OK.
				c8e.dz.m nullable = (c8e.dz.m) t.getValueAt(0, t.getColumnModel().getColumnIndex(Column.STR_NULLABLE));
				edit(t, 0, Column.STR_NULLABLE, nullable.elementAt(0)); // nullable
				edit(t, 1, Column.STR_LENGTH, "30");
				edit(t, 1, Column.STR_DEAFULT, "'d'");
				edit(t, 2, Column.STR_NAME, "C2");
				assertTrue("OK failed: " + dialogs, ok(tp));
				((JButton) field(find(tp, DomainNamePanel.class), "jButtonRename")).doClick();
				// After the Rename button, typing A2 and a second OK renames the table. The
				// columns query then looks up A2, so it returns rows only if the rename was saved
				// with the earlier column changes.
				type(find(tp, TableEditPanel.class), "A2");
				assertTrue("OK failed: " + dialogs, ok(tp));
				assertEquals("ID,INTEGER,null,null,null;B,VARCHAR(30),'d',null,null;C2,INTEGER,null,null,null;", columns("A2"));
			}
		});
	}

	@Test
	public void lockGranularityProperty() throws Exception {
		edt(new Act() {
			public void run() throws Exception {
				panel.editItem(child(tables(), Table.class, "A"));
				TabbedTablePanel tp = panel.getTabbedTablePanel();
				TablePropEditPanel props = find(tp, TablePropEditPanel.class);
				tp.getTabbedPane().setSelectedComponent(props);
				JComboBox lock = find(props, JComboBox.class);
				// A starts with row locking. After OK, Derby stores 'T' (table) instead of 'R'
				// (row) in LOCKGRANULARITY.
				assertEquals(Table.ROW_LOCKING, lock.getSelectedItem());
				lock.setSelectedItem(Table.TABLE_LOCKING);
				assertTrue("OK failed: " + dialogs, ok(tp));
				assertEquals("T;", query("SELECT LOCKGRANULARITY FROM SYS.SYSTABLES WHERE TABLENAME = ?", "A"));
			}
		});
	}

	@Test
	public void deleteTableAndTables() throws Exception {
		edt(new Act() {
			public void run() throws Exception {
				panel.editItem(child(tables(), Table.class, "A"));
				panel.getTabbedTablePanel().deleteTable();
				panel.editItem(tables());
				TabbedTablesPanel list = panel.getTabbedTablesPanel();
				// With A deleted, rows 0 and 1 are the two tables left, D1 and D2. Deleting both
				// must leave schema APP with no tables.
				find(find(list, DomainsEditPanel.class), JTable.class).setRowSelectionInterval(0, 1);
				list.deleteTables();
				assertEquals("" + dialogs, "", query("SELECT TABLENAME FROM SYS.SYSTABLES t, SYS.SYSSCHEMAS s"
						+ " WHERE t.SCHEMAID = s.SCHEMAID AND s.SCHEMANAME = ?", "APP"));
			}
		});
	}

	@Test
	public void compressTableAndTables() throws Exception {
		final String space = "SELECT NUMFREEPAGES FROM TABLE(SYSCS_DIAG.SPACE_TABLE(?, ?)) s WHERE ISINDEX = ?";
		// Before compressing, D1 must have more than 10 free pages; the trailing ';' from query is
		// stripped so the count parses.
		assertTrue(Integer.parseInt(query(space, "APP", "D1", 0).replace(";", "")) > 10);
		edt(new Act() {
			public void run() throws Exception {
				panel.editItem(child(tables(), Table.class, "D1"));
				panel.getTabbedTablePanel().compressTable();
				assertEquals("0;", query(space, "APP", "D1", 0));
				panel.editItem(tables());
				TabbedTablesPanel list = panel.getTabbedTablesPanel();
				// Row 2 of the tables list is D2, which the next check expects to have no free
				// pages after compressTables.
				find(find(list, DomainsEditPanel.class), JTable.class).setRowSelectionInterval(2, 2);
				list.compressTables();
				assertEquals("0;", query(space, "APP", "D2", 0));
			}
		});
	}
}
