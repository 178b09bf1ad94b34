/*
 * Represents a foreign key constraint placed in a publication table and produces the ALTER
 * PUBLICATION statements that add or drop it. setForeignKey keeps the publish state of the old and
 * new constraint in step. Once the entry is saved, the candidates offered for editing shrink to
 * its own key. Unlike its superclass, it gives a real drop statement and reports the explicit flag
 * instead of always being implicit.
 */
package app.domain;

import java.util.Vector;

import c8e.ui.ApplicationUI;

/**
 *
 * PublishedKey representing FK constraint.
 *
 */
public class PublishedForeignKey extends PublishedKey
{
	public ForeignKey getForeignKey()
	{
		return (ForeignKey) key;
	}

	/**
	 * The old constraint is given publish state false before the new one gets true. Passing null
	 * only releases the old one.
	 */
	public void setForeignKey(ForeignKey fk)
	{	
		if(key != null)
			key.setPublishState(false, getPublication(), this);

		key = fk;	
		if(key != null)
			key.setPublishState(true, getPublication(), this);
	}

	/**
	 * A saved entry offers only its own constraint as a choice. An unsaved one lists the table's
	 * available foreign keys.
	 */
	private Vector collectAvailableForeignKeys()  
	{
		if(isSaved() == true) 
		{
			Vector v = new Vector();
			v.addElement(getForeignKey());
			return v;
		}

		return getPubTable().getAvailableForeignKeys();
	}

	public Vector getAvailableDomains()
	{
		return collectAvailableForeignKeys();
	}

	/*
	 * Short ADD/DROP clauses used to build the ALTER PUBLICATION
	 * statements for this published foreign key.
	 */


	public String getShortDropString()
	{
		return new StringBuffer("\n   DROP FOREIGN KEY ").append(getDelimitedNameWithSchema()).toString();		
	}

	/**
	 * Inside a target DDL, the full constraint definition goes on an indented line. Otherwise only
	 * the name is added: publication P and key K give "ALTER PUBLICATION P\n   ADD FOREIGN KEY K".
	 */
	public String getShortCreateString()
	{
		if(isTargetDDL() == true)
		{
			return new StringBuffer().append("\n   ").append(getForeignKey().getCreateString()).toString();
		}

		return new StringBuffer("\n   ADD FOREIGN KEY ").append(getDelimitedNameWithSchema()).toString();
	}


	public String getStatements()
	{	
		return new StringBuffer().append(getCreateString()).append("\n").append("\n").append(getDropString()).toString();	
	}

	/**
	 * Built with no feature check. It replaces the empty drop string of the superclass.
	 */
	public String getDropString()
	{	
		return new StringBuffer("ALTER PUBLICATION ").append(getPublication().getDelimitedNameWithSchema()).append(getShortDropString()).toString();	
	}

	public String getCreateString()
	{
		return new StringBuffer("ALTER PUBLICATION ").append(getPublication().getDelimitedNameWithSchema()).append(getShortCreateString()).toString();	
	}

	public void setExplicit(boolean b)
	{
		explicit = b;
	}

	public boolean isExplicit()
	{
		return explicit;
	}

	public boolean isImplicit()
	{
		return !explicit;
	}

	/**
	 * Marks this key as newly added to the publication.
	 */
	public void setStatusAdded()
	{
		status = 2;
	}

	public SchemaObject getPublishedObject()
	{
		return getForeignKey();
	}

	public void removeFromParent()
	{
		getPubTable().removeKey(this);
	}
	public void addToParent()
	{
		// Appends without checking for a duplicate, so two calls list the entry twice.
		getPubTable().getKeys().addElement(this);
	}

	protected DomainGui createGUIAdapter()
	{
		return DomainGui.initPubForeignKeyDomainGUI(this);	
	}

	public String getTypeName()
	{
		return ApplicationUI.getTextMessage("CV_PublForeKey");	
	}

	public PublishedForeignKey(PublishedTable parent)
	{
		super(parent);
	}	

}
