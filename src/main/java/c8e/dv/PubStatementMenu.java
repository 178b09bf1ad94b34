/*
 * Builds a popup for stored statements: New holds one statement item and Delete is the inherited
 * item, both labelled through aq.getTextMessage before the popup goes to addDomainGroupMenu.
 * Clicks reach the receiver's newPubStoredStatement or deletePubStoredStatements; other sources go
 * to the superclass.
 */
package c8e.dv;

import c8e.menu.StoredStatementReceiver2;

import c8e.menu.DomainPopupBase;

import app.domain.Domain;
import c8e.e.aq;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class PubStatementMenu extends DomainPopupBase {

	JMenu	menuNew	= new JMenu(app.common.AppConstants.STR_NEW);
	/**
	 * Created without text; its label is set only in initMenu, so it stays blank if initMenu
	 * throws first.
	 */
	JMenuItem newStoredStatementMenu	= new JMenuItem();

	public void initMenu() throws Exception {

		newStoredStatementMenu.setLabel(aq.getTextMessage("CV_StorStat_204"));
		menuDelete.setLabel(aq.getTextMessage("CV_Dele_205"));
		menuDelete.addActionListener(this);
		newStoredStatementMenu.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		menuNew.add(newStoredStatementMenu);
		addDomainGroupMenu(popupMenu);
	}

	public void actionPerformed(ActionEvent ev) {

		if(ev.getSource() == newStoredStatementMenu)
			((StoredStatementReceiver2)menuReceiver).newPubStoredStatement();
		else if(ev.getSource() == menuDelete)
			((StoredStatementReceiver2)menuReceiver).deletePubStoredStatements();
		else
			super.actionPerformed(ev);
	}

	public PubStatementMenu(Domain aDomain) {
		super(aDomain);
		try  {
			initMenu();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
