package c8e.catalog;

import cloudscape.catalog.RowContainer;

/**
 * Told when a data fetch for the column holder shown by a panel ends
 * (implemented by TableEditPanel).
 */
public interface ColumnReference
{
	/**
	 * rowContainer holds the rows fetched for sql; additionalStatus carries extra status text.
	 */
	public void dataFetchThreadStopped(int status, String sql, RowContainer rowContainer, String additionalStatus);
}
