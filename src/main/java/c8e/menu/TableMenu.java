package c8e.menu;

import app.common.AppConstants;
import app.domain.Domain;
import c8e.app.ApplicationUI;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * <p>
 * The TableMenu class displays a popup menu of operations that can be
 * performed on any selected number of Tables or group of Tables
 * </p>
 */
public class TableMenu extends DomainGroupMenu
{
	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	JMenuItem newTableMenu = new JMenuItem(ApplicationUI.getTextMessage("CV_Tabl_255"));
	JMenuItem compressMenu = new JMenuItem(ApplicationUI.getTextMessage("CV_CmprTbls"));
	/**
	 * Method to build the menu display objects.
	 */
	public void buildMenu() throws Exception
	{
		// The action command reuses the display text, and dispatch still compares sources.
		newTableMenu.setActionCommand(ApplicationUI.getTextMessage("CV_Tabl_255"));
		menuDelete.setText(ApplicationUI.getTextMessage("CV_DeleTabl"));
		popupMenu.setLabel(ApplicationUI.getTextMessage("CV_Tabl_257"));
		menuDelete.addActionListener(this);
		newTableMenu.addActionListener(this);
		compressMenu.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		popupMenu.add(compressMenu);
		menuNew.add(newTableMenu);
		addDomainGroupMenu(popupMenu);
	}
	
	/**
	 * Called by getPopupMenu on every showing. Compress and New share one feature check, while
	 * Delete is controlled by the superclass. A null domain leaves the states unchanged.
	 */
	public void setEnabled()
	{
		if(domain != null)
		{
			compressMenu.setEnabled(domain.isFeatureSupported(Domain.SUPPORTS_EDIT));
			menuNew.setEnabled(domain.isFeatureSupported(Domain.SUPPORTS_EDIT));
		}
	}

	/**
	 * The actionPerformed method defines the callback for subclasses or any other
	 * class that has requested for receiving menu action events from the menu.
	 * @param e the event passed in from the menu click event.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// menuReceiver must implement TableReceiver. Sources are compared by identity, and other
		// sources go to the group menu superclass.
		if(e.getSource() == newTableMenu)
			((TableReceiver)menuReceiver).newTable();
		else if(e.getSource() == menuDelete)
			((TableReceiver)menuReceiver).deleteTables();
		else if(e.getSource() == compressMenu)
			((TableReceiver)menuReceiver).compressTables();
		else
			super.actionPerformed(e);
	}
	
	/**
	 * A build exception is printed and the menu may be incomplete.
	 */
	public TableMenu(Domain domain)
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
