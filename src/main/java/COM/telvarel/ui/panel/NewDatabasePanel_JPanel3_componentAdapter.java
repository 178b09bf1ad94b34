/*
 * Forwards resize events of the button row to NewDatabasePanel.JPanel3_componentResized, which
 * re-spaces the OK, Cancel and Help buttons.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class NewDatabasePanel_JPanel3_componentAdapter extends ComponentAdapter {
	NewDatabasePanel adaptee;
	NewDatabasePanel_JPanel3_componentAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void componentResized(ComponentEvent e) {
		adaptee.JPanel3_componentResized(e);
	}
}
