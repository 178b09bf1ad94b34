/*
 * Names a node for a publication's jar files and lists them directly from the publication, with no
 * schema filtering.
 */
package app.domain;

import java.util.Vector;

public class PubJarFilesDomain extends NamedDomain {

    public PubJarFilesDomain (Domain parent) {

        super (parent, c8e.ui.ApplicationUI.getTextMessage ("CV_JarFile_122"));
    }

    protected DomainGui createGUIAdapter () {
        return DomainGui.initPubJarFilesDomainGUI (this);
    }

    public Vector getDomains () {
        return getPublication ().getJarFiles ();
    }

}
