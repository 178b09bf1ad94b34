/*
 * Groups a database's jar files as one named node, with display strings drawn from the
 * application's text messages.
 */
package app.domain;

import java.util.Vector;

public class JarFilesDomain extends DomainGroup {

    public static final String  STR_JARFILES =
                                    c8e.ui.ApplicationUI.getTextMessage ("CV_JarFile_135");

    public static final String  STR_DELETE_JARS =
                                    c8e.ui.ApplicationUI.getTextMessage ("CV_DeleJarFile");

    public  Vector getDomains () {
        // With schemas shown, the jar files come from this node's schema; otherwise they come from
        // the whole database.
        if (getDatabase().isShowingSchemas())
            return getSchema().getJarFiles();
        else
            return getDatabase().getJarFiles();
    }

    protected DomainGui createGUIAdapter () {

        return DomainGui.initJarFilesDomainGUI (this);
    }

    public JarFilesDomain (Domain parent) {

        super (parent,  c8e.ui.ApplicationUI.getTextMessage ("CV_JarFile_93"));
    }

}
