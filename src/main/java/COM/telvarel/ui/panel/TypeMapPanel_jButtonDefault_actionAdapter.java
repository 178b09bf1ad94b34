package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards actions of the default button to the panel */
class TypeMapPanel_jButtonDefault_actionAdapter implements ActionListener {
	/**
	 * The panel whose package-private handler receives the button's actions.
	 */
	TypeMapPanel adaptee;

	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonDefault_actionPerformed(e);
	}

	TypeMapPanel_jButtonDefault_actionAdapter(TypeMapPanel typeMapPanel) {
		adaptee = typeMapPanel;
	}
}
