/*
 * Builds a popup for a keys group, labelled with STR_KEYS, with Delete renamed for deleting keys
 * and New holding one key item; the popup is then passed to addDomainGroupMenu. Clicks go to the
 * receiver's newKey or deleteKeys.
 */
package c8e.dv;

import c8e.menu.KeyActions2;

import c8e.menu.DomainPopupBase;

import app.domain.KeyConstraint;
import app.domain.Domain;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class KeyMenu extends DomainPopupBase {

	JMenu menuNew					= new JMenu(app.common.AppConstants.STR_NEW);
	JMenuItem newKeyMenu			= new JMenuItem(KeyConstraint.STR_KEY);

	public void initMenu() throws Exception {

		menuDelete.setText(app.domain.KeysGroup.STR_DELETE_KEYS);
		popupMenu.setLabel(app.domain.KeysGroup.STR_KEYS);
		menuDelete.addActionListener(this);
		newKeyMenu.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		menuNew.add(newKeyMenu);
		addDomainGroupMenu(popupMenu);
	}

	/**
	 * Unmatched sources are handed to the superclass handler; the receiver must implement
	 * KeyActions2 or the cast throws.
	 */
	public void actionPerformed(ActionEvent ev) {

		if(ev.getSource() == newKeyMenu)
			((KeyActions2)menuReceiver).newKey();
		else if(ev.getSource() == menuDelete)
			((KeyActions2)menuReceiver).deleteKeys();
		else
			super.actionPerformed(ev);
	}

	public KeyMenu(Domain aDomain) {
		super(aDomain);
		try  {
			initMenu();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
