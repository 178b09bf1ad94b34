/*
 * Forwards browse button clicks to NewDatabasePanel.browseButton_actionPerformed, which opens a
 * file dialog to fill the load-from field.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewDatabasePanel_browseButton_actionAdapter implements ActionListener {
	NewDatabasePanel adaptee;
	NewDatabasePanel_browseButton_actionAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.browseButton_actionPerformed(e);
	}
}
