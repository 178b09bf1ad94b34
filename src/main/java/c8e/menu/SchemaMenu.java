/*
 * Builds the popup for a schema node. A New submenu holds a schema item, then table, view, stored
 * statement, trigger, jar file, an alias submenu with four kinds, and publication; a delete-schema
 * item sits below a separator. Each click goes to the receiver cast to SchemaActions, and other
 * sources go to the superclass. For the schemas named SYS and SYSVISUAL, every creation item
 * except New Schema, and also the delete item, is disabled as soon as the menu is built.
 */
package c8e.menu;

import app.common.AppConstants;
import app.domain.Domain;

import c8e.ui.ApplicationUI;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class SchemaMenu extends DomainPopupMenu {

	JMenu		menuNew = new JMenu( AppConstants.STR_NEW );
	/**
	 * These items start without text; jbInit sets each label through ApplicationUI.getTextMessage.
	 */
	JMenuItem	menuNewSchema = new JMenuItem();
	JMenuItem	menuNewTable = new JMenuItem();
	JMenuItem	menuNewView = new JMenuItem();
	JMenuItem	menuNewPublication = new JMenuItem();
	JMenuItem	menuNewJarFile = new JMenuItem();
	JMenuItem	menuNewStoreStatement = new JMenuItem();
	JMenuItem	menuNewTrigger = new JMenuItem();
	JMenuItem	menuNewWorkUnit = new JMenuItem();
	/**
	 * A submenu that holds the four alias-kind items rather than a clickable leaf; it gets a label
	 * but no listener here.
	 */
	JMenu		menuNewAlias = new JMenu();
	JMenuItem	menuNewClassAlias = new JMenuItem();
	JMenuItem	menuNewAggregate = new JMenuItem();
	JMenuItem	menuNewMethodAlias = new JMenuItem();

	public SchemaMenu( Domain domain ) {
		super( domain );
		// Both steps share one try block, so if jbInit throws, the system-schema disabling is
		// skipped and only the stack trace is printed.
		try {
			jbInit();
			disableSystemDomainItems();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives each item its label and registers this object as its listener, then assembles the
	 * tree. The alias submenu is added to New between the jar file and publication items.
	 */
	public void jbInit() throws Exception {
		popupMenu.setLabel(ApplicationUI.getTextMessage("CV_Schema"));
		menuNewSchema.setLabel(ApplicationUI.getTextMessage("CV_Schema"));
		menuNewSchema.addActionListener( this );
		menuNewJarFile.setLabel(ApplicationUI.getTextMessage("CV_JarFile_0"));
		menuNewJarFile.addActionListener( this );
		menuNewStoreStatement.setLabel(ApplicationUI.getTextMessage("CV_StorStatement"));
		menuNewStoreStatement.addActionListener( this );
		menuNewTable.setLabel(ApplicationUI.getTextMessage("CV_Table"));
		menuNewTable.addActionListener( this );
		menuNewView.setLabel(ApplicationUI.getTextMessage("CV_View_119"));
		menuNewView.addActionListener( this );
		menuNewPublication.setLabel(ApplicationUI.getTextMessage("CV_Public"));
		menuNewPublication.addActionListener( this );
		menuNewTrigger.setText(ApplicationUI.getTextMessage("CV_Trigg"));
		menuNewTrigger.addActionListener( this );
		menuNewAlias.setLabel(ApplicationUI.getTextMessage("CV_Alia_94"));
		menuNewClassAlias.setLabel(ApplicationUI.getTextMessage("CV_NewClassAlias"));
		menuNewClassAlias.addActionListener( this );
		menuNewMethodAlias.setLabel(ApplicationUI.getTextMessage("CV_NewMethodAlias"));
		menuNewMethodAlias.addActionListener( this );
		menuNewAggregate.setLabel(ApplicationUI.getTextMessage("CV_NewAggregate"));
		menuNewAggregate.addActionListener( this );
		menuNewWorkUnit.setLabel(ApplicationUI.getTextMessage("CV_NewWorkUnit"));
		menuNewWorkUnit.addActionListener( this );
		menuDelete.setLabel(ApplicationUI.getTextMessage("CV_DelSchem"));
		menuDelete.addActionListener( this );

		// Separators set New apart from delete in the popup, and New Schema apart from the object
		// kinds inside New.
		popupMenu.add(menuNew);
		popupMenu.addSeparator();
		popupMenu.add(menuDelete);
		menuNew.add(menuNewSchema);
		menuNew.addSeparator();
		menuNew.add(menuNewTable);
		menuNew.add(menuNewView);
		menuNew.add(menuNewStoreStatement);
		menuNew.add(menuNewTrigger);
		menuNew.add(menuNewJarFile);
		menuNew.add(menuNewAlias);
		menuNewAlias.add(menuNewClassAlias);
		menuNewAlias.add(menuNewMethodAlias);
		menuNewAlias.add(menuNewAggregate);
		menuNewAlias.add(menuNewWorkUnit);
		menuNew.add(menuNewPublication);
	}

    // The system schemas may not be changed, so their creating and deleting items are disabled.
    private void disableSystemDomainItems() {

        // The test is an exact, case-sensitive match on the name: "SYS" disables the items, while
        // "sys" or "SYS_X" leaves them all enabled. New Schema stays enabled in every case.
        if ( (domain.getName().equals("SYS")) ||
             (domain.getName().equals("SYSVISUAL")) ) {
            menuNewJarFile.setEnabled( false );
            menuNewStoreStatement.setEnabled( false );
            menuNewTable.setEnabled( false );
            menuNewView.setEnabled( false );
            menuNewPublication.setEnabled( false );
            menuNewTrigger.setEnabled( false );
            menuNewClassAlias.setEnabled( false );
            menuNewMethodAlias.setEnabled( false );
            menuNewAggregate.setEnabled( false );
            menuNewWorkUnit.setEnabled( false );
            menuDelete.setEnabled( false );
        }
    }

	public void actionPerformed(ActionEvent evt) {
		// Sources are compared by identity against each item field, and only the first match runs,
		// so one click triggers at most one receiver call.
		Object source = evt.getSource();

		if ( source == menuNewTable )
			((SchemaActions)menuReceiver).newTable();
		else if ( source == menuDelete )
			((SchemaActions)menuReceiver).deleteSchema();
		else if ( source == menuNewAlias )
			((SchemaActions)menuReceiver).newAlias();
		else if ( source == menuNewPublication )
			((SchemaActions)menuReceiver).newPublication();
		else if ( source == menuNewView )
			((SchemaActions)menuReceiver).newView();
		else if ( source == menuNewJarFile )
			((SchemaActions)menuReceiver).newJarFile();
		else if ( source == menuNewStoreStatement )
			((SchemaActions)menuReceiver).newStoredStatement();
		else if ( source == menuNewTrigger )
			((SchemaActions)menuReceiver).newTrigger();
		else if ( source == menuNewClassAlias ) 
			((SchemaActions)menuReceiver).newClassAlias();
		else if ( source == menuNewMethodAlias )
			((SchemaActions)menuReceiver).newMethodAlias();
		else if ( source == menuNewAggregate )
			((SchemaActions)menuReceiver).newAggregate();
		else if ( source == menuNewWorkUnit )
			((SchemaActions)menuReceiver).newWorkUnit();
		else if ( source == menuNewSchema )
			((SchemaActions)menuReceiver).newSchema();
		else
			super.actionPerformed( evt );
	}
}
