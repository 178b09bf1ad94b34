/*
 * Tree group that lists only a publication's class aliases. getDomains walks every alias the
 * publication holds and keeps those of the class type, in their original order.
 */
package app.domain;

import java.util.Enumeration;
import java.util.Vector;

import c8e.support.ApplicationUI;

public class ClassAliasesDomain extends NamedDomain {
	public ClassAliasesDomain( Domain parentDomain) {
		super(parentDomain, ApplicationUI.getTextMessage( "CV_ClassAlias"));
	}

	protected DomainGui createGUIAdapter() {
		return DomainGui.initPubAliasesDomainGUI( this);
	}

	public Vector getDomains() {
		// Each element is cast, so the publication's alias list must hold only PublicationAlias
		// objects.
		Enumeration publicationAliases = getPublication().getAliases().elements();
		Vector classAliases = new Vector();
		while( publicationAliases.hasMoreElements()) {
			PublicationAlias pubAlias = (PublicationAlias) publicationAliases.nextElement();
			// alias type 2 is a class alias
			if( pubAlias.getAliasType() == Alias.TYPE_CLASS)
				classAliases.addElement( pubAlias);
		}
		return classAliases;
	}
}
