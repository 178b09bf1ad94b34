/*
 * Creates sorts named by a long id. The same id is later passed to open them for insertion,
 * scanning or reading as a row source, and to drop them. Cost controllers are opened separately
 * from Properties.
 */
package app.access;

import c8e.error.DatabaseException;

import java.util.Properties;

public interface SortFactory
{         
	/**
	 * dropSort, openSortScan and openSortRowSource take the returned id.
	 */
	long createSort(Properties implParameters,
							   Object[] templateRow,
							   ColumnOrdering[] order,
							   IndexRowStore  row_stor,
							   boolean  dupsOnInsert,
							   long  estimatedRows,
							   int   estimatedRowSize)
		 throws DatabaseException;
	
	void dropSort(long sort_id)
		 throws DatabaseException;

	SortController openSort(long verifyId)
		 throws DatabaseException;
	
	SortScan openSortScan(long sort_id)
		 throws DatabaseException;
	
	SortRowSource openSortRowSource(long sort_id)
		 throws DatabaseException;
	
	SortCostController openSortCostController(Properties implParameters)
		 throws DatabaseException;
}
