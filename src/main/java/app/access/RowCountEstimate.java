package app.access;

import c8e.error.DatabaseException;

/**
 * RowCountEstimate is an interface for getting and setting estimated
 * row counts.
 *
 * @see ScanController
 *
 */
public interface RowCountEstimate
{
	/**
		Return the estimated number of rows.

		@return The estimated number of rows.

		@exception    DatabaseException  Thrown on error.
	 */
	long getEstimatedRowCount() 
		throws DatabaseException;

	/**
		Set the estimated row count.

		@param estimated_count The estimated row count.
	 */
	void setEstimatedRowCount(
	long estimated_count) 
		throws DatabaseException;
}
