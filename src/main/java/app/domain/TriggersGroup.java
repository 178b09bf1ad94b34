/*
 * Lists the triggers under a schema when the database is showing schemas, and the database-wide
 * triggers otherwise; completion text always uses the database-wide list. isFullyPublished skips
 * triggers that are not publishable, so an empty list, or one holding only unpublishable triggers,
 * counts as fully published.
 */
package app.domain;

import java.util.Vector;

public class TriggersGroup extends DomainGroup
{
	public Vector getAutoTextChildren()
	{
		return getDatabase().getTriggers();
	}
	
	public Vector getDomains() 
	{
		if(getDatabase().isShowingSchemas()) 
			return getSchema().getTriggers();
		return getDatabase().getTriggers();
	}

	public boolean isFullyPublished(Publication pub)
	{
		Vector domains = getDomains();
		Trigger domain = null;
		for(int i=0;i<domains.size();i++)
		{
			domain = (Trigger)domains.elementAt(i);
			if(domain.isPublishable())
				if(!domain.isPublished(pub)) return false;
		}
		return true;
	}

	protected DomainGui createGUIAdapter()
	{
		return DomainGui.initTriggersDomainGUI(this);
	}
	
	public TriggersGroup(Domain domConn)
	{
		super(domConn, c8e.e.aq.getTextMessage("CV_Trig"));
	}
}
