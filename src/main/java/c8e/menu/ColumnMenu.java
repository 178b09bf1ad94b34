/*
 * Builds a column popup with a New item and a Delete item and forwards clicks to the menu
 * receiver, which must be a ColumnReceiver. Any other event goes to the superclass handler.
 */
package c8e.menu;

import app.common.AppConstants;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

public class ColumnMenu extends DomainPopupMenu
{
	JMenuItem menuNewColumn = new JMenuItem(AppConstants.STR_NEW);
	
	private void buildMenu() throws Exception 
	{
		menuDelete.setText(AppConstants.STR_DELETE);
		menuNewColumn.addActionListener(this);
		menuDelete.addActionListener(this);
		popupMenu.add(menuNewColumn);
		popupMenu.add(menuDelete);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == menuNewColumn)
			((ColumnReceiver)menuReceiver).callParentNewColumn();
		else if(e.getSource() == menuDelete)
			((ColumnReceiver)menuReceiver).callParentDeleteColumn();
		else
			super.actionPerformed(e);
	}
	
	/**
	 * Only Delete can be switched on or off here; New stays as built.
	 */
	public void setDeleteEnabled(boolean enabled)
	{
		menuDelete.setEnabled(enabled);
	}
	
	public ColumnMenu()
	{
		// No domain is passed to the superclass.
		super(null);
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
