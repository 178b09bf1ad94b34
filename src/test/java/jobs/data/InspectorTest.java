/*
 * Checks the object inspector dialog in two ways: opened by the Inspect button of a table's data
 * tab with two cells selected, and started by the launcher's main on a thread of its own. Both
 * read the dialog's whole text through shown, then dispose the dialog on the event thread.
 */
package jobs.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.tabbed.TabbedTablePanel;
import c8e.ed.InspectorDialog;
import c8e.ed.InspectorLauncher;

import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.BasicMatrixSelection;
import com.borland.jbcl.model.MatrixLocation;

import javax.swing.AbstractButton;

import org.junit.Test;

/** The Object Inspector: on the selected cells of a data grid, and its launcher's main. */
public class InspectorTest extends DataTestBase {

	/**
	 * Reaches the inspector panel inside the dialog through two field names and returns all its
	 * values as one string, read on the event thread.
	 */
	static String shown(InspectorDialog d) throws Exception {
		return edt(() -> ((c8e.ed.InspectorPanel) field(field(d, "panel1"), "inspectPanel")).getAllStringValues());
	}

	/** Inspect on the data tab of a table: the selected cells, bit data as a hex literal. */
	@Test
	public void selectedGridCellsInspected() throws Exception {
		open("create table t(a int, h varchar(2) for bit data, s varchar(20))");
		update(path, "insert into t values (?, ?, ?)", 7, new byte[] { 10, 11 }, "not selected");
		edt(() -> panel.editItem(db.getTable("T")));
		TabbedTablePanel tabs = panel.getTabbedTablePanel();
		edt(() -> tabs.showTab(3));
		Object data = edt(() -> tabs.getTabbedPane().getComponentAt(3));
		GridControl grid = field(data, "gridControl1");
		// Only row 0's columns 0 and 1 are selected, so column s, holding "not selected", must be
		// left out of the inspector.
		edt(() -> grid.setSelection(new BasicMatrixSelection(
				new MatrixLocation[] { new MatrixLocation(0, 0), new MatrixLocation(0, 1) })));
		// later, not edt, because the click opens a modal dialog; the test thread stays free to
		// find it with waitWindow.
		later(() -> ((AbstractButton) field(data, "inspectButton")).doClick());
		InspectorDialog d = waitWindow(InspectorDialog.class);
		String text = shown(d);
		edt(() -> d.dispose());
		// The bytes 10 and 11 appear as hex 0a0b inside the X'' literal, which the inspector
		// quotes again.
		assertTrue(text, text.contains("'7'") && text.contains("'X'0a0b''"));
		assertFalse(text, text.contains("not selected"));
	}

	/** main opens the inspector on a new COM.telvarel.ui.ObjectInspectTest. */
	@Test
	public void launcherMainOpensOnTheTestObject() throws Exception {
		// main runs on its own thread so the test thread stays free to find and dispose the
		// dialog; join, limited to five seconds, then checks that main has ended once the dialog
		// is gone.
		Thread main = new Thread(() -> {
			try {
				InspectorLauncher.main(new String[0]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		main.start();
		InspectorDialog d = waitWindow(InspectorDialog.class);
		String text = shown(d);
		assertTrue(text, text.startsWith("COM.telvarel.ui.ObjectInspectTest\n") && text.contains("'string'"));
		edt(() -> d.dispose());
		main.join(5000);
		assertFalse(main.isAlive());
	}
}
