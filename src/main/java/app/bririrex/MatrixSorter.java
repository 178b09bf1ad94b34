/*
 * Sorts the rows of a BasicMatrixContainer by the text form of one column. The constructor stores
 * the container's items array as rows, together with its row and column counts. RowSorter receives
 * this instance and sorts the index range 0 to rowCount - 1. invokeCompare exposes the private row
 * comparison to other classes in the package, and swapRows exchanges whole rows.
 */
package app.bririrex;

import com.borland.jbcl.model.BasicMatrixContainer;

public class MatrixSorter
{

    public Object[][] rows;
    private int rowCount;
    private int columnCount;
    /**
     * Index of the column compareRowsAt compares; it defaults to 0 and must be set before sortRows
     * is called.
     */
    public int sortByCol;
    private RowSorter sorter;
    private final SortableGrid owner;

    public final Object get(int row, int col)
    {
        return rows[row][col];
    }

    public final void set(int row, int col, Object vector)
    {
        rows[row][col] = vector;
    }

    public final Object[] getRow(int row)
    {
        return rows[row];
    }

    public final Object[] getCol(int col)
    {
        Object[] ret = new Object[rowCount];
        for (int row = 0; row < rowCount; row++)
            ret[row] = rows[row][col];
        return ret;
    }

    /**
     * Swaps the row array references instead of copying cells, so each row keeps all of its
     * columns together.
     */
    public final void swapRows(int row, int row2)
    {
        Object[] temp = this.rows[row];
        this.rows[row] = this.rows[row2];
        this.rows[row2] = temp;
    }

    private final int compareRowsAt(int row, int row2)
    {
        // Null cells sort before non-null ones, and two nulls compare equal.
        int col = sortByCol;
        if (rows[row][col] == null && rows[row2][col] != null)
            return -1;
        else if (rows[row][col] != null && rows[row2][col] == null)
            return 1;
        else if (rows[row][col] == null && rows[row2][col] == null)
            return 0;

        // Values are compared by their toString text, so numbers sort by their characters: "10"
        // comes before "9".
        if (rows[row][col].toString().compareTo(rows[row2][col].toString()) > 0)
            return 1;
        else if (rows[row][col].toString().compareTo(rows[row2][col].toString()) < 0)
            return -1;
        else
            return 0;
    }

    public final String toString()
    {
        StringBuffer s = new StringBuffer();
        for (int row = 0; row < rowCount; row++)
        {
            for (int col = 0; col < columnCount; col++)
                s.append(String.valueOf(this.get(row, col)));
            s.append("\n");
        }
        return s.toString();
    }

    public final void sortRows()
    {
        // With zero rows the range passed is 0 to -1.
        sorter.sort(0, rowCount - 1);
    }

    /**
     * A static bridge that lets package classes such as RowSorter call the private compareRowsAt.
     */
    static int invokeCompare(MatrixSorter matrixSorter, int row, int row2)
    {
        return matrixSorter.compareRowsAt(row, row2);
    }



    public MatrixSorter(SortableGrid grid, BasicMatrixContainer matrix)
    {
        owner = grid;
        sortByCol = 0;
        sorter = new RowSorter(this);
        // Cells are then read as rows[row][col], with the row index first.
        rows = (Object[][])(Object[][])matrix.getItems();
        rowCount = matrix.getRowCount();
        columnCount = matrix.getColumnCount();
    }
}
