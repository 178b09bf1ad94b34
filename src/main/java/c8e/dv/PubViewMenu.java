/*
 * Builds a popup for views: New holds one view item and Delete the inherited item, both labelled
 * through aq.getTextMessage, then the popup goes to addDomainGroupMenu. Clicks reach the
 * receiver's newPubView or deletePubViews; other sources go to the superclass.
 */
package c8e.dv;

import c8e.menu.PubViewActions;

import c8e.menu.DomainPopupBase;

import app.domain.Domain;
import c8e.e.aq;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class PubViewMenu extends DomainPopupBase {

	JMenu menuNew		= new JMenu(app.common.AppConstants.STR_NEW);
	/**
	 * Blank until initMenu sets its label.
	 */
	JMenuItem newViewMenu	= new JMenuItem();

	public void initMenu() throws Exception {

		newViewMenu.setLabel(aq.getTextMessage("CV_View_220"));
		menuDelete.setLabel(aq.getTextMessage("CV_Dele_221"));
		menuDelete.addActionListener(this);
		newViewMenu.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		menuNew.add(newViewMenu);
		addDomainGroupMenu(popupMenu);
	}

	public void actionPerformed(ActionEvent ev) {

		if(ev.getSource() == newViewMenu)
			((PubViewActions)menuReceiver).newPubView();
		else if(ev.getSource() == menuDelete)
			((PubViewActions)menuReceiver).deletePubViews();
		else
			super.actionPerformed(ev);
	}

	public PubViewMenu(Domain aDomain) {
		super(aDomain);
		try  {
			initMenu();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
