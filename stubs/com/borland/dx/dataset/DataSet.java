// Stand-in for the DataExpress DataSet: rows of column values held in memory, shown to a grid as a writable
// matrix model of ColumnVariants; edits, inserts and deletes are recorded until saved (see QueryDataSet).
package com.borland.dx.dataset;

import com.borland.jb.util.EventMulticaster;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixModelEvent;
import com.borland.jbcl.model.MatrixModelListener;
import com.borland.jbcl.model.WritableMatrixModel;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JOptionPane;

public abstract class DataSet implements WritableMatrixModel {
    /** The text of a value that does not parse for its column. */
    public static final String INVALID_VALUE = "Missing or invalid characters in field";

    /** One row: current values, and the values as loaded (null for an inserted row). */
    protected static class Row {
        public Object[] values;
        public Object[] original;

        Row(Object[] values, Object[] original) {
            this.values = values;
            this.original = original;
        }

        public boolean isChanged() {
            return original == null || !Objects.deepEquals(values, original);
        }
    }

    protected List<Column> columns = new ArrayList<>();
    protected List<Row> rows = new ArrayList<>();
    protected List<Object[]> deletedRows = new ArrayList<>();
    protected int currentRow = -1;
    protected boolean readOnly;
    protected boolean displayErrors = true;
    private boolean modelEvents = true;
    private final EventMulticaster modelListeners = new EventMulticaster();
    private final List<AccessListener> accessListeners = new CopyOnWriteArrayList<>();
    private final List<LoadListener> loadListeners = new CopyOnWriteArrayList<>();
    private final List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();

    public abstract void saveChanges() throws DataSetException;

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public Column getColumn(int column) {
        return columns.get(column);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setDisplayErrors(boolean displayErrors) {
        this.displayErrors = displayErrors;
    }

    public int getRow() {
        return currentRow;
    }

    public void goToRow(int row) {
        if (row >= 0 && row < rows.size())
            currentRow = row;
    }

    /** True when there are inserted, changed or deleted rows not yet saved. */
    public boolean isModified() {
        if (!deletedRows.isEmpty())
            return true;
        for (Row r : rows)
            if (r.isChanged())
                return true;
        return false;
    }

    /** Replaces all rows and clears pending changes. */
    protected void load(List<Column> newColumns, List<Object[]> values) {
        columns = newColumns;
        rows = new ArrayList<>(values.size());
        for (Object[] v : values)
            rows.add(new Row(v, v.clone()));
        deletedRows.clear();
        currentRow = rows.isEmpty() ? -1 : 0;
        fireModel(MatrixModelEvent.STRUCTURE_CHANGED, null);
    }

    // --- matrix model -------------------------------------------------------------------------

    public Object get(int row, int column) {
        return new ColumnVariant(columns.get(column), rows.get(row).values[column]);
    }

    public MatrixLocation find(Object item) {
        Object v = item instanceof Variant ? ((Variant) item).getObject() : item;
        for (int r = 0; r < rows.size(); r++)
            for (int c = 0; c < columns.size(); c++)
                if (Objects.deepEquals(v, rows.get(r).values[c]))
                    return new MatrixLocation(r, c);
        return null;
    }

    public boolean canSet(int row, int column, boolean startingEdit) {
        return !readOnly && row >= 0 && row < rows.size() && column >= 0 && column < columns.size();
    }

    /** Text is parsed for the column's type (IllegalArgumentException INVALID_VALUE when it does not fit). */
    public void set(int row, int column, Object value) {
        if (readOnly)
            throw new IllegalStateException("read only");
        Object[] values = rows.get(row).values;
        Object v = value instanceof Variant ? ((Variant) value).getObject() : value;
        if (v instanceof String && columns.get(column).getDataType() != Variant.STRING) {
            try {
                v = columns.get(column).getFormatter().parse((String) v);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException(INVALID_VALUE, e);
            }
        }
        currentRow = row;
        if (Objects.deepEquals(v, values[column]))
            return;
        values[column] = v;
        fireModel(MatrixModelEvent.ITEM_CHANGED, new MatrixLocation(row, column));
    }

    public void touched(int row, int column) {
        goToRow(row);
    }

    /** Adds an empty row before (or after) the current row and makes it current. */
    public void insertRow(boolean before) throws DataSetException {
        checkWritable();
        int at = currentRow < 0 ? (before ? 0 : rows.size()) : before ? currentRow : currentRow + 1;
        rows.add(at, new Row(new Object[columns.size()], null));
        currentRow = at;
        fireModel(MatrixModelEvent.ROW_ADDED, new MatrixLocation(at, 0));
    }

    /** Deletes the current row; a loaded row is remembered for saveChanges. */
    public void deleteRow() throws DataSetException {
        checkWritable();
        if (currentRow < 0 || currentRow >= rows.size())
            return;
        Row r = rows.remove(currentRow);
        if (r.original != null)
            deletedRows.add(r.original);
        int removed = currentRow;
        currentRow = Math.min(currentRow, rows.size() - 1);
        fireModel(MatrixModelEvent.ROW_REMOVED, new MatrixLocation(removed, 0));
    }

    private void checkWritable() throws DataSetException {
        if (readOnly)
            throw new DataSetException(DataSetException.READ_ONLY, "read only", null);
    }

    public boolean isVariableRows() {
        return !readOnly;
    }

    public void addRow() {
        addRow(rows.size());
    }

    public void addRow(int row) {
        currentRow = row - 1;
        try {
            insertRow(false);
        } catch (DataSetException e) {
            throw new IllegalStateException(e);
        }
    }

    public void removeRow(int row) {
        currentRow = row;
        try {
            deleteRow();
        } catch (DataSetException e) {
            throw new IllegalStateException(e);
        }
    }

    public void removeAllRows() {
        while (!rows.isEmpty())
            removeRow(rows.size() - 1);
    }

    public boolean isVariableColumns() {
        return false;
    }

    public void addColumn() {
        throw new UnsupportedOperationException();
    }

    public void addColumn(int column) {
        throw new UnsupportedOperationException();
    }

    public void removeColumn(int column) {
        throw new UnsupportedOperationException();
    }

    public void removeAllColumns() {
        throw new UnsupportedOperationException();
    }

    /** Reorders the rows in memory by one column (nulls first); no change is recorded. */
    public void sortRows(int column, boolean ascending) {
        Comparator<Row> cmp = (a, b) -> compare(a.values[column], b.values[column]);
        rows.sort(ascending ? cmp : cmp.reversed());
        fireModel(MatrixModelEvent.STRUCTURE_CHANGED, null);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null)
            return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Comparable && a.getClass() == b.getClass())
            return ((Comparable<Object>) a).compareTo(b);
        return a.toString().compareTo(b.toString());
    }

    // --- events -------------------------------------------------------------------------------

    public void enableModelEvents(boolean enable) {
        modelEvents = enable;
    }

    public void addModelListener(MatrixModelListener listener) {
        modelListeners.add(listener);
    }

    public void removeModelListener(MatrixModelListener listener) {
        modelListeners.remove(listener);
    }

    protected void fireModel(int change, MatrixLocation location) {
        if (modelEvents)
            modelListeners.dispatch(new MatrixModelEvent(this, change, location));
    }

    public void addAccessListener(AccessListener l) {
        accessListeners.add(l);
    }

    public void addLoadListener(LoadListener l) {
        loadListeners.add(l);
    }

    public void addStatusListener(StatusListener l) {
        statusListeners.add(l);
    }

    protected void fireAccess(int reason) {
        AccessEvent e = new AccessEvent(this, reason);
        for (AccessListener l : accessListeners)
            l.accessChange(e);
    }

    protected void fireLoaded() {
        LoadEvent e = new LoadEvent(this);
        for (LoadListener l : loadListeners)
            l.dataLoaded(e);
    }

    /** Sends a status message; an EDIT_ERROR is also shown in a dialog when displayErrors is on. */
    public void fireStatus(int code, String message) {
        StatusEvent e = new StatusEvent(this, code, message);
        for (StatusListener l : statusListeners)
            l.statusMessage(e);
        if (code == StatusEvent.EDIT_ERROR && displayErrors && !GraphicsEnvironment.isHeadless())
            JOptionPane.showMessageDialog(null, message, null, JOptionPane.ERROR_MESSAGE);
    }
}
