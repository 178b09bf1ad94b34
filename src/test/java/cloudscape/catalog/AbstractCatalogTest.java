/*
 * Builds one database once per class with plain JDBC, then opens it as a Database wired to an
 * AbstractCatalog and checks what the catalog reads back. The database holds two tables linked by
 * a foreign key, an index, five extra tables, a view and a trigger. The static dir, db and catalog
 * are shared by every test, and close releases the catalog after the last one. One test opens a
 * second Database on a catalog subclass whose per-table column and key readers throw, so it fails
 * if those are fetched table by table.
 */
package cloudscape.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.domain.Column;
import app.domain.ColumnHolder;
import app.domain.Database;
import app.domain.Index;
import app.domain.Schema;
import app.domain.Table;
import app.domain.Trigger;
import app.domain.View;
import app.support.JdbcUrl;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Opens a database made through the engine driver (jdbc:cloudscape:) with the program's own
 * catalog connection and reads each kind of object back from the catalog statements.
 */
public class AbstractCatalogTest {

    /**
     * Holds the database "shop". Both makeDatabase and open build paths from it, so open needs
     * makeDatabase to have run first.
     */
    static File dir;
    static Database db;
    static AbstractCatalog catalog;

    @BeforeClass
    public static void makeDatabase() throws Exception {
        dir = Files.createTempDirectory("catalogtest").toFile();
        // The URL is the driver's prefix plus the absolute path; ";create=true" is added only for
        // this first connection, so the catalog later opens the existing database.
        String url = JdbcUrl.URL_PREFIX_CL + new File(dir, "shop").getAbsolutePath();
        Class.forName(JdbcUrl.DRIVER_CL);

        Connection con = DriverManager.getConnection(url + ";create=true");
        Statement s = con.createStatement();
        // PARENT carries each column feature the tests read back: a default on NAME, the named
        // check QTY_POSITIVE and a named unique constraint. Its four columns are what
        // tablesAndViewsWithTheirColumns counts.
        s.execute("CREATE TABLE PARENT (ID INT NOT NULL PRIMARY KEY, NAME VARCHAR(20) DEFAULT 'none', "
            + "QTY INT CONSTRAINT QTY_POSITIVE CHECK (QTY > 0), CODE CHAR(4) CONSTRAINT CODE_UNIQUE UNIQUE)");
        s.execute("CREATE TABLE CHILD (ID INT NOT NULL, PARENT_ID INT, "
            + "CONSTRAINT CHILD_PK PRIMARY KEY (ID), "
            + "CONSTRAINT CHILD_PARENT FOREIGN KEY (PARENT_ID) REFERENCES PARENT (ID))");
        // The index lists PARENT_ID before ID, the reverse of the table's order, and
        // indexesWithTheirColumns expects them back in index order.
        s.execute("CREATE INDEX CHILD_BY_PARENT ON CHILD (PARENT_ID, ID)");
        // Makes EXTRA0 to EXTRA4, each with a third column named after its number (EXTRA3 has C3),
        // so the one-pass test can tell whether columns land on the right table.
        for (int i = 0; i < 5; i++)
            s.execute("CREATE TABLE EXTRA" + i + " (A INT, B INT, C" + i + " INT)");
        s.execute("CREATE VIEW PARENT_NAMES AS SELECT ID, NAME FROM PARENT");
        s.execute("CREATE TRIGGER PARENT_GONE AFTER DELETE ON PARENT FOR EACH STATEMENT "
            + "DELETE FROM CHILD WHERE PARENT_ID IS NULL");
        // The plain connection is closed before the catalog opens its own on the same database.
        s.close();
        con.close();

        catalog = new AbstractCatalog();
        db = open(catalog);
    }

    /**
     * Wires a fresh Database and the given catalog both ways: the database gets its connection and
     * the catalog gets the database selected.
     */
    static Database open(AbstractCatalog connection) throws Exception {
        Database database = new Database();
        database.setName(new File(dir, "shop").getAbsolutePath());
        database.connectionURL = JdbcUrl.URL_PREFIX_CL + database.getName();
        database.connSource = new JdbcUrl();
        database.connSource.setDriver(JdbcUrl.DRIVER_CL);
        database.setDomainConnection(connection);
        connection.setSelectedDatabase(database);
        return database;
    }

    @AfterClass
    public static void close() {
        // The catalog is null if makeDatabase failed before creating it.
        if (catalog != null)
            catalog.close();
    }

    /**
     * Exact-name search; a missing table fails the test with the list of tables found.
     */
    private static Table table(String name) {
        Vector tables = db.getTables();
        for (int i = 0; i < tables.size(); i++) {
            Table t = (Table)tables.elementAt(i);
            if (t.getName().equals(name))
                return t;
        }
        throw new AssertionError("no table " + name + " in " + tables);
    }

    /**
     * Same search for any vector of Domain objects; the error message lists what the vector held.
     */
    private static Object named(Vector v, String name) {
        for (int i = 0; i < v.size(); i++) {
            if (((app.domain.Domain)v.elementAt(i)).getName().equals(name))
                return v.elementAt(i);
        }
        throw new AssertionError("no " + name + " in " + v);
    }

    @Test
    public void schemasComeFromTheCatalog() {
        // The APP schema must come with an id, and no schema named CVSYS may be listed.
        Vector schemas = catalog.getSchemas();
        Schema app = (Schema)named(schemas, "APP");
        assertNotNull(app.getId());
        for (int i = 0; i < schemas.size(); i++)
            assertFalse("driver schema listed", "CVSYS".equals(((Schema)schemas.elementAt(i)).getName()));
    }

    @Test
    public void tablesAndViewsWithTheirColumns() {
        Table parent = table("PARENT");
        assertEquals("APP", parent.getSchemaName());
        Vector columns = parent.getColumns();
        // Four columns: ID, NAME, QTY and CODE.
        assertEquals(4, columns.size());
        Column name = (Column)named(columns, "NAME");
        assertEquals("VARCHAR", name.getType());
        // Checked by containment, so the quotes kept around 'none' do not matter.
        assertTrue(name.getDefaultValue(), name.getDefaultValue().indexOf("none") >= 0);

        View view = (View)named(db.getViews(), "PARENT_NAMES");
        // Upper-cased and matched by containment, so the CREATE VIEW prefix and the letter case do
        // not matter.
        assertTrue(view.getDefinition(), view.getDefinition().toUpperCase().indexOf("SELECT ID, NAME FROM PARENT") >= 0);
        Vector viewColumns = catalog.getViewColumns(view);
        // The view's two columns are ID and NAME.
        assertEquals(2, viewColumns.size());
    }

    @Test
    public void indexesWithTheirColumns() {
        Table child = table("CHILD");
        Index index = (Index)named(child.getIndexes(), "CHILD_BY_PARENT");
        // A non-unique index gives an empty unique string.
        assertEquals("", index.getUniqueString());
        Vector cols = index.getColumnObjects();
        assertEquals(2, cols.size());
        assertEquals("PARENT_ID", ((Column)cols.elementAt(0)).getName());
        assertEquals("ID", ((Column)cols.elementAt(1)).getName());
    }

    @Test
    public void loadAllReadsTheWholeCatalogInOnePass() throws Exception {
        AbstractCatalog single = new AbstractCatalog() {
            public Vector getColumns(ColumnHolder holder) {
                throw new AssertionError("columns of " + holder.getName() + " not loaded in one pass");
            }
            public Vector getKeys(Table t) {
                throw new AssertionError("keys of " + t.getName() + " not loaded in one pass");
            }
        };
        Database whole = open(single);
        try {
            // The tables are listed first, then the four loadAll calls fill them; if getColumns or
            // getKeys were reached on the way, they would throw.
            whole.getTables();
            whole.loadAllColumns();
            whole.loadAllKeys();
            whole.loadAllChecks();
            whole.loadAllIndexes();
            Vector tables = whole.getTables();
            // Seven tables: PARENT, CHILD and EXTRA0 to EXTRA4; the view is not among them.
            assertEquals(7, tables.size());
            for (int i = 0; i < tables.size(); i++) {
                Table t = (Table)tables.elementAt(i);
                if (t.getName().startsWith("EXTRA"))
                    assertEquals("C" + t.getName().substring(5), ((Column)t.getColumns().elementAt(2)).getName());
            }
            Table child = (Table)named(tables, "CHILD");
            assertEquals(2, child.getColumns().size());
            // named throws when the name is absent, so these lines assert that the foreign key,
            // the index and the check were loaded.
            named(child.getKeys(), "CHILD_PARENT");
            named(child.getIndexes(), "CHILD_BY_PARENT");
            named(((Table)named(tables, "PARENT")).getChecks(), "QTY_POSITIVE");
        } finally {
            // Closed in finally so the second catalog's connection is released even when an
            // assertion fails.
            single.close();
        }
    }

    @Test
    public void triggersWithTheirTable() throws Exception {
        Trigger trigger = (Trigger)named(db.getTriggers(), "PARENT_GONE");
        // The catalog must report the trigger's table and its action text.
        assertEquals("PARENT", trigger.getTableName());
        assertTrue(trigger.getDefinition(), trigger.getDefinition().indexOf("WHERE PARENT_ID IS NULL") >= 0);
    }
}
