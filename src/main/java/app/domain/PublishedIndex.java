/*
 * Represents an index placed in a publication table, under the table's indexes group. It yields
 * the ADD INDEX and DROP INDEX clauses for ALTER PUBLICATION. Name, database and columns come from
 * the wrapped index, so one must be set before they are read.
 */
package app.domain;

import java.util.Vector;

import c8e.support.ApplicationUI;

public class PublishedIndex extends PublishableDomain {
	public Index getIndex() {
		return index;
	}
	/**
	 * The old index is released before the new one is marked published. Passing null only releases
	 * the old one.
	 */
	public void setIndex(Index newIndex) {
		if( index != null)
			index.setPublishState( false, getPublication(), this);
		index = newIndex;
		if( newIndex != null)
			newIndex.setPublishState( true, getPublication(), this);
	}
	/**
	 * Once saved, the only candidate is the index already chosen. Before that, the candidates are
	 * the table's available indexes.
	 */
	private Vector getCandidateIndexes() {
		if( isSaved()) {
			Vector indexes = new Vector();
			indexes.addElement( getIndex());
			return indexes;
		}
		else {
			return getPubTable().getAvailableIndexes();
		}
	}
	public Vector getAvailableDomains() {
		return getCandidateIndexes();
	}
	/**
	 * Clears bit 0x100 of supportedFeatures when the table lacks schema support, so the index
	 * follows its table.
	 */
	public PublishedIndex( PublishedTable publishedTable) {
		setParent( publishedTable.getIndexesGroup());
		// inherit the table's lack of feature 256
		if( ! publishedTable.isFeatureSupported( Domain.SUPPORTS_SCHEMAS))
			supportedFeatures &= ~0x100;
	}
	Index index = null;
	boolean explicit = false;

	protected DomainGui createGUIAdapter() {
		return DomainGui.initPubIndexDomainGUI( this);
	}

	public void removeFromParent() {
		getPubTable().removeIndex( this);
	}

	public void addToParent() {
		getPubTable().getIndexes().addElement( this);
	}

	public String getShortDropString() {
		return new StringBuffer()
			.append( "\n   DROP INDEX ")
			.append( getDelimitedNameWithSchema())
			.toString();
	}

	public String getShortCreateString() {
		return new StringBuffer()
			.append( "\n   ADD INDEX ")
			.append( getDelimitedNameWithSchema())
			.toString();
	}

	public Vector getColumns() {
		return index.getColumns();
	}
	public String getName()       { return index.getName();   }
	public Database getDatabase() { return index.getDatabase(); }

	public void setExplicit( boolean explicit1) {
		explicit = explicit1;
	}
	public boolean isExplicit() { return explicit; }
	public boolean isImplicit() { return ! explicit; }

	public SchemaObject getPublishedObject() {
		return getIndex();
	}

	public String getTypeName() {
		return ApplicationUI.getTextMessage( "CV_PublInde_754");
	}
}
