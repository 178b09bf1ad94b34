package app.access;

import c8e.error.DatabaseException;
import c8e.util.ColumnSet;

/**
 * RowSource provides a getNextRow style interface to an input
 * stream of rows.
 *
 */

public interface RowSource
{

	/**
	 * Get next row from input stream.
	 *
	 * @exception DatabaseException		Thrown on error
	 */
	Object[] getNextRowFromRowSource()
		 throws DatabaseException;

	/**
	 * Does the object returned by the getNextRowFromRowSource() call need to be cloned 
	 * before use?
	 *
	 * @return Whether or not rows returned need to be cloned.
	 */
	boolean needsToClone();

	/**
	 * Return the set of valid columns for rows returned by this row source.
	 */
	ColumnSet getValidColumns();

	/**
	 * Close the row source. 
	 **/
	void closeRowSource();

}
