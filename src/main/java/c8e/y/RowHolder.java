package c8e.y;

import c8e.ae.DatabaseException;
import datatypes.DataValueDescriptor;

/**
 * A row whose columns can be read and set by position.
 *
 */
public interface RowHolder
{
	/**
	 * Get a column of the row.
	 * @param position	position of the column to get
	 * @return DataValueDescriptor the column
	 */
	DataValueDescriptor getColumn(int position)
							throws DatabaseException;

	/**
		Set the column in the row.

		@param position	position of the column to set value for
		@param value	value to set column in row to.
	*/
	void setColumn(int position, DataValueDescriptor value);
}
