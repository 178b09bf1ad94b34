package app.access;

/**
 * A column ordering describes a column in some data, and how the column
 * is ordered.
 * <p>
 * In this context, a column is described by its id.
 */
public interface ColumnOrdering
{
	/**
	 * Identifies the column by its id.
	 */
	int  getColumnId();
	/**
	 * False means the column is ordered descending.
	 */
	boolean  getIsAscending();
}
