package c8e.y;

/**
 * ResultDescription describes the result columns for a statement.
 *
 */
public interface ResultDescription {

    String getStatementType();

    int getColumnCount();

    /**
     * The position is counted in the same way truncateColumns counts leading columns.
     */
    ColumnDescriptor getColumnDescriptor(int position);

    /**
     * Get a ResultDescription built from a subset of the columns in this
     * ResultDescription.
     *
     * @param newColumnCount    number of columns to retain
     * @return  a new ResultDescription consisting of the specified number
     *      of leading columns from this ResultDescription
     */
    ResultDescription truncateColumns(int newColumnCount);
}
