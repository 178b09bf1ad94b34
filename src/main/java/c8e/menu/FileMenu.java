/*
 * Offers New, Open, Save and Save As items, with labels looked up through ApplicationUI text
 * messages, and routes a click on each item to the matching FileMenuReceiver handler. The
 * constructor runs jbInit once. An exception while building is printed and swallowed, so the menu
 * may be only partly filled.
 */
package c8e.menu;

import app.domain.Domain;
import c8e.app.ApplicationUI;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

public class FileMenu extends DomainPopupMenu
{
	JMenuItem menuNew = new JMenuItem();
	JMenuItem menuOpen = new JMenuItem();
	JMenuItem menuSave = new JMenuItem();
	JMenuItem menuSaveAs = new JMenuItem();
	
	public FileMenu(Domain domain)
	{
		super(domain);
		try
		{
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void jbInit() throws Exception
	{
		// Every item listens through this menu, so each click arrives at actionPerformed below.
		menuNew.setLabel(ApplicationUI.getTextMessage("CV_New_229"));
		menuNew.addActionListener(this);
		menuOpen.addActionListener(this);
		menuOpen.setLabel(ApplicationUI.getTextMessage("CV_Open_231"));
		menuSave.setLabel(ApplicationUI.getTextMessage("CV_Save_232"));
		menuSave.addActionListener(this);
		menuSaveAs.setLabel(ApplicationUI.getTextMessage("CV_SaveAs"));
		menuSaveAs.addActionListener(this);
		
		popupMenu.add(menuNew);
		popupMenu.add(menuOpen);
		popupMenu.add(menuSave);
		popupMenu.add(menuSaveAs);
		popupMenu.add(menuSaveAs);
	}

	/**
	 * Each event source is compared by identity with each item. The cast fails at click time if
	 * menuReceiver is not a FileMenuReceiver, and unmatched sources pass to the superclass.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == menuNew)
			((FileMenuReceiver)menuReceiver).fileNew();
		else if(e.getSource() == menuOpen)
			((FileMenuReceiver)menuReceiver).fileOpen();
		else if(e.getSource() == menuSave)
			((FileMenuReceiver)menuReceiver).fileSave();
		else if(e.getSource() == menuSaveAs)
			((FileMenuReceiver)menuReceiver).fileSaveAs();
		else
			super.actionPerformed(e);
	}
}
