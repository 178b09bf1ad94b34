package c8e.menu;

import app.common.AppConstants;
import c8e.domain.JarStrings;
import c8e.domain.JarFileStrings;
import app.domain.Domain;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * <p>The JarFileMenu class displays a popup menu of operations that can be
 * performed on any selected number of JarFiles.</p>
 */
public class JarFileMenu extends DomainGroupMenu
{
	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	JMenuItem newJarFileMenu = new JMenuItem(JarFileStrings.STR_JARFILE);
	JMenuItem menuEdit = new JMenuItem(JarFileStrings.STR_EDIT_JAR);
	/**
	 * Method to build the menu display objects.
	 */
	public void buildMenu() throws Exception
	{
		menuDelete.setText(JarStrings.STR_DELETE_JARS);
		menuDelete.addActionListener(this);
		newJarFileMenu.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		menuNew.add(newJarFileMenu);
		addDomainGroupMenu(popupMenu);
	}
	/**
	 * Runs each time getPopupMenu is called, so the enabled state follows the current domain. With
	 * a null domain the previous states are kept.
	 */
	public void setEnabled()
	{
		if(domain != null)
		{
			// All three items follow the same feature check, so New and its submenu item are
			// always enabled together.
			newJarFileMenu.setEnabled(domain.isFeatureSupported(Domain.SUPPORTS_EDIT));
			menuNew.setEnabled(domain.isFeatureSupported(Domain.SUPPORTS_EDIT));
			menuEdit.setEnabled(domain.isFeatureSupported(Domain.SUPPORTS_EDIT));
		}
	}
	/**
	 * The actionPerformed method defines the callback for subclasses or any other
	 * class that has requested for receiving menu action events from the menu.
	 * @param e the event passed in from the menu click event.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Dispatch is by source identity. menuReceiver must implement JarFilesReceiver, or the
		// cast fails.
		if(e.getSource() == newJarFileMenu)
			((JarFilesReceiver)menuReceiver).newJarFile();
		else if(e.getSource() == menuDelete)
			((JarFilesReceiver)menuReceiver).deleteJarFiles();
		else
			super.actionPerformed(e);
	}
	
	public JarFileMenu(Domain domain)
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
