/*
 * Represents a stored statement as a member of a publication and keeps the statement's publish
 * state in step with that link. The constructor places this node under the publication's
 * stored-statements group, and add and remove are handled by the publication. The create and drop
 * strings build this member's DDL fragment from the statement and its schema-qualified name.
 */
package app.domain;

import java.util.Vector;

import c8e.ui.ApplicationUI;

/**
 * StoredStatement as it is used by a Publication.
 * 
 */
public class PubStoredStatement extends PublishableDomain
{

	StoredStatement statement = null;

	public StoredStatement getStoredStatement()
	{
		return statement;
	}

	/**
	 * The old statement is released before the field is replaced, so it is no longer marked as
	 * published by this member. Passing null only clears the link.
	 */
	public void setStoredStatement(StoredStatement s)
	{	
		if(statement != null)
			statement.setPublishState(false, getPublication(), this);	

		statement = s;	
		if(statement != null)
			statement.setPublishState(true, getPublication(), this);
	}

	private Vector collectAvailableStatements() 
	{
		// Once the member is saved, its statement is fixed and is the only choice offered. Before
		// that, the publication supplies the statements still available.
		if(isSaved() == true) 
		{
			Vector v = new Vector();
			v.addElement(getStoredStatement());
			return v;
		}
		return getPublication().getAvailableStoredStatements();
	}

	public Vector getAvailableDomains()
	{
		return collectAvailableStatements();
	}

	protected DomainGui createGUIAdapter() 
	{
		return DomainGui.initPubStoredStatementDomainGUI(this);
	}

	public void removeFromParent()
	{	
		getPublication().removePubStoredStatement(this);
	}

	public void addToParent()
	{
		getPublication().addPubStmt(this);
	}

	/**
	 * A statement must be set before the name is read.
	 */
	public String getName()
	{
		return statement.getName();	
	}

	public String toString()
	{
		return getName();
	}

	public String getShortDropString()
	{
		return new StringBuffer("\n   DROP STATEMENT ").append(getDelimitedNameWithSchema()).toString();
	}

	public String getShortCreateString()
	{
		// For target DDL, the statement's full create text is emitted. Otherwise only an ADD
		// STATEMENT clause naming the statement is emitted, on a new indented line.
		if(isTargetDDL() == true)
			return new StringBuffer("\n   ").append(getStoredStatement().getCreateString()).toString();
		return new StringBuffer("\n   ADD STATEMENT ").append(getDelimitedNameWithSchema()).toString();
	}

	public SchemaObject getPublishedObject()
	{
		return getStoredStatement();
	}	

	public String getTypeName()
	{
		return ApplicationUI.getTextMessage("CV_PublStorStat");	
	}

	public PubStoredStatement(Publication p)
	{
		setParent(p.getStoredStatementsGroup());
	}	

}
