/*
 * Relays every change event from whatever it is registered on to jTabbedPane_stateChanged on the
 * held NewDatabasePanel, passing the event through unchanged.
 */
package COM.telvarel.ui.panel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class NewDatabasePanel_jTabbedPane_changeAdapter implements ChangeListener {
	NewDatabasePanel adaptee;

	NewDatabasePanel_jTabbedPane_changeAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void stateChanged(ChangeEvent e) {
		adaptee.jTabbedPane_stateChanged(e);
	}
}
