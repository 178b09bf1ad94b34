/*
 * Builds the full popup for a publication. jbInit labels every item, registers this menu on each
 * leaf and nests them: the popup holds New, Delete, a separator and a copy-file item, and New
 * holds a new-publication item, a separator, table, view, statement, trigger and jar-file items
 * and an alias submenu with class, method, aggregate and work-unit items. actionPerformed maps
 * each leaf to one FullPublicationReceiver method.
 */
package c8e.dv;

import c8e.menu.FullPublicationReceiver;

import c8e.menu.DomainPopupMenu;

import app.domain.Domain;
import c8e.e.aq;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class PublicationMenu extends DomainPopupMenu {

	/**
	 * Shared with ImplicitMenu, which shows it on its disabled entry; it is computed once, when
	 * this class is initialized.
	 */
	public static final String STR_IMPLICIT			= aq.getTextMessage("CV_Impl");

	JMenu menuNew					= new JMenu(app.common.AppConstants.STR_NEW);
	JMenuItem newTableMenu			= new JMenuItem();
	JMenuItem newViewMenu			= new JMenuItem();
	JMenuItem newJarFileMenu		= new JMenuItem();
	JMenuItem newStoredStatementMenu= new JMenuItem();
	JMenuItem copyFileMenu			= new JMenuItem();
	JMenuItem newPublicationMenu	= new JMenuItem();
	JMenuItem newTriggerMenu		= new JMenuItem();
	/**
	 * Declared as a JMenuItem but built as a JMenu, so the four alias items added to it appear as
	 * a submenu; JMenu overrides add(Component), so those calls reach the submenu.
	 */
	JMenuItem newAliasMenu			= new JMenu();
	JMenuItem menuNewWorkUnit		= new JMenuItem();
	JMenuItem menuNewClassAlias		= new JMenuItem();
	JMenuItem menuNewAggregate		= new JMenuItem();
	JMenuItem menuNewMethodAlias	= new JMenuItem();

	public void jbInit() throws Exception {

		popupMenu.setLabel(aq.getTextMessage("CV_Publ_187"));
		menuDelete.setLabel(aq.getTextMessage("CV_DelePubl_189"));
		menuDelete.addActionListener(this);
		newTableMenu.setLabel(aq.getTextMessage("CV_Tabl_191"));
		newTableMenu.addActionListener(this);
		newViewMenu.setLabel(aq.getTextMessage("CV_View_192"));
		newViewMenu.addActionListener(this);
		newJarFileMenu.setLabel(aq.getTextMessage("CV_JarFile_193"));
		newJarFileMenu.addActionListener(this);
		newStoredStatementMenu.setLabel(aq.getTextMessage("CV_StorStat_194"));
		newStoredStatementMenu.addActionListener(this);
		// The trigger item uses setText where its siblings use setLabel; both set the same button
		// text.
		newTriggerMenu.setText(aq.getTextMessage("CV_Trigger"));
		newTriggerMenu.addActionListener(this);
		copyFileMenu.setLabel(aq.getTextMessage("CV_CreaCopyFile"));
		newPublicationMenu.setLabel(aq.getTextMessage("CV_Publ_196"));
		newPublicationMenu.addActionListener(this);
		copyFileMenu.addActionListener(this);
		newAliasMenu.setLabel(aq.getTextMessage("CV_Alia_197"));
		menuNewClassAlias.setLabel(aq.getTextMessage("CV_NewClassAlias"));
		menuNewClassAlias.addActionListener(this);
		menuNewMethodAlias.setLabel(aq.getTextMessage("CV_NewMethodAlias"));
		menuNewMethodAlias.addActionListener(this);
		menuNewAggregate.setLabel(aq.getTextMessage("CV_NewAggregate"));
		menuNewAggregate.addActionListener(this);
		menuNewWorkUnit.setLabel(aq.getTextMessage("CV_NewWorkUnit"));
		menuNewWorkUnit.addActionListener(this);
		// The order of these add calls is the order the entries appear, top to bottom.
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		popupMenu.addSeparator();
		popupMenu.add(copyFileMenu);
		menuNew.add(newPublicationMenu);
		menuNew.addSeparator();
		menuNew.add(newTableMenu);
		menuNew.add(newViewMenu);
		menuNew.add(newStoredStatementMenu);
		menuNew.add(newTriggerMenu);
		menuNew.add(newJarFileMenu);
		menuNew.add(newAliasMenu);
 		newAliasMenu.add(menuNewClassAlias);
 		newAliasMenu.add(menuNewMethodAlias);
		newAliasMenu.add(menuNewAggregate);
		newAliasMenu.add(menuNewWorkUnit);
	}

	/**
	 * Empty hook that the constructor runs after jbInit; a subclass can override it to adjust the
	 * built menu.
	 */
	public void postInit() {}

	/**
	 * Leaves are compared by reference; menuNew and newAliasMenu get no listener here, so only
	 * leaf clicks are matched, and any other source goes to the superclass handler. The receiver
	 * must implement FullPublicationReceiver or the cast throws.
	 */
	public void actionPerformed(ActionEvent ev) {

 	Object src = ev.getSource();
	if(src == menuDelete)
		((FullPublicationReceiver)menuReceiver).deletePublication();
	else if(src == copyFileMenu)
		((FullPublicationReceiver)menuReceiver).createCopyFile();
	else if(src == newPublicationMenu)
		((FullPublicationReceiver)menuReceiver).newPublication();
	else if(src == newTableMenu)
		((FullPublicationReceiver)menuReceiver).newPubTable();
	else if(src == newViewMenu)
		((FullPublicationReceiver)menuReceiver).newPubView();
	else if(src == newJarFileMenu)
		((FullPublicationReceiver)menuReceiver).newPubJarFile();
	else if(src == newStoredStatementMenu)
		((FullPublicationReceiver)menuReceiver).newPubStoredStatement();
	else if(src == newTriggerMenu)
			((FullPublicationReceiver)menuReceiver).newPubTrigger();
	else if(src == menuNewClassAlias)
		((FullPublicationReceiver)menuReceiver).newPubClassAlias();
	else if(src == menuNewMethodAlias)
		((FullPublicationReceiver)menuReceiver).newPubMethodAlias();
	else if(src == menuNewAggregate)
		((FullPublicationReceiver)menuReceiver).newPubAggregate();
	else if(src == menuNewWorkUnit)
		((FullPublicationReceiver)menuReceiver).newPubWorkUnit();
	else
		super.actionPerformed(ev);
	}


	public PublicationMenu(Domain aDomain) {
		super(aDomain);
		try  {
			jbInit();
			// postInit runs only if jbInit finished without throwing.
			postInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
