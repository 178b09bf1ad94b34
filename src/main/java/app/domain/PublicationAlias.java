/*
 * Wraps one schema alias as a publication item. It keeps the alias's publish flag in step with
 * membership, picks its tree group by alias type, and builds the short text used to add or drop
 * it. The name getters fall back to a message while the alias is null, but the type-based methods
 * read it directly, so setAlias must run before them.
 */
package app.domain;

import java.util.Vector;

import c8e.support.ApplicationUI;

public class PublicationAlias extends PublishableDomain {
	public Alias getAlias() {
		return alias;
	}
	public void setAlias(Alias newAlias) {
		// The old alias is unmarked first, so only the current alias stays flagged as published
		// through this wrapper.
		if( alias != null)
			alias.setPublishState( false, getPublication(), this);
		alias = newAlias;
		if( newAlias != null)
			newAlias.setPublishState( true, getPublication(), this);
	}
	public String getTypeString() {
		return Alias.getAliasTypeText( alias.getAliasType());
	}
	public int getAliasType() {
		return alias.getAliasType();
	}

	public String getDelimitedNameWithSchema() {
		if( alias == null)
			return ApplicationUI.getTextMessage( "CV_Newp_111");
		if( isFeatureSupported( Domain.SUPPORTS_SCHEMAS))
			return alias.getDelimitedNameWithSchema();
		return alias.getDelimitedName();
	}

	public String getName() {
		if( alias == null)
			return ApplicationUI.getTextMessage( "CV_Newp_111");
		return alias.getName();
	}

	public Vector getAvailableAliases() {
		// Once saved, the alias is fixed and the only choice is the current one; before that, any
		// alias the publication still has available is offered.
		if( isSaved()) {
			Vector aliases = new Vector();
			aliases.addElement( getAlias());
			return aliases;
		}
		else {
			return getPublication().getAvailableAliases();
		}
	}
	private Vector getCandidateAliases() {
		if( isSaved()) {
			Vector aliases = new Vector();
			aliases.addElement( getAlias());
			return aliases;
		}
		else {
			// The list is narrowed to the current alias's type, so an unsaved item can switch only
			// among aliases of the same kind.
			return getPublication().getAvailableAliasesOfType( getAliasType());
		}
	}
	public Vector getAvailableDomains() {
		return getCandidateAliases();
	}
	public Database getDatabase() {
		return getPublication().getDatabase();
	}

	public Domain getTreeGroup() {
		// alias types: 0 method, 1 work unit, 2 class, 3 aggregate
		switch( alias.getAliasType()) {
			case Alias.TYPE_METHOD:
				parent = getPublication().getAliasesGroup().getMethodAliasGroup();
				break;
			case Alias.TYPE_WORK:
				parent = getPublication().getAliasesGroup().getWorkUnitAliasGroup();
				break;
			case Alias.TYPE_CLASS:
				parent = getPublication().getAliasesGroup().getClassAliasGroup();
				break;
			case Alias.TYPE_AGGREGATE:
				parent = getPublication().getAliasesGroup().getAggregateAliasGroup();
				break;
		}
		// For any type not listed, no case matches and the previously set parent is returned
		// unchanged.
		return parent;
	}

	protected DomainGui createGUIAdapter() {
		return DomainGui.initPubAliasDomainGUI( this);
	}

	public void removeFromParent() {
		getPublication().removePubAlias( this);
	}

	public void addToParent() {
		getPublication().addPubAlias( this);
	}

	public String getShortCreateString() {
		if( getPublication() instanceof DdlTargetPublication) {
			// DDL targets get a full statement. For example, a work alias W on C.m targeting T.n
			// yields a newline, three spaces, then "ADD WORK ALIAS W FOR C.m, T.n".
			if( alias.getAliasType() == Alias.TYPE_WORK) {
				return new StringBuffer( "\n   ")
					.append( "ADD WORK ALIAS ")
					.append( alias.getDelimitedName())
					.append( " FOR ")
					.append( alias.getJavaClassName())
					.append( ".")
					.append( alias.getMethodName())
					.append( ", ")
					.append( alias.getTargetClassName())
					.append( ".")
					.append( alias.getTargetMethodName())
					.toString();
			}
			else
				return new StringBuffer()
					.append( "\n   ")
					.append( getAlias().getCreateString())
					.toString();
		}
		else {
			// Other publications only name the alias: "ADD ", the type text, " ALIAS ", then the
			// name; an aggregate leaves out the ALIAS word.
			return new StringBuffer()
				.append( "\n   ")
				.append( "ADD ")
				.append( Alias.getAliasTypeText( alias.getAliasType()))
				.append( alias.getAliasType() != Alias.TYPE_AGGREGATE ? " ALIAS " : " ")
				.append( getDelimitedNameWithSchema())
				.toString();
		}
	}

	public String getShortDropString() {
		// Same shape as the non-DDL create text, with DROP in place of ADD.
		return new StringBuffer()
			.append( "\n   ")
			.append( "DROP ")
			.append( Alias.getAliasTypeText( alias.getAliasType()))
			.append( alias.getAliasType() != Alias.TYPE_AGGREGATE ? " ALIAS " : " ")
			.append( getDelimitedNameWithSchema())
			.toString();
	}

	public SchemaObject getPublishedObject() {
		return getAlias();
	}

	public String getTypeName() {
		return ApplicationUI.getTextMessage( "CV_PublAlia_741");
	}

	public PublicationAlias( Publication pub) {
		// Sets the publication field directly instead of a parent; getTreeGroup assigns the parent
		// from the alias type.
		publication = pub;
	}

	Alias alias;
}
