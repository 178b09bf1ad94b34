/*
 * Passes every key press on Cancel to NewDatabasePanel.cancelButton_keyPressed, where only Enter
 * cancels, the same way a click does.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NewDatabasePanel_cancelButton_keyAdapter extends KeyAdapter {
	NewDatabasePanel adaptee;
	NewDatabasePanel_cancelButton_keyAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
		adaptee.cancelButton_keyPressed(e);
	}
}
