/*
 * Names a node for a publication's triggers, taking its children directly from the publication's
 * trigger list.
 */
package app.domain;

import java.util.Vector;

public class PubTriggersDomain extends NamedDomain {

    public PubTriggersDomain (Domain parent) {

        super (parent, c8e.ui.ApplicationUI.getTextMessage ("CV_Trigg_1141"));
    }

    protected DomainGui createGUIAdapter () {
        return DomainGui.initPubTriggersDomainGUI (this);
    }

    public Vector getDomains () {
        return getPublication ().getTriggers ();
    }

}
