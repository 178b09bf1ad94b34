package app.domain;

import c8e.ui.ApplicationUI;

import java.util.Vector;

/**
 * The ColumnsGroup class groups the table columns of a CheckConstraint
 * and offers them as auto-text children.
 *
 * @see CheckConstraint
 */

public class ColumnsGroup extends DomainGroup {

    public ColumnsGroup(Domain parent) {
        super(parent, ApplicationUI.getTextMessage("CV_Colu"));
    }
    
    /**
     * The parent must be a CheckConstraint; the cast fails for any other parent.
     */
    public Vector getAutoTextChildren() {
        return ((CheckConstraint)parent).getTableColumns();
    }
}
