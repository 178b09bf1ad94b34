/*
 * Forwards every item event from the case-insensitive DDL checkbox to the panel's handler, which
 * flags the owning edit panel as edited.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ItemEvent;

class PreferencesPanel_caseInsensitiveDDLCheckbox_itemAdapter implements java.awt.event.ItemListener {
	PreferencesPanel adaptee;
	public void itemStateChanged(ItemEvent e) {
		adaptee.caseInsensitiveDDLCheckbox_itemStateChanged(e);
	}
 
	PreferencesPanel_caseInsensitiveDDLCheckbox_itemAdapter(PreferencesPanel adaptee) {
		this.adaptee = adaptee;
	}
}
