/*
 * Sends every item state change it receives to replicationType_itemStateChanged on the wrapped
 * NewDatabasePanel, passing the event through unchanged.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class NewDatabasePanel_replicationType_itemAdapter implements ItemListener {
	NewDatabasePanel adaptee;

	NewDatabasePanel_replicationType_itemAdapter(NewDatabasePanel adaptee) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
		adaptee.replicationType_itemStateChanged(e);
	}
}
