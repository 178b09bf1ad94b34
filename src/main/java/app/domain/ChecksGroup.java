package app.domain;

import c8e.ui.ApplicationUI;

import java.util.Vector;

public class ChecksGroup extends DomainsGroup {

    /**
     * Checks are read from the owning table rather than held by this group.
     */
    protected DomainGUIFactory createDomainGUI() {
	return DomainGUIFactory.initChecksDomainGUI(this);
    }

    public Vector getDomains() {
	return getTable().getChecks();
    }

    /**
     * Resolved once, when the class loads.
     */
    public static final String STR_CHECKS = ApplicationUI.getTextMessage("CV_Chec_102");
    public static final String STR_DELETE_CHECKS = ApplicationUI.getTextMessage("CV_DeleChec");

    public ChecksGroup(DatabaseObject parent) {
	super(parent, ApplicationUI.getTextMessage("CV_Chec"));
    }
}
