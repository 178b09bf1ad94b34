/*
 * Offers a popup for one alias: a New submenu holding the single creation item that fits the
 * alias's type, and the inherited Delete item. The constructor passes the domain up first, because
 * jbInit reads it; actionPerformed then forwards each click, matched by source identity, to an
 * AliasActions method on the inherited receiver.
 */
package c8e.dv;

import c8e.menu.AliasActions;

import c8e.menu.DomainPopupMenu;

import app.domain.Alias;
import app.domain.Domain;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class AliasMenu extends DomainPopupMenu {

	JMenu menuNew					= new JMenu(app.common.AppConstants.STR_NEW);
	/**
	 * Only the item for the alias's own type is built; the other three stay null and so never
	 * equal an event source in actionPerformed.
	 */
	JMenuItem menuNewWorkUnit;
	JMenuItem menuNewClassAlias;
	JMenuItem menuNewAggregate;
	JMenuItem menuNewMethodAlias;

	public void jbInit() throws Exception {

		menuDelete.setText(Alias.STR_DELETE_ALIAS);
		menuDelete.addActionListener(this);
		// The domain must be an Alias, or the cast throws before any item is added.
		Alias aliasDomain = (Alias)domain;
		// only the item matching the alias type is offered
		if(aliasDomain.getAliasType() == Alias.TYPE_CLASS)
		{
			menuNewClassAlias = new JMenuItem(Alias.STR_NEW_CLASS_ALIAS);
			menuNewClassAlias.addActionListener(this);
			menuNew.add(menuNewClassAlias);
		}
		if(aliasDomain.getAliasType() == Alias.TYPE_METHOD)
		{
			menuNewMethodAlias = new JMenuItem(Alias.STR_NEW_METHOD_ALIAS);
			menuNewMethodAlias.addActionListener(this);
			menuNew.add(menuNewMethodAlias);
		}
		if(aliasDomain.getAliasType() == Alias.TYPE_AGGREGATE)
		{
			menuNewAggregate = new JMenuItem(Alias.STR_NEW_AGGR_ALIAS);
			menuNewAggregate.addActionListener(this);
			menuNew.add(menuNewAggregate);
		}
		if(aliasDomain.getAliasType() == Alias.TYPE_WORK)
		{
			menuNewWorkUnit = new JMenuItem(Alias.STR_NEW_WORK_ALIAS);
			menuNewWorkUnit.addActionListener(this);
			menuNew.add(menuNewWorkUnit);
		}
		// If the type matched none of the four constants, New is still added to the popup but
		// holds no items.
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
	}

	public void actionPerformed(ActionEvent ev) {

			Object src = ev.getSource();
			if(src == menuNewClassAlias)
				((AliasActions)menuReceiver).newClassAlias();
			else if((src == menuNewMethodAlias))
				((AliasActions)menuReceiver).newMethodAlias();
			else if(src == menuDelete)
				((AliasActions)menuReceiver).deleteAlias();
			else if(src == menuNewAggregate)
				((AliasActions)menuReceiver).newAggregate();
			else if(src == menuNewWorkUnit)
				((AliasActions)menuReceiver).newWorkUnit();
			else if(src == menuNew)
				((AliasActions)menuReceiver).newAlias();
			else
				super.actionPerformed(ev);
	}

	public AliasMenu(Domain aDomain) {
		super(aDomain);
		try  {
			jbInit();
		}
		catch(Exception e) {
			// A failure in jbInit, such as the cast on a non-Alias domain, is only printed and
			// leaves the menu partly built.
			e.printStackTrace();
		}
	}
}
