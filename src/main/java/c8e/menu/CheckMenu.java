package c8e.menu;

import c8e.dv.ChecksReceiver;

import app.common.AppConstants;
import c8e.domain.CheckMessages;
import c8e.domain.CheckStrings;
import app.domain.Domain;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * <p>
 * The CheckMenu class displays a popup menu of operations that can be
 * performed on any selected number of Checks or group of Checks
 * </p>
 */
public class CheckMenu extends DomainGroupMenu
{
	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	JMenuItem newCheckMenu = new JMenuItem(CheckStrings.STR_CHECK);
	/**
	 * Method to build the menu display objects.
	 */
	public void buildMenu() throws Exception
	{
		menuDelete.setText(CheckMessages.STR_DELETE_CHECKS);
		menuDelete.addActionListener(this);
		newCheckMenu.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		menuNew.add(newCheckMenu);
		// Adds the shared group items after New and Delete, so they appear below them.
		addDomainGroupMenu(popupMenu);
	}
	
	/**
	 * The receiver must be a ChecksReceiver, not a CheckReceiver. Any other source is passed to
	 * the superclass.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == newCheckMenu)
			((ChecksReceiver)menuReceiver).newCheck();
		else if(e.getSource() == menuDelete)
			((ChecksReceiver)menuReceiver).deleteChecks();
		else
			super.actionPerformed(e);
	}
	
	/**
	 * A build failure is only printed, which can leave a partly filled menu.
	 */
	public CheckMenu(Domain domain)
	{
		super(domain);
		try
		{
            buildMenu();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

}
