package app.access;

import c8e.error.DatabaseException;

/**
 * IndexRowStore is an interface used by the sorter to handle rows.
 */
public interface IndexRowStore
{

	/**
	 * Insert a row with a key that is not a duplicate.
	 *
	 * @param row				The row to insert.
	 *
	 * @exception DatabaseException		Thrown on database error
	 */
	Object[] insertNonDuplicateKey(Object[] row)
		 throws DatabaseException;

	/**
	 * Insert a row with a key that is a duplicate.
	 *
	 * @param insertRow				The row to insert.
	 * @param sourceRow				The row already present.
	 *
	 * @exception DatabaseException		Thrown on database error
	 */
	Object[] insertDuplicateKey(Object[] insertRow, Object[] sourceRow)
		 throws DatabaseException;

	/**
	  * Add a row to the free list.
	  */
	void addToFreeList(Object[] row, int maxFreeListSize);

	/**
	 * Get a clone of the row array.
	 *
	 * @return The array cloned.
	 *
	 * @exception DatabaseException		Thrown on database error
	 */
	Object[] getArrayClone()
		 throws DatabaseException;
}
