package c8e.dx;

import java.util.Vector;

/**
 * Group of triggers, scoped to one schema when the database shows schemas and otherwise
 * database-wide.
 */
public class TriggersGroup extends bq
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

	/**
	 * Triggers that are not publishable are ignored; an empty group counts as fully published.
	 */
	public boolean isFullyPublished(c8e.dx.au pub)
	{
		Vector domains = getDomains();
		e domain = null;
		for(int i=0;i<domains.size();i++)
		{
			domain = (e)domains.elementAt(i);
			if(domain.isPublishable())
				if(!domain.isPublished(pub)) return false;
		}
		return true;
	}

	protected cv createDomainGUI()
	{
		return cv.initTriggersDomainGUI(this);
	}
	
	public TriggersGroup(db domConn)
	{
		super(domConn, c8e.e.aq.getTextMessage("CV_Trig"));
	}
}
