/*
 * Represents a key constraint of a published table, listed under the table's keys group. Because
 * it is always implicit, it produces no SQL of its own: its create string is a localized message
 * and its drop string is empty. The foreign-key subclass overrides these statements.
 */
package app.domain;

import java.util.Vector;

import c8e.support.ApplicationUI;

public class PublishedKey extends PublishableDomain {
	public KeyConstraint getKey() {
		return key;
	}
	public void setKey(KeyConstraint newKey) {
		if( key != null)
			key.setPublishState( false, getPublication(), this);
		key = newKey;
		if( newKey != null)
			newKey.setPublishState( true, getPublication(), this);
	}
	/**
	 * A saved entry offers itself as the only candidate, not its constraint. An unsaved one offers
	 * the table's whole keys list.
	 */
	private Vector getCandidateKeys() {
		if( isSaved()) {
			Vector keys1 = new Vector();
			keys1.addElement( this);
			return keys1;
		}
		else {
			return getPubTable().getKeys();
		}
	}
	public Vector getAvailableDomains() {
		return getCandidateKeys();
	}
	public PublishedKey( PublishedTable pubTable) {
		setParent( pubTable.getKeysGroup());
		// inherit the table's lack of feature 256
		if( ! pubTable.isFeatureSupported( Domain.SUPPORTS_SCHEMAS))
			supportedFeatures &= ~0x100;
	}
	KeyConstraint key = null;
	boolean explicit = false;

	protected DomainGui createGUIAdapter() {
		return DomainGui.initPubKeyDomainGUI( this);
	}

	/**
	 * Removes nothing. It prints a stack trace to standard output and leaves the table's keys
	 * unchanged.
	 */
	public void removeFromParent() {
		try {
			throw new Exception( "Only foreign keys can be removed from a publication table - PublishedKey.java");
		}
		catch( Exception e) { e.printStackTrace( System.out); }
	}

	public void addToParent() {
		getPubTable().getKeys().addElement( this);
	}

	public String getStatements() {
		return getCreateString();
	}

	public String getDropString() {
		return "";
	}

	public String getCreateString() {
		return implicitAddMessage;
	}
	public Vector getColumns() {
		return key.getColumns();
	}
	public String getName()       { return key.getName();     }
	public Database getDatabase() { return key.getDatabase(); }
	/**
	 * These fixed answers ignore the explicit field, which the foreign-key subclass uses.
	 */
	public boolean isExplicit() { return false; }
	public boolean isImplicit() { return true; }

	public SchemaObject getPublishedObject() {
		return getKey();
	}

	public String getTypeName() {
		return ApplicationUI.getTextMessage( "CV_PublKey");
	}

	/**
	 * Read from the message texts once, when the class loads.
	 */
	static final String implicitAddMessage = ApplicationUI.getTextMessage( "CV_ImplAddeToPublTabl");
	}
