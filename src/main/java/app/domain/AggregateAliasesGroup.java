/*
 * Lists only the aggregate-type aliases for its node. When the database is showing schemas, it
 * takes them from the owning schema; otherwise it takes them from the whole database. Each call
 * builds a new vector, and the GUI adapter comes from DomainGui.
 */
package app.domain;

import java.util.Enumeration;
import java.util.Vector;

public class AggregateAliasesGroup extends DomainGroup
{
	protected DomainGui createGUIAdapter()
	{
		return DomainGui.initAliasesDomainGUI(this);
	}
	public Vector getDomains() 
	{
		Enumeration aliasesEnum;
		if(getDatabase().isShowingSchemas())
			aliasesEnum = getSchema().getAliases().elements();
		else 
			aliasesEnum = getDatabase().getAliases().elements();

		Alias alias;
		Vector aliases = new Vector();
		while(aliasesEnum.hasMoreElements())
		{
			alias = (Alias)aliasesEnum.nextElement();
			if(alias.getAliasType() == Alias.TYPE_AGGREGATE)
				aliases.addElement(alias);
		}
		return aliases;
	}
	public AggregateAliasesGroup(Domain domConn) 
	{
		super(domConn, c8e.e.aq.getTextMessage("CV_AggregateAlias"));
	}  
}
