/*
 * Forwards Cancel clicks to NewDatabasePanel.cancelButton_actionPerformed, which stops a running
 * import if one is selected and then closes the dialog.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewDatabasePanel_cancelButton_actionAdapter implements ActionListener {
	NewDatabasePanel adaptee;
	NewDatabasePanel_cancelButton_actionAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cancelButton_actionPerformed(e);
	}
}
