/*
 * Groups tables under a named node. Its children follow the schema or database view, while its
 * auto-text children always come from the whole database.
 */
package app.domain;

import java.util.Vector;

public class TablesDomain extends DomainGroup {

    /**
     * Ignores schema display and returns every database table.
     */
    public  Vector getAutoTextChildren () {
        return getDatabase ().getTables ();
    }

    public  Vector getDomains () {
        if (getDatabase().isShowingSchemas())
            return getSchema().getTables();
        else
            return getDatabase().getTables();
    }

    // whether all publishable children of this node are published
    public boolean isFullyPublished(Publication publication) {
        Vector children = getDomains();
        Domain anItem = null;
        // Non-publishable tables are skipped, and an empty group counts as fully published, so the
        // result is true.
        for (int i=0; i<children.size(); i++) {
            anItem = (Domain) children.elementAt(i);
            if (anItem.isPublishable() && !anItem.isPublished(publication))
                return false;
        }
        return true;
    }

    protected  DomainGui createGUIAdapter () {
        return DomainGui.initTablesDomainGUI (this);
    }

    public TablesDomain (Domain parent) {

        super (parent, c8e.ui.ApplicationUI.getTextMessage ("CV_Tabl_136"));
    }

}
