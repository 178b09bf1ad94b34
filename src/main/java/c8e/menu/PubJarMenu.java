/*
 * Popup menu for a jar-file group, laid out like the index menu: New with one jar-file item, a
 * relabelled delete item, then the base class's group items. Clicks on the jar-file and delete
 * items go to the receiver cast to JarFileReceiver2.
 */
package c8e.menu;

import app.domain.JarFilesDomain;
import app.domain.Domain;
import app.domain.JarFile;

import app.common.AppConstants;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class PubJarMenu extends  DomainPopupBase {

	JMenu			menuNew = new JMenu( AppConstants.STR_NEW );
	JMenuItem		newJarFileMenu = new JMenuItem( JarFile.STR_JARFILE );

	public PubJarMenu( Domain domain ) {
		super( domain );
		try {
			initMenu();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void initMenu() throws Exception {
		menuDelete.setLabel( JarFilesDomain.STR_DELETE_JARS );
		menuDelete.addActionListener( this );
		newJarFileMenu.addActionListener( this );
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		menuNew.add(newJarFileMenu);

		addDomainGroupMenu( popupMenu );
	}

	/**
	 * Sources other than these two items are passed to the superclass handler.
	 */
	public void actionPerformed(ActionEvent evt) {
		if ( evt.getSource() == newJarFileMenu )
			((JarFileReceiver2)menuReceiver).newPubJarFile();
		else if ( evt.getSource() == menuDelete )
			((JarFileReceiver2)menuReceiver).deletePubJarFiles();
		else
			super.actionPerformed( evt);
	}
}
