/*
 * Builds a new table T in the table editor with one column for each type the type combo box
 * offers, then saves it with OK. It then reopens the database and reads each column's type, and
 * its class, back from the columns grid. The first assertion pins the offered list. The second
 * pins what comes back: several types return under another name, and SERIALIZE carries its class.
 * Opening the saved table's editor must also leave it unchanged.
 */
package jobs.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.panel.ColumnsPanel;
import COM.telvarel.ui.panel.TableEditPanel;
import COM.telvarel.ui.tabbed.TabbedTablePanel;
import app.domain.Column;
import app.domain.Table;
import app.domain.TablesDomain;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Test;

/** A new table with a column of each type the table editor offers (the engine's type names). */
public class ColumnTypesTest extends SchemaTestBase {

	/**
	 * Returns the column-definition grid inside the table editor tab; both passes read and edit
	 * through it.
	 */
	JTable grid(TabbedTablePanel tp) {
		return find(find(tp, TableEditPanel.class), ColumnsPanel.class).jTable_columns;
	}

	@Test
	public void newTableWithEveryColumnTypeReadsBackUnchanged() throws Exception {
		final StringBuilder offered = new StringBuilder(), shown = new StringBuilder();
		edt(new Act() {
			public void run() throws Exception {
				// The Tables node is put in the editor first, so the new table is made from that
				// node's panel.
				panel.editItem(child(db, TablesDomain.class, null));
				panel.getTabbedTablesPanel().newTable();
				TabbedTablePanel tp = panel.getTabbedTablePanel();
				type(find(tp, TableEditPanel.class), "T");
				JTable t = grid(tp);
				// Opens the type cell's editor only to get the combo box listing the offered
				// types. It is cancelled at once, so row 0 keeps no value from this.
				t.editCellAt(0, t.getColumnModel().getColumnIndex(Column.STR_TYPE));
				JComboBox types = (JComboBox) t.getEditorComponent();
				t.getCellEditor().cancelCellEditing();
				for (int i = 0; i < types.getItemCount(); i++) {
					String type = (String) types.getItemAt(i);
					offered.append(type).append(';');
					// A new table already has row 0, so each later type needs newColumn first.
					// This way row i holds column Ci with the i-th offered type.
					if (i > 0)
						tp.newColumn();
					edit(t, i, Column.STR_NAME, "C" + i);
					edit(t, i, Column.STR_TYPE, type);
					// These types get a length of 8; NATIONAL CHAR.* covers both NATIONAL CHAR and
					// NATIONAL CHAR VARYING.
					if (type.matches("BIT|BIT VARYING|NATIONAL CHAR.*|CHAR|VARCHAR"))
						edit(t, i, Column.STR_LENGTH, "8");
				}
				assertTrue("OK failed: " + dialogs, ok(tp));
			}
		});
		assertEquals("BIT;BIT VARYING;BOOLEAN;CHAR;DATE;DECIMAL;DOUBLE PRECISION;FLOAT;INT;LONG BIT VARYING;LONG VARCHAR;"
				+ "LONGINT;NATIONAL CHAR;NATIONAL CHAR VARYING;NATIONAL LONGVARCHAR;REAL;REF;SERIALIZE;SMALLINT;TIME;"
				+ "TIMESTAMP;TINYINT;VARCHAR;", offered.toString());
		edt(new Act() {
			public void run() throws Exception {
				// Closing and reopening makes the grid fill from the saved database rather than
				// from the editor's own state. The db field is reassigned so that closeDatabase
				// afterwards closes the reopened one.
				panel.closeDatabase();
				panel.openDatabase(path, "");
				db = panel.getSelectedDatabase();
				Table table = (Table) child(child(db, TablesDomain.class, null), Table.class, "T");
				panel.editItem(table);
				TabbedTablePanel tp = panel.getTabbedTablePanel();
				JTable t = grid(tp);
				// Each row adds its type's selected element followed by its class cell. In the
				// expected string only SERIALIZE adds a class, java.io.Serializable; the other
				// rows add nothing after the type name.
				for (int i = 0; i < t.getRowCount(); i++)
					shown.append(((c8e.dz.m) t.getValueAt(i, t.getColumnModel().getColumnIndex(Column.STR_TYPE)))
							.getSelectedElement()).append(t.getValueAt(i, t.getColumnModel().getColumnIndex(Column.STR_CLASS))).append(';');
				// Reading the saved table back into its editor must not mark it as changed.
				assertFalse(table.isChanged());
			}
		});
		// Differences from the offered list: FLOAT reads back as DOUBLE PRECISION, NATIONAL CHAR
		// as CHAR, NATIONAL CHAR VARYING as VARCHAR, NATIONAL LONGVARCHAR as LONG VARCHAR and
		// TINYINT as SMALLINT.
		assertEquals("BIT;BIT VARYING;BOOLEAN;CHAR;DATE;DECIMAL;DOUBLE PRECISION;DOUBLE PRECISION;INT;LONG BIT VARYING;"
				+ "LONG VARCHAR;LONGINT;CHAR;VARCHAR;LONG VARCHAR;REAL;REF;SERIALIZEjava.io.Serializable;SMALLINT;TIME;"
				+ "TIMESTAMP;SMALLINT;VARCHAR;", shown.toString());
	}
}
