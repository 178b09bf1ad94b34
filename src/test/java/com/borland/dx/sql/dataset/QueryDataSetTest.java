package com.borland.dx.sql.dataset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.borland.dx.dataset.DataSetException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class QueryDataSetTest {
    private Connection con;

    @Before
    public void setUp() throws Exception {
        con = DriverManager.getConnection("jdbc:derby:memory:qdstest;create=true");
        try (Statement st = con.createStatement()) {
            st.execute("create table t (id int primary key, name varchar(20), n int)");
            st.execute("insert into t values (1, 'a', 10), (2, 'b', 20), (3, 'c', 30)");
            st.execute("create table nokey (name varchar(20))");
            st.execute("insert into nokey values ('x')");
        }
    }

    @After
    public void tearDown() throws Exception {
        try (Statement st = con.createStatement()) {
            st.execute("drop table t");
            st.execute("drop table nokey");
        }
        con.close();
    }

    private QueryDataSet open(String sql, int maxRows) throws DataSetException {
        Database db = new Database();
        db.setJdbcConnection(con);
        QueryDataSet ds = new QueryDataSet();
        ds.setQuery(new QueryDescriptor(db, sql, null, false, 0));
        ds.setMaxRows(maxRows);
        ds.executeQuery();
        return ds;
    }

    private List<String> rows() throws Exception {
        List<String> out = new ArrayList<>();
        try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery("select id, name, n from t order by id")) {
            while (rs.next())
                out.add(rs.getInt(1) + ":" + rs.getString(2) + ":" + rs.getObject(3));
        }
        return out;
    }

    @Test
    public void loadsUpToMaxRowsAndFiresAccessThenLoad() throws Exception {
        QueryDataSet ds = open("select * from t order by id", 2);
        assertEquals(2, ds.getRowCount());
        assertEquals("NAME", ds.getColumn(1).getColumnName());
        List<String> events = new ArrayList<>();
        ds.addAccessListener(e -> events.add("access" + e.getReason() + "/" + ds.getRowCount()));
        ds.addLoadListener(e -> events.add("load"));
        ds.setMaxRows(-1);
        ds.refresh();
        assertEquals(3, ds.getRowCount());
        assertEquals("[access7/2, access8/3, load]", events.toString());
    }

    @Test
    public void saveChangesWritesEditsInsertsAndDeletes() throws Exception {
        QueryDataSet ds = open("select * from t order by id", -1);
        ds.set(0, 1, "changed");
        ds.set(1, 2, "25");
        ds.goToRow(2);
        ds.deleteRow();
        ds.insertRow(false);
        ds.set(ds.getRow(), 0, "4");
        ds.set(ds.getRow(), 1, "d");
        try {
            ds.set(0, 2, "not a number");
            fail("invalid number accepted");
        } catch (IllegalArgumentException expected) {
        }
        ds.saveChanges();
        assertEquals("[1:changed:10, 2:b:25, 4:d:null]", rows().toString());
        assertTrue(!ds.isModified());
    }

    @Test
    public void tableWithoutKeyCannotBeUpdated() throws Exception {
        QueryDataSet ds = open("select * from nokey", -1);
        ds.set(0, 0, "y");
        try {
            ds.saveChanges();
            fail("saved without a row key");
        } catch (DataSetException e) {
            assertEquals(37, e.getErrorCode());
        }
    }
}
