package app.access;

import c8e.io.StorableValue;

/**
 * Column-indexed access to a row of storable values.
 */
public interface StorableRow
{                                                 
	/**
	 * Get a column from the row.
	 *
	 * @param columnId		The id of the column to return.
	 *
	 * @return The column.
	 */
	public StorableValue getStorableColumn(int columnId);

    /**
     * Replaces the value at the given column position.
     */
    public void setStorableColumn(int column_id, StorableValue value);

	public int nColumns();
}
