/*
 * Builds a popup for jar files: New holds one jar-file item and the inherited Delete item is
 * relabelled, with clicks forwarded to the receiver's newJarFile or deleteJarFile. setEnabled is
 * not called by the constructor, so callers invoke it to grey out creation unless the domain
 * supports editing and its database is not a SourceDatabase.
 */
package c8e.dv;

import c8e.menu.JarFileReceiver;

import c8e.menu.DomainPopupMenu;

import app.domain.Domain;
import app.domain.SourceDatabase;
import app.domain.JarFile;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class JarFileMenu extends DomainPopupMenu {

	JMenu menuNew					= new JMenu(app.common.AppConstants.STR_NEW);
	JMenuItem newJarFileMenu		= new JMenuItem(JarFile.STR_JARFILE);

	public void jbInit() throws Exception {

		menuDelete.setText(JarFile.STR_DELETE_JAR);
		newJarFileMenu.addActionListener(this);
		menuDelete.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		menuNew.add(newJarFileMenu);
	}

	/**
	 * With a null domain nothing changes and both items keep their current state. Example: an
	 * editable domain whose database is a SourceDatabase gets New and its item disabled; Delete is
	 * never touched here.
	 */
	public void setEnabled(){
		if (domain != null){
			// feature 8: jar file support
			boolean supported =
				(domain.isFeatureSupported(Domain.SUPPORTS_EDIT)  && !(domain.getDatabase() instanceof SourceDatabase));
			newJarFileMenu.setEnabled(supported);
			menuNew.setEnabled(supported);
		}
	}
	
	public void actionPerformed(ActionEvent ev) {

		if(ev.getSource() == newJarFileMenu)
			((JarFileReceiver)menuReceiver).newJarFile();
		else if(ev.getSource() == menuDelete)
			((JarFileReceiver)menuReceiver).deleteJarFile();
		else
			super.actionPerformed(ev);
	}

	public JarFileMenu(Domain aDomain) {
		super(aDomain);
		try  {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
