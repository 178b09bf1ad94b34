/*
 * Builds a popup for a stored statement with New holding one statement item, Delete, and Recompile
 * after a separator. Clicks go to the receiver's newStoredStatement, deleteStoredStatement or
 * recompileStatement, and other sources to the superclass.
 */
package c8e.dv;

import c8e.menu.StoredStatementReceiver;

import c8e.menu.DomainPopupMenu;

import app.domain.StoredStatement;
import app.domain.Domain;
import c8e.e.aq;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class StatementMenu extends DomainPopupMenu {

	JMenu menuNew					= new JMenu(app.common.AppConstants.STR_NEW);
	JMenuItem newStoredStatementMenu	= new JMenuItem(StoredStatement.STR_STMT);
	JMenuItem menuRecompile = new JMenuItem(aq.getTextMessage("CV_Reco"));

	public void jbInit() throws Exception {

		// The popup's label and the New item share StoredStatement.STR_STMT as their text.
		popupMenu.setLabel(StoredStatement.STR_STMT);
		menuDelete.setLabel(StoredStatement.STR_DELETE_STMT);
		menuRecompile.addActionListener(this);
		newStoredStatementMenu.addActionListener(this);
		menuDelete.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		popupMenu.addSeparator();
		popupMenu.add(menuRecompile);
		menuNew.add(newStoredStatementMenu);
	}

	/**
	 * Matching is by reference on the event source; the receiver must implement
	 * StoredStatementReceiver or the cast throws when an item is clicked.
	 */
	public void actionPerformed(ActionEvent ev) {

		if(ev.getSource() == newStoredStatementMenu)
			((StoredStatementReceiver)menuReceiver).newStoredStatement();
		else if(ev.getSource() == menuDelete)
			((StoredStatementReceiver)menuReceiver).deleteStoredStatement();
		else if (ev.getSource() == menuRecompile) 
				((StoredStatementReceiver)menuReceiver).recompileStatement();
			else
		super.actionPerformed(ev);
	}

	public StatementMenu(Domain aDomain) {
		super(aDomain);
		try  {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
