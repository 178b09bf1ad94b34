/*
 * Tree group holding publications: its children come from the current schema when the database is
 * showing schemas, and from the whole database otherwise.
 */
package app.domain;

import java.util.Vector;

import c8e.support.ApplicationUI;

public class PublicationsDomain extends DomainGroup {
	public static final String STR_PUBS = ApplicationUI.getTextMessage( "CV_Publ_158");
	public PublicationsDomain( Domain database)
	{
		super( database, ApplicationUI.getTextMessage( "CV_Publ"));
	}

	protected DomainGui createGUIAdapter()
	{
		return DomainGui.initPubsDomainGUI( this);
	}

	public Vector getDomains() {
		if( getDatabase().isShowingSchemas())
			return getSchema().getPublications();
		else
			return getDatabase().getPublications();
	}
}
