/*
 * Context menu for a list of views with New > view and Delete, routed to newView and deleteViews
 * on the ViewReceiver from c8e.dv, followed by the shared select/deselect items; other sources go
 * to DomainPopupBase.
 */
package c8e.menu;

import app.common.AppConstants;
import app.domain.Domain;
import c8e.ui.ApplicationUI;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class ViewPopup extends DomainPopupBase {

	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	/**
	 * The label is resolved when this instance's fields initialize, after the superclass
	 * constructor has run.
	 */
	JMenuItem newViewMenu = new JMenuItem(ApplicationUI.getTextMessage("CV_View_281"));

	public void initMenu() throws Exception {
		{
			popupMenu.setLabel(ApplicationUI.getTextMessage("CV_View_278"));
			menuDelete.setText(ApplicationUI.getTextMessage("CV_DeleView"));
			menuDelete.addActionListener(this);
			newViewMenu.addActionListener(this);
			popupMenu.add(menuNew);
			popupMenu.add(menuDelete);
			menuNew.add(newViewMenu);
			addDomainGroupMenu(popupMenu);
		}
	}

	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == newViewMenu) {
			((c8e.dv.ViewReceiver) menuReceiver).newView();
		} else if (ae.getSource() == menuDelete) {
			((c8e.dv.ViewReceiver) menuReceiver).deleteViews();
		} else {
			super.actionPerformed(ae);
		}
	}

	public ViewPopup(Domain iTable) {
		super(iTable);
		try {
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
