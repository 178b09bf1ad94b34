/*
 * Tree group for a published table's checks; it keeps no child list of its own, and getDomains
 * returns the owning table's check vector on each call.
 */
package app.domain;

import java.util.Vector;

import c8e.ui.ApplicationUI;

/**
 * Group nodes for PublishedChecks.
 * Child of PubTable objects.
 *
 */
public class ChecksGroup2 extends NamedDomain
{
	public Vector getDomains() 
	{
		return getPubTable().getChecks();
	}

	protected DomainGui createGUIAdapter() 
	{
		return DomainGui.initPubChecksDomainGUI(this);
	}
	public ChecksGroup2(PublishedTable parent)
	{
		super(parent, ApplicationUI.getTextMessage("CV_Chec"));
	}	
}
