/*
 * Tree group that lists only class aliases, rebuilding the list on every getDomains call by
 * filtering the aliases of the current schema or of the whole database.
 */
package app.domain;

import java.util.Enumeration;
import java.util.Vector;

import c8e.ui.ApplicationUI;

/**
 * Group node collecting class aliases.
 *
 */
public class ClassAliasesGroup extends DomainGroup
{
	protected DomainGui createGUIAdapter() 
	{
		return DomainGui.initAliasesDomainGUI(this);
	}

	public Vector getDomains() 
	{
		Enumeration e;
		Vector aliases;
		// When schemas are shown, only the enclosing schema's aliases are scanned; otherwise every
		// alias in the database is checked.
		if(getDatabase().isShowingSchemas() == true)
			e = getSchema().getAliases().elements();
		else
			e = getDatabase().getAliases().elements();
		// A new vector is built on each call, and it stays empty when no alias has the class type.
		aliases = new Vector();
		Alias curr;
		while (e.hasMoreElements()) 
		{
			curr = (Alias) e.nextElement();
			// alias type 2: class alias
			if (curr.getAliasType() == Alias.TYPE_CLASS) 
			{           
				aliases.addElement(curr);
			}
		}
		return aliases;
	}

	public ClassAliasesGroup(Domain parent)
	{
		super(parent, ApplicationUI.getTextMessage("CV_ClassAlias"));
	}	
}
