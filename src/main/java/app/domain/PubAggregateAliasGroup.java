package app.domain;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This does not belong in the published object heirachy, it groups published
 * items for the GUI only.
 */
public class PubAggregateAliasGroup extends NamedDomain {

	protected DomainGui createGUIAdapter() {
		return DomainGui.initPubAliasesDomainGUI(this);
	}
	/**
	 * Rebuilt on every call, so it always reflects the publication's current aliases.
	 */
	public Vector getDomains(){
		// Collect the aggregate aliases (alias type 3) of the publication.
		Enumeration e = getPublication().getAliases().elements();
		Vector retv = new Vector();
		PublicationAlias next;

		while( e.hasMoreElements() ) {
			next = (PublicationAlias)e.nextElement();
			if( next.getAliasType() == Alias.TYPE_AGGREGATE )
				retv.addElement( next );
		}

		return retv;
	}

	public PubAggregateAliasGroup(Domain parent) {
		super(parent, c8e.e.aq.getTextMessage("CV_AggregateAlias") );
	}
}
