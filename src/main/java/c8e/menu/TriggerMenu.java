package c8e.menu;

import app.common.AppConstants;
import app.domain.Domain;
import c8e.app.ApplicationUI;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * <p>
 * The TriggerMenu class displays a popup menu of operations that can be
 * performed on any selected number of Triggers or group of Triggers
 * </p>
 */
public class TriggerMenu extends DomainGroupMenu
{
	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	JMenuItem newTriggerMenu = new JMenuItem(ApplicationUI.getTextMessage("CV_Trig_274"));
	JMenuItem enableMenu = new JMenuItem(ApplicationUI.getTextMessage("CV_EnablSelec"));
	JMenuItem disableMenu = new JMenuItem(ApplicationUI.getTextMessage("CV_DisabSelec"));
	

	public void buildMenu() throws Exception
	{
		// The action command is set, but dispatch compares event sources, so the command plays no
		// part in routing.
		newTriggerMenu.setActionCommand(ApplicationUI.getTextMessage("CV_Trigger"));
		menuDelete.setText(ApplicationUI.getTextMessage("CV_DeleTrig"));
		popupMenu.setLabel(ApplicationUI.getTextMessage("CV_Trig_273"));
		menuDelete.addActionListener(this);
		newTriggerMenu.addActionListener(this);
		enableMenu.addActionListener(this);
		disableMenu.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		// The separator keeps Enable and Disable apart from New and Delete. The group items are
		// added after these.
		popupMenu.addSeparator();
		popupMenu.add(enableMenu);
		popupMenu.add(disableMenu);
		menuNew.add(newTriggerMenu);
		addDomainGroupMenu(popupMenu);
	}

	public void actionPerformed(ActionEvent e)
	{
		// menuReceiver must implement TriggerActions for New, Delete, Enable and Disable.
		// Enable and disable act on the current selection, as their labels say.
		if(e.getSource() == newTriggerMenu)
			((TriggerActions)menuReceiver).newTrigger();
		else if(e.getSource() == menuDelete)
			((TriggerActions)menuReceiver).deleteTriggers();
		else if(e.getSource() == menuDelete)
			((TableReceiver)menuReceiver).deleteTables();
		else if(e.getSource() == enableMenu)
			((TriggerActions)menuReceiver).enableTriggers();
		else if(e.getSource() == disableMenu)
			((TriggerActions)menuReceiver).disableTriggers();
		else
			super.actionPerformed(e);
	}
	
	/**
	 * A build failure is only printed.
	 */
	public TriggerMenu(Domain domain)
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
