/*
 * Makes schema S2 from the database panel and then a table T inside it from the schema panel,
 * checking SYS.SYSSCHEMAS and SYS.SYSTABLES by plain JDBC after each OK. It also deletes schema
 * S1, which setupSql creates, from S1's own panel.
 */
package jobs.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.panel.SchemaEditPanel;
import COM.telvarel.ui.panel.TableEditPanel;
import COM.telvarel.ui.tabbed.TabbedSchemaPanel;
import app.domain.Schema;

import org.junit.Test;

/** Job 18: new schema (and a table made inside it), delete schema. */
public class SchemaJobsTest extends SchemaTestBase {

	/**
	 * S1 exists before the database is opened, so deleteSchema has a saved schema to remove.
	 */
	String[] setupSql() {
		return new String[] { "CREATE SCHEMA S1" };
	}

	@Test
	public void newSchemaFromTheDatabaseNodeAndATableInIt() throws Exception {
		edt(new Act() {
			public void run() throws Exception {
				panel.getTabbedDatabasePanel().newSchema();
				TabbedSchemaPanel sp = panel.getTabbedSchemaPanel();
				type(find(sp, SchemaEditPanel.class), "S2");
				assertTrue("OK failed: " + dialogs, ok(sp));
				// query joins columns with ',' and ends each row with ';', so one matching schema
				// reads "S2;".
				assertEquals("S2;", query("SELECT SCHEMANAME FROM SYS.SYSSCHEMAS WHERE SCHEMANAME = ?", "S2"));

				// the schema node's menu makes objects inside it
				sp.newTable();
				// The table panel comes from sp.newTable. The join in the next check shows T was
				// saved in schema S2.
				type(find(panel.getTabbedTablePanel(), TableEditPanel.class), "T");
				assertTrue("OK failed: " + dialogs, ok(panel.getTabbedTablePanel()));
				assertEquals("S2,T;", query("SELECT s.SCHEMANAME, t.TABLENAME FROM SYS.SYSTABLES t, SYS.SYSSCHEMAS s"
						+ " WHERE t.SCHEMAID = s.SCHEMAID AND s.SCHEMANAME = ?", "S2"));
			}
		});
	}

	@Test
	public void deleteSchema() throws Exception {
		edt(new Act() {
			public void run() throws Exception {
				// Schemas are shown before the lookup, because child searches only the database
				// node's direct children and throws if S1 is not among them.
				panel.setShowSchemas(true);
				panel.editItem(child(panel.getSelectedDatabase(), Schema.class, "S1"));
				panel.getTabbedSchemaPanel().deleteSchema();
				assertEquals("" + dialogs, "", query("SELECT SCHEMANAME FROM SYS.SYSSCHEMAS WHERE SCHEMANAME = ?", "S1"));
			}
		});
	}
}
