package jobs.publication;

import static org.junit.Assert.*;

import c8e.dw.TypeMapDialog;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.Test;

/** Type mapping: the dialog's OK writes the edited target types into the map it was given. */
public class TypeMapDialogTest {

	@Test
	public void okSavesEditedTargetType() {
		JFrame frame = new JFrame();
		try {
			c8e.eb.s map = new c8e.eb.s();
			map.getMap().put("MONEY", "");
			map.getMap().put("TEXT", "LONG VARCHAR");
			TypeMapDialog dialog = new TypeMapDialog(frame, "", false);
			dialog.setTypeMap(map);
			JTable types = PubTestBase.find(dialog, JTable.class);
			int row = types.getRowCount() - 2; // MONEY (the map's rows follow the blank ones)
			assertEquals("MONEY", types.getValueAt(row, 0));
			types.setValueAt("DECIMAL(10,2)", row, 1);
			PubTestBase.button(dialog, c8e.gr.e.STR_OK).doClick(0);
			assertEquals("DECIMAL(10,2)", map.getMappedType("MONEY"));
			assertEquals("LONG VARCHAR", map.getMappedType("TEXT"));
			assertFalse(dialog.isDisplayable());
		} finally {
			frame.dispose();
		}
	}
}
