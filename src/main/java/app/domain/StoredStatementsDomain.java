/*
 * Groups stored statements under one named node, with display strings for the group and its delete
 * action taken from the text messages.
 */
package app.domain;

import java.util.Vector;

public class StoredStatementsDomain extends DomainGroup {

    public static final String  STR_DELETE_STMTS =
                                    c8e.ui.ApplicationUI.getTextMessage ("CV_DeleStorStat");

    public static final String  STR_STMTS =
                                    c8e.ui.ApplicationUI.getTextMessage ("CV_StorStat_119");

    public  Vector getDomains () {
        // Shows the schema's statements when schemas are displayed, and otherwise every statement
        // in the database.
        if (getDatabase().isShowingSchemas())
            return getSchema().getStoredStatements();
        else
            return getDatabase().getStoredStatements();
    }

    protected DomainGui createGUIAdapter () {

        return DomainGui.initStoredStatementsDomainGUI (this);
    }

    public StoredStatementsDomain (Domain parent) {

        super (parent,  c8e.ui.ApplicationUI.getTextMessage ("CV_StorStat_119"));
    }

}
