package app.domain;

import c8e.ui.ApplicationUI;

import java.util.Vector;

public class IndexesGroup extends DomainsGroup {

    /**
     * Indexes are read from the owning table, not stored in this group.
     */
    protected DomainGUIFactory createDomainGUI() {
	return DomainGUIFactory.initIndexesDomainGUI(this);
    }

    public Vector getDomains() {
	return getTable().getIndexes();
    }

    /**
     * Resolved once, when the class loads.
     */
    public static final String STR_INDEXES = ApplicationUI.getTextMessage("CV_Inde_125");
    public static final String STR_DELETE_INDEXES = ApplicationUI.getTextMessage("CV_DeleInde");

    public IndexesGroup(DatabaseObject parent) {
	super(parent, ApplicationUI.getTextMessage("CV_Inde"));
    }
}
