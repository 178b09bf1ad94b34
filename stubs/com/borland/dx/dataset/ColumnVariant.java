// Stand-in for the DataExpress ColumnVariant: a cell value of a data set column, shown through the column's formatter.
package com.borland.dx.dataset;

public class ColumnVariant extends Variant {
    private final Column column;

    public ColumnVariant(Column column, Object value) {
        super(column.getDataType(), value);
        this.column = column;
    }

    public String toString() {
        return column.getFormatter().format(value);
    }
}
