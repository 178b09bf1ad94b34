/*
 * Groups views under a named node, listing schema views when schemas are shown and database views
 * otherwise; auto-text children are always all database views.
 */
package app.domain;

import java.util.Vector;

public class ViewsDomain extends DomainGroup {

    public  Vector getAutoTextChildren () {
        return getDatabase ().getViews ();
    }

    public  Vector getDomains () {
        if (getDatabase().isShowingSchemas())
            return getSchema().getViews();
        else
            return getDatabase().getViews();
    }

    protected  DomainGui createGUIAdapter () {
        return DomainGui.initViewsDomainGUI (this);
    }

    public ViewsDomain (Domain parent) {

        super (parent, c8e.ui.ApplicationUI.getTextMessage ("CV_View_142"));
    }

}
