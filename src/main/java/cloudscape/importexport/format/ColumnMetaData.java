/*
 * Describes a result whose columns are all text to JDBC callers. Each column reports VARCHAR, a
 * String class name, unknown nullability and zero precision and scale. Column names and display
 * widths come from the arrays handed to the constructor.
 */
package cloudscape.importexport.format;

import COM.telvarel.vti.VTIMetaDataTemplate;

import java.sql.SQLException;

/**
      This class is used to implement virtual meta data for VTI's
      in the import/export functionality.
*/

public class ColumnMetaData extends VTIMetaDataTemplate
{
    int             numberOfColumns;
    String[]    columnNames;
    String[]    columnTypes = null;
    int[]           columnConversions = null;
    int[]           columnWidths;

    public int getColumnCount() throws SQLException { return numberOfColumns; }
    /**
     * Column indexes are 1-based as in JDBC, so column 1 reads columnNames[0]. An index outside
     * 1..numberOfColumns throws ArrayIndexOutOfBoundsException.
     */
    public String getColumnName( int i ) throws SQLException { return columnNames[ i - 1 ]; }
    public int getColumnType( int i ) throws SQLException { return java.sql.Types.VARCHAR; }
    public String getColumnTypeName( int i ) throws SQLException { return null; }
    public int isNullable( int i ) throws SQLException { return columnNullableUnknown; }
    public int getPrecision( int i ) throws SQLException { return 0; }
    public int getScale( int i ) throws SQLException { return 0; }
    /**
     * Without a widths array, every column reports Integer.MAX_VALUE as its display size.
     */
    public int getColumnDisplaySize( int i ) throws SQLException
    { return columnWidths == null ? Integer.MAX_VALUE : columnWidths[ i - 1 ]; }
    public String getColumnClassName( int i ) throws SQLException { return "java.lang.String"; }

    public ColumnMetaData
    (
        int         numberOfColumns,
        String[]    columnNames,
        int[]       columnWidths
    )
    {
        this.numberOfColumns = numberOfColumns;
        this.columnNames = columnNames;
        this.columnWidths = columnWidths;
    }
}
