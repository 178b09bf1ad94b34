/*
 * Builds a popup labelled with the key string. It holds a New submenu containing one key item,
 * plus a Delete item, and sends clicks on these to a KeyReceiver.
 */
package c8e.menu;

import app.common.AppConstants;
import c8e.domain.KeyStrings;
import app.domain.Domain;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * <p>
 * Creates a popup menu that allows to create and delete key objects.
 * </p>
 */
public class KeyMenu extends DomainPopupMenu
{
	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	JMenuItem newKeyMenu = new JMenuItem(KeyStrings.STR_KEY);
	
	public void jbInit() throws Exception
	{
		popupMenu.setLabel(KeyStrings.STR_KEY);
		menuDelete.setText(KeyStrings.STR_DELETE_KEY);
		newKeyMenu.addActionListener(this);
		menuDelete.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		menuNew.add(newKeyMenu);
	}
	
	/**
	 * The menuNew submenu has no listener, so only its child item starts creation. Sources other
	 * than the two items reach the superclass.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == newKeyMenu)
			((KeyReceiver)menuReceiver).newKey();
		else if(e.getSource() == menuDelete)
			((KeyReceiver)menuReceiver).deleteKey();
		else
			super.actionPerformed(e);
	}
	
	public KeyMenu(Domain domain)
	{
		super(domain);
		try
		{
			// A failure during building is printed and swallowed, so construction still completes.
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
