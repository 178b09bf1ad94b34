/*
 * Forwards Help clicks to NewDatabasePanel.helpButton_actionPerformed, which opens the help
 * context named after the panel's class.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewDatabasePanel_helpButton_actionAdapter implements ActionListener {
	NewDatabasePanel adaptee;

	NewDatabasePanel_helpButton_actionAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.helpButton_actionPerformed(e);
	}
}
