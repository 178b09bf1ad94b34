package app.access;

import c8e.error.DatabaseException;

/**
 * SortController is the interface that clients use to
 * control their work on a sort.
 */

public interface SortController {


    /**
     * Add the row to the current sorter.
     *
     * @param row   The row to add.
     *
     * @exception  DatabaseException  Thrown on error.
     **/
    void insert(Object [] row)
		 throws DatabaseException;

   /**
     * Close the controller.  Called by client once client is done
     * with controller.
     **/
    void close();

	/**
	 * Returns a provider for this sort's statistics.
	 */
	SortInfoProvider getSortInfo()
		 throws DatabaseException;
}
