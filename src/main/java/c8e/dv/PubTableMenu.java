/*
 * Builds a popup for tables with a New table item and the inherited Delete item, forwarding clicks
 * to the receiver's newPubTable or deletePubTables. setEnableDisable is not run by the
 * constructor; it enables Delete only when the domain is not flagged as added and, if its panel
 * exists, the selected tab has at least one selected domain.
 */
package c8e.dv;

import c8e.menu.DomainPopupBase;

import COM.telvarel.ui.panel.PubTablesEditPanel;
import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.domain.DomainGui;
import app.domain.Domain;
import c8e.e.aq;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class PubTableMenu extends DomainPopupBase {

	JMenu menuNew		= new JMenu(app.common.AppConstants.STR_NEW);
	JMenuItem newTableMenu	= new JMenuItem();

	public void initMenu() throws Exception {

		newTableMenu.setLabel(aq.getTextMessage("CV_Tabl_212"));
		menuDelete.setLabel(aq.getTextMessage("CV_Dele_213"));
		menuDelete.addActionListener(this);
		newTableMenu.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		menuNew.add(newTableMenu);
		addDomainGroupMenu(popupMenu);
	}

	/**
	 * Order matters: the isAdded result is applied first and the selection check can only turn
	 * Delete off afterwards. Example: a domain not added but with an empty or null selection ends
	 * with Delete disabled. The casts assume the GUI adapter is a DomainGui whose panel is a
	 * TabbedEditPanel showing a PubTablesEditPanel tab.
	 */
	public void setEnableDisable(){

		if (domain != null)
		{
			if(domain.isAdded())
			{
				menuDelete.setEnabled(false);
			}
			else
			{
				menuDelete.setEnabled(true);
			}

			//Check to make sure anything is selected.
			TabbedEditPanel pane     = (TabbedEditPanel)(
									((DomainGui)domain.getGUIAdapter()).getPanel(null));
			if (pane != null )
			{
				PubTablesEditPanel panel = (PubTablesEditPanel)pane.getSelectedTab();
				Vector selDomain = panel.getSelectedDomains();
				if ((selDomain == null ) || (selDomain.size() == 0 )  )
				{
				menuDelete.setEnabled(false);
				}
			}
		}
	}

	public void actionPerformed(ActionEvent ev) {

		if(ev.getSource() == newTableMenu)
			((PubTablesReceiver)menuReceiver).newPubTable();
		else if(ev.getSource() == menuDelete)
			((PubTablesReceiver)menuReceiver).deletePubTables();
		else
			super.actionPerformed(ev);
	}

	public PubTableMenu(Domain aDomain) {
		super(aDomain);
		try  {
			initMenu();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
