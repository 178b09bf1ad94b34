/*
 * Holds one earlier query with its result rows, a status text and the start and end of a
 * selection, all set and read through plain accessors.
 */
package c8e.eb;

import cloudscape.catalog.RowContainer;

/**
* Internal representation of the results of a query that the user has run before
*
*/

public class e {
	String query;
	RowContainer container;
	String status;
	int leftSelectionPosition;
	int rightSelectionPosition;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public RowContainer getContainer() {
        return container;
    }

    public void setContainer(RowContainer container) {
        this.container = container;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

	public int getLeftSideOfSelection() {
		return leftSelectionPosition;
	}

	public int getRighttSideOfSelection() {
		return rightSelectionPosition;
	}

	/**
	 * Stores both ends as given, with no order or range check; both read 0 until this is first
	 * called.
	 */
	public void selectionRange(int start, int end) {
		leftSelectionPosition = start;
		rightSelectionPosition = end;
	}

    public e() {
    	super();
    }

	/**
	 * Sets only the query; container and status stay null until their setters run.
	 */
	public e(String query) {
		super();
		this.query = query;
	}
}
