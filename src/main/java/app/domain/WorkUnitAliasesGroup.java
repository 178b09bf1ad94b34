/*
 * Tree group that lists only work-unit aliases, rebuilding the list on every getDomains call by
 * filtering the aliases of the current schema or of the whole database. It uses the same aliases
 * GUI adapter as the class-alias group.
 */
package app.domain;

import java.util.Enumeration;
import java.util.Vector;

import c8e.ui.ApplicationUI;

/**
 * Set up gui and collect WorkUnit aliases
 *
 */
public class WorkUnitAliasesGroup extends DomainGroup 
{
	
	public Vector getDomains() 
	{
		Enumeration e;
		Vector aliases;
		// When schemas are shown, only the enclosing schema's aliases are scanned; otherwise every
		// alias in the database is checked.
		if(getDatabase().isShowingSchemas())
			e = getSchema().getAliases().elements();
		else
			e = getDatabase().getAliases().elements();
		// A new vector is built on each call, and it stays empty when no alias has the work-unit
		// type.
		aliases = new Vector();
		Alias curr;
		while (e.hasMoreElements()) 
		{
			curr = (Alias) e.nextElement();
			// alias type 1: work unit alias
			if (curr.getAliasType() == Alias.TYPE_WORK) {
				aliases.addElement(curr);
			}
		}
		return aliases;
	}

	protected DomainGui createGUIAdapter() 
	{
		return DomainGui.initAliasesDomainGUI(this);
	}

	public WorkUnitAliasesGroup(Domain parent) 
	{
		super(parent, ApplicationUI.getTextMessage("CV_WorkUnitAlias"));
	}
}
