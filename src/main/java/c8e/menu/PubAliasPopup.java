/*
 * Context menu for published alias domains that follows AliasPopup's layout but keys on the
 * published domain types and dispatches to a PubAliasActions receiver. initMenu creates a New
 * entry for an alias kind only when the domain's runtime type calls for it, then adds Delete and
 * the shared select/deselect items. actionPerformed matches the event source by identity and
 * defers unknown sources to DomainPopupBase.
 */
package c8e.menu;

import app.common.AppConstants;
import app.domain.PubMethodAliasesDomain;
import app.domain.PubWorkUnitAliasesDomain;
import app.domain.PubAggregateAliasGroup;
import app.domain.Alias;
import app.domain.AliasGroup;
import app.domain.AliasGroupDomain;
import app.domain.Domain;
import app.domain.ClassAliasesDomain;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class PubAliasPopup extends DomainPopupBase {

	JMenu menuNew = new JMenu(AppConstants.STR_NEW);
	/**
	 * Left null when the domain type excludes them; a null field never equals an event source.
	 */
	JMenuItem menuNewClassAlias;
	JMenuItem menuNewMethodAlias;
	JMenuItem menuNewAggregate;
	JMenuItem menuNewWorkUnit;

	public void initMenu() throws Exception {
		{
			// An AliasGroupDomain satisfies every check and gets all four entries; a
			// PubMethodAliasesDomain gets only the method-alias entry.
			if (domain instanceof ClassAliasesDomain
					|| domain instanceof AliasGroupDomain) {
				menuNewClassAlias = new JMenuItem(Alias.STR_NEW_CLASS_ALIAS);
				menuNewClassAlias.addActionListener(this);
				menuNew.add(menuNewClassAlias);
			}
			if (domain instanceof PubMethodAliasesDomain
					|| domain instanceof AliasGroupDomain) {
				menuNewMethodAlias = new JMenuItem(Alias.STR_NEW_METHOD_ALIAS);
				menuNewMethodAlias.addActionListener(this);
				menuNew.add(menuNewMethodAlias);
			}
			if (domain instanceof PubAggregateAliasGroup
					|| domain instanceof AliasGroupDomain) {
				menuNewAggregate = new JMenuItem(Alias.STR_NEW_AGGR_ALIAS);
				menuNewAggregate.addActionListener(this);
				menuNew.add(menuNewAggregate);
			}
			if (domain instanceof PubWorkUnitAliasesDomain
					|| domain instanceof AliasGroupDomain) {
				menuNewWorkUnit = new JMenuItem(Alias.STR_NEW_WORK_ALIAS);
				menuNewWorkUnit.addActionListener(this);
				menuNew.add(menuNewWorkUnit);
			}
			menuDelete.setLabel(AliasGroup.STR_DELETE_ALIASES);
			menuDelete.addActionListener(this);

			popupMenu.add(menuNew);
			popupMenu.add(menuDelete);
			// Must follow New and Delete so the separator and select/deselect items end the menu.
			addDomainGroupMenu(popupMenu);
		}
	}

	public void actionPerformed(ActionEvent ae) {
		Object so = ae.getSource();
		if (so == menuNewClassAlias) {
			((PubAliasActions) menuReceiver).newPubClassAlias();
		} else if (so == menuNewMethodAlias) {
			((PubAliasActions) menuReceiver).newPubMethodAlias();
		} else if (so == menuDelete) {
			((PubAliasActions) menuReceiver).deletePubAliases();
		} else if (so == menuNewAggregate) {
			((PubAliasActions) menuReceiver).newPubAggregate();
		} else if (so == menuNewWorkUnit) {
			((PubAliasActions) menuReceiver).newPubWorkUnit();
		} else if (so == menuNew) {
			((PubAliasActions) menuReceiver).newPubAlias();
		}

		else {
			super.actionPerformed(ae);
		}
	}

	public PubAliasPopup(Domain d) {
		super(d);
		try {
			// Runs after super, so field initializers such as menuNew have executed.
			initMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
