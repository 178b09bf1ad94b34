/*
 * Groups the check constraints of a table under one tree entry. Its domains come straight from the
 * owning table's check list, and its label and delete texts are looked up as text messages.
 */
package app.domain;

import c8e.ui.ApplicationUI;

import java.util.Vector;

public class ChecksGroup extends DomainGroup {

    protected DomainGui createGUIAdapter() {
	return DomainGui.initChecksDomainGUI(this);
    }

    public Vector getDomains() {
	// Nothing is stored here; each call asks the table for its current checks.
	return getTable().getChecks();
    }

    public static final String STR_CHECKS = ApplicationUI.getTextMessage("CV_Chec_102");
    public static final String STR_DELETE_CHECKS = ApplicationUI.getTextMessage("CV_DeleChec");

    public ChecksGroup(Domain parent) {
	super(parent, ApplicationUI.getTextMessage("CV_Chec"));
    }
}
