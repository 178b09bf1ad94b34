/*
 * Builds a popup for a check constraint with a New submenu holding one check item and the
 * inherited Delete item; clicks on these go to the receiver's newCheck or deleteCheck.
 */
package c8e.dv;

import c8e.menu.CheckReceiver;

import c8e.menu.DomainPopupMenu;

import app.domain.CheckConstraint;
import app.domain.Domain;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class CheckMenu extends DomainPopupMenu {

	JMenu menuNew					= new JMenu(app.common.AppConstants.STR_NEW);
	JMenuItem newCheckMenu			= new JMenuItem(CheckConstraint.STR_CHECK);

	public void jbInit() throws Exception {

		menuDelete.setText(CheckConstraint.STR_DELETE_CHECK);
		newCheckMenu.addActionListener(this);
		menuDelete.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		menuNew.add(newCheckMenu);
	}

	/**
	 * Sources are matched by reference and anything else goes to the superclass handler; a
	 * receiver not implementing CheckReceiver makes the cast throw.
	 */
	public void actionPerformed(ActionEvent ev) {

		if(ev.getSource() == newCheckMenu)
			((CheckReceiver)menuReceiver).newCheck();
		else if(ev.getSource() == menuDelete)
		        ((CheckReceiver)menuReceiver).deleteCheck();
		else
			super.actionPerformed(ev);
	}

	public CheckMenu(Domain aDomain) {
		super(aDomain);
		try  {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
