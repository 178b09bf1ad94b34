/*
 * Builds the context menu for an alias group: a New submenu whose entries depend on the domain's
 * runtime type, a Delete item, and the select/deselect items from DomainPopupBase. actionPerformed
 * compares the event source with each item by identity and calls the matching method on the
 * receiver, cast to AliasGroupActions; any other source goes to DomainPopupBase.
 */
package c8e.menu;

import app.common.AppConstants;
import app.domain.Alias;
import app.domain.AliasGroup;
import app.domain.ClassAliasesGroup;
import app.domain.PublishedAliases;
import app.domain.WorkUnitAliasesGroup;
import app.domain.Domain;
import app.domain.AggregateAliasesGroup;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class AliasPopup extends DomainPopupBase {

	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	/**
	 * Each of these stays null unless initMenu creates it for the current domain type; a real
	 * event source is never null, so an uncreated item never matches in actionPerformed.
	 */
	JMenuItem menuNewWorkUnit;
	JMenuItem menuNewClassAlias;
	JMenuItem menuNewAggregate;
	JMenuItem menuNewMethodAlias;

	public void initMenu() throws Exception {
		popupMenu.setLabel( AliasGroup.STR_ALIASES );
		
		// An AliasGroup domain passes all four checks and gets every New entry, while a
		// ClassAliasesGroup gets only the class-alias entry.
		if (domain instanceof ClassAliasesGroup
				|| domain instanceof AliasGroup) {
			menuNewClassAlias = new JMenuItem(Alias.STR_NEW_CLASS_ALIAS);
			menuNewClassAlias.addActionListener(this);
			menuNew.add(menuNewClassAlias);
		}
		if (domain instanceof PublishedAliases
				|| domain instanceof AliasGroup) {
			menuNewMethodAlias = new JMenuItem(Alias.STR_NEW_METHOD_ALIAS);
			menuNewMethodAlias.addActionListener(this);
			menuNew.add(menuNewMethodAlias);
		}
		if (domain instanceof AggregateAliasesGroup
				|| domain instanceof AliasGroup) {
			menuNewAggregate = new JMenuItem(Alias.STR_NEW_AGGR_ALIAS);
			menuNewAggregate.addActionListener(this);
			menuNew.add(menuNewAggregate);
		}
		if (domain instanceof WorkUnitAliasesGroup
				|| domain instanceof AliasGroup) {
			menuNewWorkUnit = new JMenuItem(Alias.STR_NEW_WORK_ALIAS);
			menuNewWorkUnit.addActionListener(this);
			menuNew.add(menuNewWorkUnit);
		}
		menuDelete.setLabel( AliasGroup.STR_DELETE_ALIASES );
		popupMenu.setLabel( AliasGroup.STR_ALIASES );
		menuDelete.addActionListener(this);
		popupMenu.add(menuNew);
		popupMenu.add(menuDelete);
		addDomainGroupMenu(popupMenu);
	}

	public void actionPerformed(ActionEvent ae) {
		Object so = ae.getSource();
		if (so == menuNewClassAlias) {
			((AliasGroupActions) menuReceiver).newClassAlias();
		} else if (so == menuNewMethodAlias) {
			((AliasGroupActions) menuReceiver).newMethodAlias();
		} else if (so == menuDelete) {
			((AliasGroupActions) menuReceiver).deleteAliases();
		} else if (so == menuNewAggregate) {
			((AliasGroupActions) menuReceiver).newAggregate();
		} else if (so == menuNewWorkUnit) {
			((AliasGroupActions) menuReceiver).newWorkUnit();
		} else if (so == menuNew) {
			((AliasGroupActions) menuReceiver).newAlias();
		} else {
			super.actionPerformed(ae);
		}
	}

	public AliasPopup(Domain d) {
		super(d);
		try {
			// Runs after super returns, so menuNew and the other field initializers have already
			// executed.
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
