/*
 * Base class for publication members that refer to a schema object. Subclasses override
 * getPublishedObject, and this class keeps that object's publish state in step with inclusion,
 * deletion and unpublishing, and builds its delimited name. With the default null object, these
 * methods change nothing and return an empty name, false or null.
 */
package app.domain;

import java.util.Vector;

/**
 * Superclass for Published Objects 
 *
 */
public class PublishableDomain extends PublishableObject implements Includable
{
	boolean included = true;

	public boolean getIncluded() 
	{
		return included;
	}
	public void setIncluded(boolean b) 
	{
		// The flag is stored even when there is no published object to update.
		included = b;
		if(getPublishedObject() != null)
			getPublishedObject().setPublishState(b,getPublication(),this);
	}
	public String getDelimitedNameWithSchema()
	{	
		if(getPublishedObject() == null)
			return "";

		// Without schema support, the connection-specific delimited name is used. Otherwise the
		// form of the name depends on whether the object's schema equals the publication's schema.
		if(isFeatureSupported(Domain.SUPPORTS_SCHEMAS) == false)
			return getPublishedObject().getDelimitedName(getDatabase().getDomainConnection());	

		if(getPublication().getSchemaName().equals(getPublishedObject().getSchemaName()) == true)
			return getPublishedObject().getDelimitedNameWithSchema();
		else
			return getPublishedObject().getSchemaAndDelimitedName(); 
	}

	public SchemaObject getPublishedObject() {return null;}

	public Vector getAvailableDomains()
	{
		return null;
	}


	public void setStatusDeleted()
	{
		super.setStatusDeleted();
		// Deleting a member also removes its object's publish mark for this publication.
		unPublish();
	}

	public boolean isTargetDDL()
	{
		if(getPublishedObject() == null)
			return false;

		return getPublishedObject().isTargetDDL();
	}

	public void unPublish()
	{
		if(getPublishedObject() != null)
			getPublishedObject().setPublishState(false, getPublication(), this);
	}
}
