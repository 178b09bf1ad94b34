package app.domain;

import c8e.ui.ApplicationUI;

import java.util.Vector;

/**
 * This object holds views that are to be included in
 * a schema publication.
 */
public class PublishedViews extends NamedDomain {

    protected DomainGui createGUIAdapter() {
        return DomainGui.initPubViewsDomainGUI(this);
    }

    /**
     * Return all views for the current publication. 
     */
    public Vector getDomains() {
        // The views come from the publication on every call; nothing is cached here.
        return getPublication().getViews();
    }

    /**
     * Create a new views group.
     * @param parent  the publication that holds the publication-objects for
     *                the views.
     */
    public PublishedViews(Domain parent) {
        super(parent, ApplicationUI.getTextMessage("CV_View"));
    }


}
