/*
 * Groups the indexes of a table under one tree entry. The group keeps no list of its own;
 * getDomains reads the table's index list on each call, and the labels come from text messages.
 */
package app.domain;

import c8e.ui.ApplicationUI;

import java.util.Vector;

public class IndexesGroup extends DomainGroup {

    protected DomainGui createGUIAdapter() {
	return DomainGui.initIndexesDomainGUI(this);
    }

    public Vector getDomains() {
	// Always the table's current list, so additions and removals show up on the next call.
	return getTable().getIndexes();
    }

    public static final String STR_INDEXES = ApplicationUI.getTextMessage("CV_Inde_125");
    public static final String STR_DELETE_INDEXES = ApplicationUI.getTextMessage("CV_DeleInde");

    public IndexesGroup(Domain parent) {
	super(parent, ApplicationUI.getTextMessage("CV_Inde"));
    }
}
