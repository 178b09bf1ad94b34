/*
 * Forwards every key press it receives to helpButton_keyPressed on the NewDatabasePanel given at
 * construction; KeyAdapter's empty defaults ignore key releases and typed keys.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NewDatabasePanel_helpButton_keyAdapter extends KeyAdapter {
	NewDatabasePanel adaptee;

	NewDatabasePanel_helpButton_keyAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
		adaptee.helpButton_keyPressed(e);
	}
}
