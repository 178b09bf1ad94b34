/*
 * Names a node for a publication's stored statements and returns the publication's own list as its
 * children.
 */
package app.domain;

import java.util.Vector;

public class PubStoredStatementsDomain extends NamedDomain {

    public PubStoredStatementsDomain (Domain parent) {

        super (parent, c8e.ui.ApplicationUI.getTextMessage ("CV_StorStat_119"));
    }

    protected DomainGui createGUIAdapter () {
        return DomainGui.initPubStoredStatementsDomainGUI (this);
    }

    public Vector getDomains () {
        return getPublication ().getStoredStatements ();
    }

}
