/*
 * Lists a publication's method aliases as a named node, sharing the publication alias adapter with
 * the work unit alias node.
 */
package app.domain;

import java.util.Enumeration;
import java.util.Vector;

public class PubMethodAliasesDomain extends NamedDomain {

    public PubMethodAliasesDomain (Domain parent) {

        super (parent, c8e.ui.ApplicationUI.getTextMessage ("CV_MethodAlias"));
    }

    protected DomainGui createGUIAdapter () {
        return DomainGui.initPubAliasesDomainGUI (this);
    }

    public Vector getDomains () {

        // Keeps only method-type aliases from the publication, in their original order; with none,
        // the result is a new empty vector.
        Enumeration e = getPublication().getAliases().elements();
        PublicationAlias alias = null;
        Vector v = new Vector();

        // alias type 0: method aliases
        while (e.hasMoreElements()) {
            alias = (PublicationAlias) e.nextElement();
            if ( alias.getAliasType() == Alias.TYPE_METHOD )
                v.addElement( alias );
        }
        return v;
    }

}
