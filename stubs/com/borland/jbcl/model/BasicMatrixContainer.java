// Stand-in for the JBCL BasicMatrixContainer: a writable matrix model over an Object[][] (rows of items).
package com.borland.jbcl.model;

import com.borland.jb.util.EventMulticaster;

public class BasicMatrixContainer implements WritableMatrixModel {
    private Object[][] items = new Object[0][0];
    private int columnCount;
    private final EventMulticaster listeners = new EventMulticaster();
    private boolean events = true;

    public BasicMatrixContainer() {
    }

    public BasicMatrixContainer(Object[][] items) {
        setItems(items);
    }

    /**
     * An Object[][] is kept, not copied (rows reordered in it show after the next model event or setModel); a
     * narrower array (String[][]) is copied so that any item can be stored.
     */
    public void setItems(Object[][] items) {
        if (items != null && items.getClass() != Object[][].class) {
            Object[][] copy = new Object[items.length][];
            for (int r = 0; r < items.length; r++)
                copy[r] = java.util.Arrays.copyOf(items[r], items[r].length, Object[].class);
            items = copy;
        }
        this.items = items == null ? new Object[0][0] : items;
        columnCount = this.items.length > 0 ? this.items[0].length : 0;
        fire(MatrixModelEvent.STRUCTURE_CHANGED, null);
    }

    public Object[][] getItems() {
        return items;
    }

    public int getRowCount() {
        return items.length;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public Object get(int row, int column) {
        Object[] r = items[row];
        return column < r.length ? r[column] : null;
    }

    public MatrixLocation find(Object item) {
        for (int r = 0; r < items.length; r++)
            for (int c = 0; c < items[r].length; c++)
                if (item == null ? items[r][c] == null : item.equals(items[r][c]))
                    return new MatrixLocation(r, c);
        return null;
    }

    public boolean canSet(int row, int column, boolean startingEdit) {
        return row >= 0 && row < items.length && column >= 0 && column < columnCount;
    }

    public void set(int row, int column, Object item) {
        if (items[row].length < columnCount)
            items[row] = java.util.Arrays.copyOf(items[row], columnCount);
        items[row][column] = item;
        fire(MatrixModelEvent.ITEM_CHANGED, new MatrixLocation(row, column));
    }

    public void touched(int row, int column) {
    }

    public boolean isVariableRows() {
        return true;
    }

    public void addRow() {
        addRow(items.length);
    }

    public void addRow(int row) {
        Object[][] n = new Object[items.length + 1][];
        System.arraycopy(items, 0, n, 0, row);
        n[row] = new Object[columnCount];
        System.arraycopy(items, row, n, row + 1, items.length - row);
        items = n;
        fire(MatrixModelEvent.ROW_ADDED, new MatrixLocation(row, 0));
    }

    public void removeRow(int row) {
        Object[][] n = new Object[items.length - 1][];
        System.arraycopy(items, 0, n, 0, row);
        System.arraycopy(items, row + 1, n, row, items.length - row - 1);
        items = n;
        fire(MatrixModelEvent.ROW_REMOVED, new MatrixLocation(row, 0));
    }

    public void removeAllRows() {
        items = new Object[0][];
        fire(MatrixModelEvent.STRUCTURE_CHANGED, null);
    }

    public boolean isVariableColumns() {
        return true;
    }

    public void addColumn() {
        addColumn(columnCount);
    }

    public void addColumn(int column) {
        for (int r = 0; r < items.length; r++) {
            Object[] n = new Object[columnCount + 1];
            System.arraycopy(items[r], 0, n, 0, column);
            System.arraycopy(items[r], column, n, column + 1, columnCount - column);
            items[r] = n;
        }
        columnCount++;
        fire(MatrixModelEvent.COLUMN_ADDED, new MatrixLocation(0, column));
    }

    public void removeColumn(int column) {
        for (int r = 0; r < items.length; r++) {
            Object[] n = new Object[columnCount - 1];
            System.arraycopy(items[r], 0, n, 0, column);
            System.arraycopy(items[r], column + 1, n, column, columnCount - column - 1);
            items[r] = n;
        }
        columnCount--;
        fire(MatrixModelEvent.COLUMN_REMOVED, new MatrixLocation(0, column));
    }

    public void removeAllColumns() {
        for (int r = 0; r < items.length; r++)
            items[r] = new Object[0];
        columnCount = 0;
        fire(MatrixModelEvent.STRUCTURE_CHANGED, null);
    }

    public void enableModelEvents(boolean enable) {
        if (enable && !events) {
            events = true;
            fire(MatrixModelEvent.STRUCTURE_CHANGED, null);
        }
        events = enable;
    }

    public void addModelListener(MatrixModelListener listener) {
        listeners.add(listener);
    }

    public void removeModelListener(MatrixModelListener listener) {
        listeners.remove(listener);
    }

    private void fire(int change, MatrixLocation location) {
        if (events && listeners.hasListeners())
            listeners.dispatch(new MatrixModelEvent(this, change, location));
    }
}
