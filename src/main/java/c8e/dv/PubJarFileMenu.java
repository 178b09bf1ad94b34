/*
 * Builds a jar-file popup whose New item and relabelled Delete item forward to the receiver's
 * newPubJarFile and deletePubJarFile, with other sources going to the superclass.
 */
package c8e.dv;

import c8e.menu.PubJarFileActions;

import c8e.menu.DomainPopupMenu;

import app.domain.Domain;
import app.domain.JarFile;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class PubJarFileMenu extends DomainPopupMenu {

	JMenu menuNew		= new JMenu(app.common.AppConstants.STR_NEW);
	JMenuItem newJarFileMenu	= new JMenuItem(JarFile.STR_JARFILE);

	public void jbInit() throws Exception {

		newJarFileMenu.addActionListener(this);
		// setLabel is the older AbstractButton method and sets the same text as setText.
		menuDelete.setLabel(JarFile.STR_DELETE_JAR);
		menuDelete.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		menuNew.add(newJarFileMenu);
	}

	public void actionPerformed(ActionEvent ev) {

		if(ev.getSource() == newJarFileMenu)
			((PubJarFileActions)menuReceiver).newPubJarFile();
		else if(ev.getSource() == menuDelete)
			((PubJarFileActions)menuReceiver).deletePubJarFile();
		else
			super.actionPerformed(ev);
	}

	public PubJarFileMenu(Domain aDomain) {
		super(aDomain);
		try  {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
