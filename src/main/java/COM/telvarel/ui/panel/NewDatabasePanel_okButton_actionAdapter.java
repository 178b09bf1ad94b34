/*
 * Passes every action event it receives straight to okButton_actionPerformed on the
 * NewDatabasePanel supplied to the constructor, with the event unchanged.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewDatabasePanel_okButton_actionAdapter implements ActionListener {
	NewDatabasePanel adaptee;

	NewDatabasePanel_okButton_actionAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.okButton_actionPerformed(e);
	}
}
