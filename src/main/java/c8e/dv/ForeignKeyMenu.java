/*
 * Builds a popup for foreign keys: New holds one foreign-key item and the inherited Delete item is
 * relabelled for key deletion. actionPerformed forwards these two clicks to the receiver's
 * newPubForeignKey and deletePubForeignKey.
 */
package c8e.dv;

import c8e.menu.ForeignKeyReceiver;

import c8e.menu.DomainPopupMenu;

import app.domain.KeyConstraint;
import app.domain.Domain;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class ForeignKeyMenu extends DomainPopupMenu {

	JMenu menuNew = new JMenu(app.common.AppConstants.STR_NEW);
	JMenuItem newForeignKeyMenu = new JMenuItem(app.domain.ForeignKey.STR_FOREIGNKEY);

	public void jbInit() throws Exception {
	
		newForeignKeyMenu.addActionListener(this);
		menuDelete.setText(KeyConstraint.STR_DELETE_KEY);
		menuDelete.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
			menuNew.add(newForeignKeyMenu);
	}

	/**
	 * Matching is by reference on the event source; any other source falls through to the
	 * superclass, and a receiver not implementing ForeignKeyReceiver makes the cast throw.
	 */
	public void actionPerformed(ActionEvent ev) {

		if(ev.getSource() == newForeignKeyMenu)
			((ForeignKeyReceiver)menuReceiver).newPubForeignKey();
		else if(ev.getSource() == menuDelete)
			((ForeignKeyReceiver)menuReceiver).deletePubForeignKey();
		else
			super.actionPerformed(ev);
	}

	public ForeignKeyMenu(Domain aDomain) {
		super(aDomain);
		try  {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
