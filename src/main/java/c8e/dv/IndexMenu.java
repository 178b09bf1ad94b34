/*
 * Builds a popup for an index: New holds one index item and the inherited Delete item is
 * relabelled. Clicks go to the receiver's newIndex or deleteIndex, other sources to the superclass
 * handler.
 */
package c8e.dv;

import c8e.menu.DomainPopupMenu;

import app.domain.Index;
import app.domain.Domain;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class IndexMenu extends DomainPopupMenu {

	JMenu menuNew					= new JMenu(app.common.AppConstants.STR_NEW);
	JMenuItem newIndexMenu			= new JMenuItem(Index.STR_INDEX);

	public void jbInit() throws Exception {

		menuDelete.setText(Index.STR_DELETE_INDEX);
		newIndexMenu.addActionListener(this);
		menuDelete.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		menuNew.add(newIndexMenu);
	}

	/**
	 * The receiver must implement IndexReceiver, or the cast throws ClassCastException when an
	 * item is chosen.
	 */
	public void actionPerformed(ActionEvent ev) {

		if(ev.getSource() == menuDelete)
			((IndexReceiver)menuReceiver).deleteIndex();
		else if(ev.getSource() == newIndexMenu)
			((IndexReceiver)menuReceiver).newIndex();
		else
			super.actionPerformed(ev);
	}

	public IndexMenu(Domain aDomain) {
		super(aDomain);
		try  {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
