package c8e.dx;

import java.util.Vector;

public class PublicationTablesGroup extends de
{
	/**
	 * Panel for the tables of a publication.
	 */
	protected cv createDomainGUI()
	{
		return cv.initPubTablesDomainGUI(this);
	}	
	/**
	 * The children are the publication's own tables, not the database's.
	 */
	public Vector getDomains() 
	{
		return getPublication().getTables();
	}
	public PublicationTablesGroup(db domConn) 
	{
		super(domConn, c8e.e.aq.getTextMessage("CV_Tabl"));
	} 
}
