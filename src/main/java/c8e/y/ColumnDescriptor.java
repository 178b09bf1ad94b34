package c8e.y;

import datatypes.NullableTypeDescriptor;

/**
 * A column descriptor describes the attribute of a column.
 *
 */
public interface ColumnDescriptor {

    /**
     * The type descriptor includes whether the column accepts null.
     */
    NullableTypeDescriptor getType();

    String getName();

    String getSchemaName();

    String getSourceTableName();

    int getColumnPosition();

    boolean isAutoincrement();
}
