/*
 * Exposes the owning publication's table vector as this node's children, unfiltered, and gets its
 * GUI adapter from DomainGui.
 */
package app.domain;

import java.util.Vector;

public class PublicationTablesGroup extends NamedDomain
{
	protected DomainGui createGUIAdapter()
	{
		return DomainGui.initPubTablesDomainGUI(this);
	}	
	public Vector getDomains() 
	{
		return getPublication().getTables();
	}
	public PublicationTablesGroup(Domain domConn) 
	{
		super(domConn, c8e.e.aq.getTextMessage("CV_Tabl"));
	} 
}
