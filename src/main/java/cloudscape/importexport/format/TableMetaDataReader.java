/*
 * Runs a select of every column from a named entity over a JDBC connection, with the name placed
 * into the SQL text as given. It then records each column's name, type name and display size from
 * the result's metadata. Call getResultSet before the getters, since they return what it fills;
 * until then they return null and zero.
 */
package cloudscape.importexport.format;

import COM.telvarel.tools.ImportExportSQLException;

import c8e.e.ApplicationUI;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

public class TableMetaDataReader {
    private Connection         connection;
    String                     entityName;
    ResultSet                  rs;
    int                        columnCount;
    String[]                   columnNames;
    String[]                   columnTypes;
    int[]                      columnLengths;
    ApplicationUI			   appUI;

    public ResultSet getResultSet() throws Exception {
        // Clearing rs first means that a failed executeQuery leaves no result from an earlier call
        // in the field.
        rs = null;
        String sql = new StringBuffer("select * from ").append(entityName).
            toString();
        rs = connection.createStatement().executeQuery(sql);
        loadColumnMetaData();

        return rs;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public String[] getColumnDefinition() {
        return columnNames;
    }

    public String[] getColumnTypes() {
        return columnTypes;
    }

    public int[] getColumnLengths() {
        return columnLengths;
    }

    private void loadColumnMetaData() throws Exception {

        ResultSetMetaData rsmd = rs.getMetaData();
        columnCount = rsmd.getColumnCount();
        int colCount = columnCount;
        columnNames = new String[colCount];
        columnTypes = new String[colCount];
        columnLengths = new int[colCount];
        for (int i = 0; i < colCount; i++) {
            // A column of type OTHER stops loading with an error naming its 1-based position, so
            // the third column reports 3. Entries for earlier columns stay filled in the arrays.
            if (rsmd.getColumnType(i + 1) == java.sql.Types.OTHER) {
                throw ImportExportSQLException.nonSqlTypeColumn(i + 1, appUI);
            }
            columnNames[i] = rsmd.getColumnName(i + 1);
            columnTypes[i] = rsmd.getColumnTypeName(i + 1);
            columnLengths[i] = rsmd.getColumnDisplaySize(i + 1);
        }

    }

    // Public Constructor
    public TableMetaDataReader(Connection connection, String entityName, ApplicationUI appUI) {
        this.connection = connection;
        this.entityName = entityName;
        this.appUI = appUI;
    }
}
