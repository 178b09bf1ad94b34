package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener that sends pressed keys of the data grid to its owning
 * DataSQLEditPanel.
 */
class DataSQLEditPanelClosure extends KeyAdapter
{
	private final DataSQLEditPanel owner;

	public void keyPressed(KeyEvent e)
	{
		// Every key press is passed on; the owner decides which keys matter.
		owner.gridControl1_keyPressed(e);
	}

	DataSQLEditPanelClosure(DataSQLEditPanel owner2)
	{
		owner = owner2;
	}
}
