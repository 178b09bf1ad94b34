/*
 * A View taken part in a Publication. The view is stored as the column holder of the base class,
 * and the object adds or removes itself through the publication's view list. It emits a short ADD
 * VIEW or DROP VIEW clause, or the view's full definition when the publication produces target
 * DDL.
 */
package app.domain;

import c8e.ui.ApplicationUI;

import java.util.Vector;

/** 
 * PublishedViewDomain is a View that is displayed/processed in the context of a 
 * Publication. This means it is associated with a Publication object.
 *
 * @see app.domain.View
 */
public class PublishedViewDomain extends ColumnHolderPublication {

    public View getView() {
	// Casts the stored column holder; setView is the only setter here and stores a View.
	return (View) columnHolder;
    }
    public void setView(View view) {
	super.setColumnHolder(view);
    }

    public SchemaObject getPublishedObject() {
	return getView();
    }

    // a saved PublishedViewDomain can only refer to its own view.
    private Vector collectAvailableViews() {
	// Once saved, the view can no longer be swapped, so the list holds only its own view; before
	// that, the publication supplies the views still available.
	if (isSaved()) {
	    Vector views = new Vector();
	    views.addElement(getView());
	    return views;
	}
	return getPublication().getAvailableViews();
    }
    public Vector getAvailableDomains() {
	return collectAvailableViews();
    }

    protected DomainGui createGUIAdapter() {
	return DomainGui.initPubViewDomainGUI(this);
    }

    public void removeFromParent(){
	getPublication().removePubView(this);
    }

    public void addToParent(){
	getPublication().addPubView(this);
    }

    /**
     * Create text, a blank line, then drop text.
     */
    public String getStatements() {
	StringBuffer sb = new StringBuffer(getCreateString());

	sb.append("\n");
	sb.append("\n");
	sb.append(getDropString());

	return sb.toString();
    }
    public String getShortDropString() {
	StringBuffer sb = new StringBuffer("\n   DROP VIEW ");
	sb.append(getDelimitedNameWithSchema());
	return sb.toString();
    }
    public String getShortCreateString() {
	// For target DDL the view's own definition is emitted, indented by three spaces; otherwise
	// only the ADD VIEW clause with the schema-qualified name.
	if (isTargetDDL())
	    return new StringBuffer("\n   ").append(getView().getDefinition()).toString();

	StringBuffer sb = new StringBuffer("\n   ADD VIEW ");
	sb.append(getDelimitedNameWithSchema());
	return sb.toString();
    }
    public String getTypeName() {
	return ApplicationUI.getTextMessage("CV_PublView");
    }

    public PublishedViewDomain(Publication publication) {
	// The parent is the publication's views group, not the publication itself; getPublication is
	// what the add and remove methods go through.
	setParent(publication.getViewsGroup());
    }
}
