// Stand-in for the DataExpress Column: name, SQL and Variant type, source table and display formatter of a data set column.
package com.borland.dx.dataset;

import com.borland.dx.text.VariantFormatter;

/**
 * Unlike DataExpress's Column, a bean with setters, this stub fixes every value when it is
 * constructed.
 */
public class Column {
    private final String columnName;
    private final int sqlType;
    private final int dataType;
    private final String schemaName, tableName;
    private final VariantFormatter formatter;

    public Column(String columnName, int sqlType, String schemaName, String tableName) {
        this.columnName = columnName;
        this.sqlType = sqlType;
        this.dataType = Variant.typeOf(sqlType);
        this.schemaName = schemaName;
        this.tableName = tableName;
        this.formatter = new VariantFormatter(dataType);
    }

    public String getColumnName() {
        return columnName;
    }

    public int getSqlType() {
        return sqlType;
    }

    public int getDataType() {
        return dataType;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getTableName() {
        return tableName;
    }

    public VariantFormatter getFormatter() {
        return formatter;
    }
}
