/*
 * Lists a publication's work unit aliases as a named node, using the same publication alias
 * adapter as the method alias node.
 */
package app.domain;

import java.util.Enumeration;
import java.util.Vector;

public class PubWorkUnitAliasesDomain extends NamedDomain {

    public PubWorkUnitAliasesDomain (Domain parent) {

        super (parent, c8e.ui.ApplicationUI.getTextMessage ("CV_WorkUnitAlias"));
    }

    protected DomainGui createGUIAdapter () {
        return DomainGui.initPubAliasesDomainGUI (this);
    }

    public Vector getDomains () {

        // Filters the publication's aliases to the work type and keeps their order; a publication
        // without any yields an empty vector.
        Enumeration e = getPublication().getAliases().elements();
        PublicationAlias alias = null;
        Vector v = new Vector();

        // alias type 1: work unit aliases
        while (e.hasMoreElements()) {
            alias = (PublicationAlias) e.nextElement();
            if ( alias.getAliasType() == Alias.TYPE_WORK )
                v.addElement( alias );
        }
        return v;
    }

}
