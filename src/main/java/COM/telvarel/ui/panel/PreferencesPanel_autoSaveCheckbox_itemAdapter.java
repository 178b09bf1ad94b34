/*
 * Forwards every item event from the auto-save checkbox to the panel's handler, which flags the
 * owning edit panel as edited.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ItemEvent;

class PreferencesPanel_autoSaveCheckbox_itemAdapter implements java.awt.event.ItemListener {
	PreferencesPanel adaptee;
	public void itemStateChanged(ItemEvent e) {
		adaptee.autoSaveCheckbox_itemStateChanged(e);
	}
 
	PreferencesPanel_autoSaveCheckbox_itemAdapter(PreferencesPanel adaptee) {
		this.adaptee = adaptee;
	}
}
