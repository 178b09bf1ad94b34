/*
 * Drives the stored-statement panels on a database with tables T and LOG and one stored statement,
 * OLD1, that selects from T. The rows of CVSYS.STATEMENTS are checked with plain JDBC.
 */
package jobs.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.panel.StoredStatementEditPanel;
import COM.telvarel.ui.tabbed.TabbedStoredStatementPanel;
import COM.telvarel.ui.tabbed.TabbedStoredStatementsPanel;
import app.domain.StoredStatement;

import java.util.Arrays;
import java.util.Collections;

import javax.swing.text.JTextComponent;

import org.junit.Test;

/** Stored statements: new, recompile, delete. */
public class StoredStatementJobsTest extends CodeTestBase {

	String[] setupSql() {
		return new String[] { "create table T (A int)", "create table LOG (N int)",
				"create statement OLD1 as select A from T" };
	}

	@Test
	public void newStoredStatementIsStored() throws Exception {
		((TabbedStoredStatementsPanel) select(db.getStoredStatementsGroup())).newStoredStatement();
		TabbedStoredStatementPanel sp = (TabbedStoredStatementPanel) field(panel, "currentPanel");
		StoredStatementEditPanel ep = (StoredStatementEditPanel) field(sp, "statementEditPanel");
		name(ep, "INS7");
		((JTextComponent) field(ep, "statementTextArea")).setText("INSERT INTO LOG VALUES (7)");
		assertTrue(dialogs.toString(), ok(sp));
		// The text is stored exactly as typed, under schema APP and name INS7.
		assertEquals(Arrays.asList("INSERT INTO LOG VALUES (7)"),
				query("select TEXT from CVSYS.STATEMENTS where SCHEMANAME = ? and STMTNAME = ?", "APP", "INS7"));
	}

	@Test
	public void recompileReportsAStatementThatNoLongerCompiles() throws Exception {
		StoredStatement s = db.getStoredStatement("OLD1", "APP");
		TabbedStoredStatementPanel sp = (TabbedStoredStatementPanel) select(s);
		sp.recompileStatement();
		// While T exists, the recompile shows no dialog.
		assertEquals(Collections.emptyList(), dialogs);
		// Dropping T with plain JDBC stops OLD1 from compiling, so the second recompile must show
		// exactly one dialog.
		exec("drop table T");
		sp.recompileStatement();
		assertEquals(dialogs.toString(), 1, dialogs.size());
	}

	@Test
	public void deleteStoredStatement() throws Exception {
		((TabbedStoredStatementPanel) select(db.getStoredStatement("OLD1", "APP"))).deleteStoredStatement();
		// OLD1 was APP's only stored statement, so none are left.
		assertEquals(dialogs.toString(), Collections.emptyList(),
				query("select STMTNAME from CVSYS.STATEMENTS where SCHEMANAME = ?", "APP"));
	}
}
