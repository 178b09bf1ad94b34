// Stand-in for the JBCL WritableMatrixModel: a MatrixModel whose items, rows and columns can be changed.
package com.borland.jbcl.model;

public interface WritableMatrixModel extends MatrixModel {
    boolean canSet(int row, int column, boolean startingEdit);

    void set(int row, int column, Object item);

    void touched(int row, int column);

    boolean isVariableRows();

    void addRow();

    void addRow(int row);

    void removeRow(int row);

    void removeAllRows();

    boolean isVariableColumns();

    void addColumn();

    void addColumn(int column);

    void removeColumn(int column);

    void removeAllColumns();

    void enableModelEvents(boolean enable);
}
