// Stand-in for the DataExpress QueryDataSet: loads a query's rows over JDBC (up to maxRows) and writes inserted,
// changed and deleted rows back to the source table, keyed on its primary or unique key.
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.AccessEvent;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.StatusEvent;
import com.borland.dx.dataset.Variant;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class QueryDataSet extends DataSet {
    private QueryDescriptor query;
    private int maxRows = -1;

    public void setQuery(QueryDescriptor query) {
        this.query = query;
    }

    /** At most this many rows are loaded; 0 or -1 loads all. */
    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    private Connection connection() throws DataSetException {
        Connection con = query == null || query.getDatabase() == null ? null : query.getDatabase().getJdbcConnection();
        if (con == null)
            throw new DataSetException(DataSetException.SQL_ERROR, "no connection", null);
        return con;
    }

    /** Runs the query and loads its rows, dropping unsaved changes; AccessEvent START before, END after, then LoadEvent. */
    public void executeQuery() throws DataSetException {
        fireAccess(AccessEvent.START);
        try {
            Connection con = connection();
            List<Column> cols = new ArrayList<>();
            List<Object[]> values = new ArrayList<>();
            try (PreparedStatement st = con.prepareStatement(query.getQueryString())) {
                if (query.getParameters() instanceof Object[]) {
                    Object[] params = (Object[]) query.getParameters();
                    for (int i = 0; i < params.length; i++)
                        st.setObject(i + 1, params[i]);
                }
                st.setMaxRows(Math.max(maxRows, 0));
                try (ResultSet rs = st.executeQuery()) {
                    ResultSetMetaData md = rs.getMetaData();
                    for (int i = 1; i <= md.getColumnCount(); i++)
                        cols.add(new Column(md.getColumnName(i), md.getColumnType(i), md.getSchemaName(i), md.getTableName(i)));
                    while (rs.next()) {
                        Object[] row = new Object[cols.size()];
                        for (int i = 0; i < row.length; i++)
                            row[i] = read(rs, i + 1, cols.get(i).getDataType());
                        values.add(row);
                    }
                }
                reportWarnings(st.getWarnings());
            }
            load(sameColumns(cols) ? columns : cols, values);
        } catch (SQLException e) {
            throw new DataSetException(DataSetException.SQL_ERROR, e.getMessage(), e);
        } finally {
            fireAccess(AccessEvent.END);
        }
        fireLoaded();
    }

    public void refresh() throws DataSetException {
        executeQuery();
    }

    /** Drops all rows, columns and unsaved changes. */
    public void close() throws DataSetException {
        load(new ArrayList<>(), new ArrayList<>());
    }

    /** Keeps the existing Column objects (and their display patterns) when a reload returns the same columns. */
    private boolean sameColumns(List<Column> cols) {
        if (cols.size() != columns.size())
            return false;
        for (int i = 0; i < cols.size(); i++)
            if (!cols.get(i).getColumnName().equals(columns.get(i).getColumnName()) || cols.get(i).getSqlType() != columns.get(i).getSqlType())
                return false;
        return true;
    }

    private static Object read(ResultSet rs, int i, int type) throws SQLException {
        if (type == Variant.STRING)
            return rs.getString(i);
        if (type == Variant.INPUTSTREAM) {
            try (InputStream in = rs.getBinaryStream(i)) {
                return in == null ? null : in.readAllBytes();
            } catch (java.io.IOException e) {
                throw new SQLException(e);
            }
        }
        return rs.getObject(i);
    }

    private void reportWarnings(SQLWarning w) {
        for (; w != null; w = w.getNextWarning())
            fireStatus(StatusEvent.INFO, w.getMessage());
    }

    /**
     * Writes deletes, updates and inserts in one transaction. Updates and deletes find their row by the table's
     * primary key (else a unique index); without one, DataSetException NO_ROW_ID (37).
     */
    public void saveChanges() throws DataSetException {
        if (!isModified())
            return;
        Connection con = connection();
        Column first = columns.get(0);
        String schema = first.getSchemaName();
        String table = (schema == null || schema.isEmpty() ? "" : quote(schema) + ".") + quote(first.getTableName());
        boolean needsKey = !deletedRows.isEmpty();
        for (Row r : rows)
            needsKey |= r.original != null && r.isChanged();
        try {
            int[] key = needsKey ? findKey(con, first.getSchemaName(), first.getTableName()) : new int[0];
            boolean autoCommit = con.getAutoCommit();
            con.setAutoCommit(false);
            try {
                for (Object[] old : deletedRows)
                    run(con, "DELETE FROM " + table, new ArrayList<>(), key, old);
                for (Row r : rows) {
                    if (r.original == null || !r.isChanged())
                        continue;
                    StringBuilder sql = new StringBuilder("UPDATE ").append(table).append(" SET ");
                    List<Integer> set = new ArrayList<>();
                    for (int c = 0; c < columns.size(); c++)
                        if (!Objects.deepEquals(r.values[c], r.original[c])) {
                            sql.append(set.isEmpty() ? "" : ", ").append(quote(columns.get(c).getColumnName())).append(" = ?");
                            set.add(c);
                        }
                    run(con, sql.toString(), set, key, r);
                }
                for (Row r : rows) {
                    if (r.original != null)
                        continue;
                    List<Integer> set = new ArrayList<>();
                    for (int c = 0; c < columns.size(); c++)
                        if (r.values[c] != null)
                            set.add(c);
                    if (set.isEmpty())
                        for (int c = 0; c < columns.size(); c++)
                            set.add(c);
                    StringBuilder names = new StringBuilder(), marks = new StringBuilder();
                    for (int c : set) {
                        names.append(names.length() == 0 ? "" : ", ").append(quote(columns.get(c).getColumnName()));
                        marks.append(marks.length() == 0 ? "?" : ", ?");
                    }
                    try (PreparedStatement ps = con.prepareStatement("INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")")) {
                        int p = 1;
                        for (int c : set)
                            bind(ps, p++, r.values[c], columns.get(c).getSqlType());
                        ps.executeUpdate();
                    }
                }
                con.commit();
            } catch (SQLException e) {
                con.rollback();
                throw e;
            } finally {
                con.setAutoCommit(autoCommit);
            }
        } catch (SQLException e) {
            throw new DataSetException(DataSetException.SQL_ERROR, e.getMessage(), e);
        }
        deletedRows.clear();
        for (Row r : rows)
            r.original = r.values.clone();
    }

    /** Runs "sql WHERE key columns match", binding the set columns' new values first. */
    private void run(Connection con, String sql, List<Integer> set, int[] key, Object rowOrOld) throws SQLException {
        Object[] values = rowOrOld instanceof Row ? ((Row) rowOrOld).values : (Object[]) rowOrOld;
        Object[] old = rowOrOld instanceof Row ? ((Row) rowOrOld).original : (Object[]) rowOrOld;
        StringBuilder where = new StringBuilder();
        for (int k : key)
            where.append(where.length() == 0 ? " WHERE " : " AND ").append(quote(columns.get(k).getColumnName()))
                 .append(old[k] == null ? " IS NULL" : " = ?");
        try (PreparedStatement ps = con.prepareStatement(sql + where)) {
            int p = 1;
            for (int c : set)
                bind(ps, p++, values[c], columns.get(c).getSqlType());
            for (int k : key)
                if (old[k] != null)
                    bind(ps, p++, old[k], columns.get(k).getSqlType());
            ps.executeUpdate();
        }
    }

    private static void bind(PreparedStatement ps, int index, Object value, int sqlType) throws SQLException {
        if (value == null)
            ps.setNull(index, sqlType);
        else if (value instanceof byte[])
            ps.setBytes(index, (byte[]) value);
        else
            ps.setObject(index, value);
    }

    /** Column indexes of the primary key, else of the first unique index wholly in this data set. */
    private int[] findKey(Connection con, String schema, String table) throws SQLException, DataSetException {
        DatabaseMetaData md = con.getMetaData();
        if (table != null && !table.isEmpty()) {
            TreeMap<Short, String> pk = new TreeMap<>();
            try (ResultSet rs = md.getPrimaryKeys(null, schema, table)) {
                while (rs.next())
                    pk.put(rs.getShort("KEY_SEQ"), rs.getString("COLUMN_NAME"));
            }
            int[] key = indexes(new ArrayList<>(pk.values()));
            if (key != null)
                return key;
            Map<String, List<String>> unique = new LinkedHashMap<>();
            try (ResultSet rs = md.getIndexInfo(null, schema, table, true, false)) {
                while (rs.next())
                    if (rs.getString("COLUMN_NAME") != null)
                        unique.computeIfAbsent(rs.getString("INDEX_NAME"), k -> new ArrayList<>()).add(rs.getString("COLUMN_NAME"));
            }
            for (List<String> names : unique.values())
                if ((key = indexes(names)) != null)
                    return key;
        }
        throw new DataSetException(DataSetException.NO_ROW_ID, "no unique row id", null);
    }

    private int[] indexes(List<String> names) {
        if (names.isEmpty())
            return null;
        int[] key = new int[names.size()];
        for (int i = 0; i < key.length; i++) {
            key[i] = -1;
            for (int c = 0; c < columns.size(); c++)
                if (columns.get(c).getColumnName().equals(names.get(i)))
                    key[i] = c;
            if (key[i] < 0)
                return null;
        }
        return key;
    }

    private static String quote(String name) {
        return "\"" + (name == null ? "" : name.replace("\"", "\"\"")) + "\"";
    }
}
