/*
 * Drives the trigger panels on a database with tables T (A, B, C) and LOG, and a row trigger OLD1
 * that logs 9 for each row deleted from T. Tests set fields of the edit and options panels by
 * reflection and press OK. They then check SYS.SYSTRIGGERS and CVSYS.DISABLEDTRIGGERS and see the
 * triggers fire, all through plain JDBC.
 */
package jobs.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.panel.TriggerEditPanel;
import COM.telvarel.ui.panel.TriggerOptionsEditPanel;
import COM.telvarel.ui.tabbed.TabbedTriggerPanel;
import COM.telvarel.ui.tabbed.TabbedTriggersPanel;
import app.domain.Domain;
import app.domain.Trigger;

import java.util.Arrays;
import java.util.Collections;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/** Triggers: new (event, timing, columns, for each, action), enable/disable, delete. */
public class TriggerJobsTest extends CodeTestBase {

	String[] setupSql() {
		return new String[] { "create table T (A int, B int, C int)", "create table LOG (N int)",
				"create trigger OLD1 after delete on T for each row insert into LOG values (9)" };
	}

	@Test
	public void newTriggerFromEditPanels() throws Exception {
		// One row in T, so each later update touches exactly one row.
		exec("insert into T values (?, ?, ?)", 1, 2, 3);
		((TabbedTriggersPanel) select(db.getTriggersGroup())).newTrigger();
		TabbedTriggerPanel tp = (TabbedTriggerPanel) field(panel, "currentPanel");
		TriggerEditPanel ep = (TriggerEditPanel) field(tp, "triggerEditPanel");
		name(ep, "TRG1");
		((JComboBox) field(ep, "eventCombo")).setSelectedItem("UPDATE");
		((JComboBox) field(ep, "firingTimeCombo")).setSelectedItem("AFTER");
		((app.bririrex.DomainComboBox) field(ep, "tableCombo")).setSelectedDomain(db.getTable("T"));
		((JTextComponent) field(ep, "actionTextArea")).setText("INSERT INTO LOG VALUES (1)");
		// Leaving the edit tab and entering the options tab as the user would, before the options
		// are set.
		ep.becameInvisible();
		TriggerOptionsEditPanel op = (TriggerOptionsEditPanel) field(tp, "triggerOptionsEditPanel");
		op.becameVisible();
		((JComboBox) field(op, "forEachCombo")).setSelectedItem("STATEMENT");
		((JTable) field(op, "columnsTable")).getSelectionModel().setSelectionInterval(1, 2);
		assertTrue(dialogs.toString(), ok(tp));
		// "A S U (2,3)" stands for after, for each statement, on update of columns 2 and 3, that
		// is B and C picked in rows 1 and 2.
		assertEquals(Arrays.asList("A S U (2,3)"), query("select FIRINGTIME||' '||TYPE||' '||EVENT||' '"
				+ "||cast(REFERENCEDCOLUMNS as varchar(20)) from SYS.SYSTRIGGERS where TRIGGERNAME = ?", "TRG1"));
		// Updating A is not watched, so it adds nothing to LOG.
		exec("update T set A = ?", 5);
		exec("update T set B = ?", 5);
		// Only the update of B fired TRG1, so LOG has one row.
		assertEquals(Arrays.asList("1"), query("select count(*) from LOG"));
	}

	@Test
	public void disableAndEnableTriggers() throws Exception {
		TabbedTriggersPanel group = (TabbedTriggersPanel) select(db.getTriggersGroup());
		((COM.telvarel.ui.panel.DomainsEditPanel) field(group, "domainsEditPanel")).selectAll();
		group.disableTriggers();
		assertEquals(Collections.emptyList(), query("select TRIGGERNAME from SYS.SYSTRIGGERS"));
		// Disabled triggers leave SYS.SYSTRIGGERS and are kept in CVSYS.DISABLEDTRIGGERS.
		assertEquals(Arrays.asList("OLD1"), query("select TRIGGERNAME from CVSYS.DISABLEDTRIGGERS"));
		// the trigger's own options tab enables it again
		Trigger t = (Trigger) db.getTriggers().elementAt(0);
		TabbedTriggerPanel tp = (TabbedTriggerPanel) select(t);
		TriggerOptionsEditPanel op = (TriggerOptionsEditPanel) field(tp, "triggerOptionsEditPanel");
		JCheckBox enabled = (JCheckBox) field(op, "enabledCheckBox");
		assertTrue(enabled.isEnabled() && !enabled.isSelected());
		// The press goes to the options panel's mouse handler before the box is ticked, as a real
		// click would.
		op.mousePressed(new java.awt.event.MouseEvent(enabled, 0, 0, 0, 1, 1, 1, false));
		enabled.setSelected(true);
		assertTrue(dialogs.toString(), ok(tp));
		// After OK, OLD1 is back in the system table with state E.
		assertEquals(Arrays.asList("OLD1 E"), query("select TRIGGERNAME||' '||STATE from SYS.SYSTRIGGERS"));
		assertEquals(0, query("select TRIGGERNAME from CVSYS.DISABLEDTRIGGERS").size());
		exec("insert into T values (?, ?, ?)", 1, 2, 3);
		exec("delete from T");
		// OLD1 logs 9 once per deleted row, and exactly one row was deleted.
		assertEquals(Arrays.asList("9"), query("select N from LOG"));
	}

	@Test
	public void deleteTrigger() throws Exception {
		Domain t = (Domain) db.getTriggers().elementAt(0);
		((TabbedTriggerPanel) select(t)).deleteTrigger();
		assertEquals(dialogs.toString(), 0, query("select TRIGGERNAME from SYS.SYSTRIGGERS").size());
		// The program's own trigger list drops it as well.
		assertEquals(0, db.getTriggers().size());
	}
}
