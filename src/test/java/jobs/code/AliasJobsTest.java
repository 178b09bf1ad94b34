/*
 * Drives the aliases group's panel to create one alias of each kind, deletes the alias the setup
 * made, and refreshes after an outside change, checking each result in the CVSYS.ALIASES catalog
 * rather than in the tree. Each creation calls group() and then fillAndOk, which types into the
 * new alias's edit panel by field name and presses OK; alias then reads the stored row back as one
 * line.
 */
package jobs.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.panel.AliasEditPanel;
import COM.telvarel.ui.tabbed.TabbedAliasPanel;
import COM.telvarel.ui.tabbed.TabbedAliasesPanel;
import app.domain.Alias;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.text.JTextComponent;

import org.junit.Test;

/** Aliases: a new method, class, aggregate and work-unit alias each from its edit panel; delete. */
public class AliasJobsTest extends CodeTestBase {

	/**
	 * OLDM is the only APP alias the database starts with, so deleteAlias can take element 0 and
	 * expect the schema to end empty.
	 */
	String[] setupSql() {
		return new String[] { "create method alias OLDM for java.lang.Math.abs" };
	}

	/** Types the field values (field name, value...) into the new alias's panel and presses OK. */
	void fillAndOk(String... fieldsAndValues) throws Exception {
		TabbedAliasPanel tp = (TabbedAliasPanel) field(panel, "currentPanel");
		AliasEditPanel ep = tp.getAliasEditPanel();
		// Arguments are read as name, value pairs, so an odd count leaves the last name without a
		// value and fails with an index error.
		for (int i = 0; i < fieldsAndValues.length; i += 2)
			((JTextComponent) field(ep, fieldsAndValues[i])).setText(fieldsAndValues[i + 1]);
		assertTrue(dialogs.toString(), ok(tp));
	}

	String alias(String name) throws Exception {
		// Nulls become '-', so every kind has the same five fields: a class alias for
		// java.lang.String reads 'C java.lang.String - - -', and the result list's toString adds
		// the brackets.
		return query("select ALIASTYPE||' '||JAVACLASSNAME||' '||coalesce(METHODNAME,'-')||' '||"
				+ "coalesce(TARGETCLASSNAME,'-')||' '||coalesce(TARGETMETHODNAME,'-') from CVSYS.ALIASES"
				+ " where SCHEMANAME = ? and ALIASNAME = ?", "APP", name).toString();
	}

	/** The aliases group's panel, selected. */
	TabbedAliasesPanel group() {
		return (TabbedAliasesPanel) select(db.getAliasesGroup());
	}

	@Test
	public void newAliasOfEachKind() throws Exception {
		group().newMethodAlias();
		fillAndOk("aliasName_MTHD", "MAX2", "className_MTHD", "java.lang.Math", "methodName_MTHD", "max");
		assertEquals("[M java.lang.Math max - -]", alias("MAX2"));
		group().newClassAlias();
		fillAndOk("aliasName_CA", "STR", "className_CA", "java.lang.String");
		assertEquals("[C java.lang.String - - -]", alias("STR"));
		group().newAggregate();
		fillAndOk("aliasName_Aggr", "MYAGG", "className_Aggr", "p.MyAggregator");
		assertEquals("[A p.MyAggregator - - -]", alias("MYAGG"));
		group().newWorkUnit();
		fillAndOk("aliasName_WK", "WU", "className_WK", "p.Source", "methodName_WK", "work",
				"targetClassName_WK", "p.Target", "targetMethodName_WK", "apply");
		assertEquals("[W p.Source work p.Target apply]", alias("WU"));
	}

	@Test
	public void deleteAlias() throws Exception {
		Alias a = (Alias) db.getAliases().elementAt(0);
		((TabbedAliasPanel) select(a)).deleteAlias();
		assertEquals(dialogs.toString(), Collections.emptyList(),
				query("select ALIASNAME from CVSYS.ALIASES where SCHEMANAME = ?", "APP"));
	}

	/** A refresh brings in an alias made outside the program, in its kind's group of the tree. */
	@Test
	public void refreshShowsAliasMadeOutside() throws Exception {
		group(); // the aliases are loaded
		// The alias is made on a separate connection, closed by try-with-resources, so the
		// program's tree knows nothing of it until the refresh.
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:cloudscape:" + path)) {
			c.createStatement().execute("create method alias NEWM for java.lang.Math.max");
		}
		// Counting transaction rows before and after the refresh shows whether the refresh left a
		// session of its own open.
		String sessions = "select count(*) from SYSCS_DIAG.TRANSACTION_TABLE";
		List<String> before = query(sessions);
		panel.refreshDatabase(db, false);
		assertEquals("the refresh's copy is closed", before, query(sessions));
		Alias a = db.getAlias("NEWM", "APP");
		assertTrue(String.valueOf(db.getAliases()), a != null);
		// A method alias must land in the method-alias subgroup, not directly under the aliases
		// group.
		assertSame(db.getAliasesGroup().getMethodAliasGroup(), a.getParent());
	}
}
