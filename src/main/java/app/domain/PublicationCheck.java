/*
 * Represents a check constraint carried into a publication through its published table. It is
 * always treated as implicit, so its statement text is a fixed message and its drop text is empty.
 * The wrapper parents itself to the table's checks group and adds itself to, or removes itself
 * from, the table's check list.
 */
package app.domain;

import java.util.Vector;

import c8e.support.ApplicationUI;

public class PublicationCheck extends PublishableDomain {
	public CheckConstraint getCheck() {
		return check;
	}
	public void setCheck(CheckConstraint newCheck) {
		// The old constraint is unmarked before the new one is marked, which keeps the publish
		// flag tied to the current check only.
		if( check != null)
			check.setPublishState( false, getPublication(), this);
		check = newCheck;
		if( newCheck != null)
			newCheck.setPublishState( true, getPublication(), this);
	}
	private Vector getCandidateChecks() {
		if( isSaved()) {
			Vector checks = new Vector();
			// Once saved, the only candidate is this wrapper itself, not the underlying
			// constraint.
			checks.addElement( this);
			return checks;
		}
		else {
			return getPubTable().getChecks();
		}
	}
	public Vector getAvailableDomains() {
		return getCandidateChecks();
	}
	public PublicationCheck( PublishedTable pubTable) {
		setParent( pubTable.getChecksGroup());
	}
	CheckConstraint check = null;
	boolean explicit = false;

	protected DomainGui createGUIAdapter() {
		return DomainGui.initPubCheckDomainGUI( this);
	}

	public void removeFromParent() {
		getPubTable().removeCheck( this);
	}

	public void addToParent() {
		getPubTable().getChecks().addElement( this);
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
		return check.getColumns();
	}
	public String getName()       { return check.getName(); }
	public Database getDatabase() { return check.getDatabase(); }
	public boolean isExplicit() { return false; }
	public boolean isImplicit() { return true; }

	static final String implicitAddMessage = ApplicationUI.getTextMessage( "CV_ImplAddeToPublTabl");

	public SchemaObject getPublishedObject() {
		return getCheck();
	}

	public String getTypeName() {
		return ApplicationUI.getTextMessage( "CV_PublChec");
	}
}
