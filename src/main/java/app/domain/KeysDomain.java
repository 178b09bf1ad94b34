/*
 * Named tree group under a published table whose children are the table's key list, shown through
 * the published keys GUI adapter.
 */
package app.domain;

import java.util.Vector;

import c8e.support.ApplicationUI;

public class KeysDomain extends NamedDomain {
	public KeysDomain( PublishedTable publishedTable) {
		super(publishedTable, ApplicationUI.getTextMessage( "CV_Keys"));
	}

	public Vector getDomains() {
		return getPubTable().getKeys();
	}

	protected DomainGui createGUIAdapter() {
		return DomainGui.initPubKeysDomainGUI( this);
	}
}
