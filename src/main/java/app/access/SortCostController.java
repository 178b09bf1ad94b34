/*
 * Computes a double sort-cost estimate from a row template, the column ordering, the input size
 * and a row limit.
 */
package app.access;

import c8e.error.DatabaseException;

/**
 * Estimates the cost of a sort.
 */
public interface SortCostController
{
	double getSortCost(Object[] sortTemplateRow,
					ColumnOrdering[] order,
					boolean alreadyInOrder,
					long estimatedInputRows,
					long estimatedRowWidth,
					int  maxRowsRequiredBySort)
		throws DatabaseException;

    public void close();
}
