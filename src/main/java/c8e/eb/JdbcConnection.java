/*
 * Adapts one JDBC connection to the catalog's domain model. It reads schemas, tables, views,
 * columns, indexes and keys through DatabaseMetaData and turns the rows into domain objects. When
 * a driver rejects key queries, it falls back to guessing keys from index names.
 * importDatabaseFromJDBC copies a source database into newDb's own connection phase by phase:
 * schemas, tables with columns and optional rows, indexes, primary keys, foreign keys, then views.
 * Before each read or write it switches newDb's domain connection between this object and that
 * target. The class also runs ad-hoc SQL for a data panel, timing prepare and execute, and sends
 * progress, messages and errors to one optional TaskListener; most readers return empty results
 * instead of throwing.
 */
package c8e.eb;

import cloudscape.catalog.GridDataModel;

import COM.telvarel.types.UUID;
import COM.telvarel.ui.panel.DataPanel;
import COM.telvarel.util.JDBCDisplayUtil;

import app.domain.Publication;
import app.domain.ColumnHolderPublication;
import app.domain.DatabaseProperty;
import app.domain.ForeignKey;
import app.domain.Database;
import app.domain.KeyConstraint;
import app.domain.Alias;
import app.domain.CheckConstraint;
import app.domain.View;
import app.domain.Index;
import app.domain.Table;
import app.domain.Domain;
import app.domain.Column;
import app.domain.Schema;
import app.domain.ColumnHolder;
import app.domain.QueryHistory;
import app.domain.JarFile;
import app.domain.StoredStatement;
import app.domain.Trigger;
import app.bririrex.SortableGrid;
import cloudscape.catalog.RowContainer;
import c8e.e.aq;

import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.control.StatusBar;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Every metadata read and query here goes through the java.sql.Connection held in con. Most
 * readers catch their own exceptions, show them through JDBCDisplayUtil or the listener, and
 * return empty vectors, so callers rarely see a failure.
 */
public class JdbcConnection implements cloudscape.catalog.DomainConnection,h
{

	protected QueryHistory historyManager = new QueryHistory();
	public QueryHistory getHistoryManager(){return historyManager;}

	/**
	 * When set, OTHER-typed columns are mapped through this map instead of the built-in name
	 * prefixes in getColumnTypeByJdbcTypeIndex; importDatabaseFromJDBC replaces it with its own
	 * argument.
	 */
	protected TypeMapping customTypeMap;

    /**
     * Database that receives objects built here; getColumnHolders, getKeys, the row factories and
     * the load-all methods read it, so it must be set through setSelectedDatabase or
     * importDatabaseFromJDBC before they run.
     */
    public Database selectedDatabase;
	
	/**
	 * waitForPreparesToFinish and startPrepares call through this field, and getContainer and
	 * fillPanelFromQuery call waitForPreparesToFinish first, so it must be non-null before any
	 * query runs here.
	 */
	protected o statements ; 
	
	
	/**
	 * When false, saveDomain still collects an object's statements but executes none of them; set
	 * through setToDatabase.
	 */
	boolean toDatabase = true;
	
	/**
	 * Supplied by setConnection or opened by setSelectedDatabase; close ends it, and every
	 * metadata call assumes it is non-null.
	 */
	protected Connection con;

    
    Statement stmt;     
	/**
	 * Holds the last successful result of getSysTablesContainer; a failed call leaves the previous
	 * value in place.
	 */
	RowContainer sysTablesContainer;

	// Execution tool state
	f fetchDataInThread = null;
	/**
	 * Panel notified by dataFetchThreadStopped; fillPanelFromQuery sets it, so that method must
	 * run before any stop notice is delivered.
	 */
	protected DataPanel callingDataPanel = null;
	/**
	 * The batch text is handed back to the panel along with each stop notice.
	 */
	protected String aSqlBatch;
	ResultSet aResultSet;
	/**
	 * Milliseconds measured by executeAsPreparedStatement around prepareStatement and execute;
	 * every new statement overwrites both values.
	 */
	protected long compileTime,executeTime;
	/**
	 * Time spent reading rows into a container; it is added to executeTime in every reported
	 * execute figure and reset to zero after an update.
	 */
	protected long resultSetTime=0l;
	/**
	 * updateCount is -1 when the last statement produced a result set, as JDBC getUpdateCount
	 * reports; rowCount then holds the rows read, and otherwise it equals updateCount.
	 */
	protected int rowCount=0,updateCount;

	protected boolean visualSchemaCreated = false;

	/**
	 * Single listener for progress, messages, success and failure; each report helper checks it
	 * for null, so with no listener all reporting is silent.
	 */
	app.common.TaskListener progressListener;

    /**
     * Holds one of the PRODUCT_ constants. In this class only importDatabaseFromJDBC changes it,
     * and only to PRODUCT_MS_ACCESS, which makes getIdentifierQuoteString fall back to bracket
     * quoting.
     */
    public int product = 0; //PRODUCT_UNKNOWN
    public Vector schemas = null;
    /**
     * Both flags start true and are cleared the first time the driver throws on getImportedKeys or
     * getPrimaryKeys. From then on, every later table on this connection uses the index-based
     * fallbacks without retrying the metadata call.
     */
    public boolean supportsGetImportedKeys = true;
    public boolean supportsGetPrimaryKeys = true;
    public boolean supportsGetCrossReferences = true;
    /**
     * Set from supportsSchemasInTableDefinitions during import; it decides whether schemas are
     * created in the target and whether the source SELECT is schema-qualified.
     */
    public boolean supportsSchemas = false;
    /**
     * When non-null, getIdentifierQuoteString returns this value as both the opening and the
     * closing quote.
     */
    protected String identifierQuoteCache = null;

	public JdbcConnection()
        {
	}

    /**
     * setSelectedDatabase reads these settings when it opens con; driverString is loaded as a
     * class first when it is non-null.
     */
    protected String userName, password, urlString, driverString;
    public void setCustomTypeMap(TypeMapping typeMap) { customTypeMap = typeMap; }
    public TypeMapping getCustomTypeMap() { return customTypeMap; }
	public void setDriverString(String driverName)	{driverString = driverName;	}
	public String getDriverString(){return driverString;}
	public void setURL(String url){urlString = url;	}
	public String getURL(){	return urlString;}	
	public void setUsername(String username){userName = username;}
	public String getUsername(){return userName;}
	public void setPassword(String pwd){password = pwd;	}
	public String getPassword() {return password;}
	
    public final static int PRODUCT_UNKNOWN = 0;
    public final static int PRODUCT_CLOUDSCAPE = 1;
    public final static int PRODUCT_INFORMIX = 2;
    public final static int PRODUCT_DB2 = 3;
    public final static int PRODUCT_MS_ACCESS = 4;
    public final static int PRODUCT_MS_SQL_SERVER = 5;
    public final static int PRODUCT_MS_FOXPRO = 6;
    public final static int PRODUCT_ORACLE = 7;
    public final static int PRODUCT_SYBASE = 8;
    public final static int PRODUCT_INTERBASE = 9;
    public final static int PRODUCT_MYSQL = 10;
    /**
     * Localized names are indexed by the PRODUCT_ constant values, so the array order must match
     * the constants 0 to 10 declared above.
     */
    final static String[] PRODUCT_NAMES = {
        c8e.e.aq.getTextMessage("CV_Unk"), c8e.e.aq.getTextMessage("CV_Cloudscape"), c8e.e.aq.getTextMessage("CV_INFORMIX"), c8e.e.aq.getTextMessage("CV_DB2"), 
        c8e.e.aq.getTextMessage("CV_MSACCESS"), c8e.e.aq.getTextMessage("CV_MSSQLSERVER"), c8e.e.aq.getTextMessage("CV_MSFOXPRO"), c8e.e.aq.getTextMessage("CV_ORACLE"), 
        c8e.e.aq.getTextMessage("CV_SYBASE"), c8e.e.aq.getTextMessage("CV_INTERBASE"), c8e.e.aq.getTextMessage("CV_MYSQL")};
    /**
     * Indexes the array directly, so an id outside 0 to 10 throws ArrayIndexOutOfBoundsException.
     */
    public static String getProdName(int productId){ return PRODUCT_NAMES[productId]; }
	public static String[] getProdNames(){return PRODUCT_NAMES;}

    /**
     * Always reports success without writing anything.
     */
    public boolean saveDatabaseProps(Vector v) throws Exception { return true; }

    /**
     * Lists a view's columns from DatabaseMetaData.getColumns, building one Column per row with
     * the view as holder; on any failure the exception is shown and an empty vector returned.
     */
    public Vector getViewColumns(View v) {
        try {
            String schema = v.getSchemaName();
            // An empty schema is turned into null because JDBC reads an empty pattern as "objects
            // without a schema", while null means the schema is not used to narrow the search.
            if (schema != null && schema.length() == 0)
                schema = null;
            ResultSet resultSet = con.getMetaData().getColumns(null, schema, v.getName(), null);
            // Rows are copied into a RowContainer so the result set can be closed before the
            // Column objects are built from the copies.
            RowContainer resultSetContainer = new RowContainer(resultSet);
            closeResultSet(resultSet);
            Enumeration e = resultSetContainer.getRows();
    		Vector columns = new Vector(resultSetContainer.getRowCount(), 1);
		    while(e.hasMoreElements()) {
			    ResultRow currRow = (ResultRow)e.nextElement();
			    Column column = new Column(currRow, v);
                columns.addElement(column);
            }
            return columns;
        } catch (Exception e) {
            JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
        }
        // Reached only after an exception; returning an empty vector spares callers a null check.
        return new Vector(1, 1);
    }
    /**
     * Both always return an empty vector in this class.
     */
    public Vector getViews() { return new Vector(1, 1); }
    public Vector getAliases() { return new Vector(1, 1); }
    /**
     * Builds one Schema per row of DatabaseMetaData.getSchemas. If that call fails, the exception
     * is shown and an empty vector results; a failure while reading rows also closes the result
     * set and returns an empty vector.
     */
    public Vector getSchemas(){
        ResultSet resultSet = null;
        try {
            try {
                resultSet = con.getMetaData().getSchemas();
            } catch (Exception e) {
                JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
            }
            if (resultSet != null) {
                Vector schemas = new Vector(resultSet.getMetaData().getColumnCount() + 1);
                while (resultSet.next()) {
                    Schema schema = new Schema(resultSet);
                    schemas.addElement(schema);
                }
                closeResultSet(resultSet);
                return schemas;
            }
        } catch(Exception e) {
            JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
        }
        closeResultSet(resultSet);
        return new Vector(1,1);
    }
    /** Get all table & view holders. */
    public Vector[] getColumnHolders() {
        // Element 0 of the returned array holds tables and element 1 holds views, each attached to
        // the matching group of selectedDatabase, so that field must be set. On any failure both
        // elements are empty, even if tables had already been read.
        ResultSet resultSet = null;
        try {
            // A null catalog, schema and name pattern lists every object of type TABLE; views come
            // from a second query so each kind gets its own parent group.
            String[] tableType = {"TABLE"};
            resultSet = con.getMetaData().getTables(null, null, null, tableType);
            Vector tables = new Vector();
            resultSet.getMetaData().getColumnCount();
		    Domain columnholder;
            while (resultSet.next()) {
                columnholder = tableFromResultSet(resultSet);
                tables.addElement(columnholder);
                columnholder.setParent(selectedDatabase.getTablesGroup());
            }
            closeResultSet(resultSet);
            String[] viewType = {"VIEW"};
            resultSet = con.getMetaData().getTables(null, null, null, viewType);
            Vector views = new Vector();
            resultSet.getMetaData().getColumnCount();
            while (resultSet.next()) {
                columnholder = viewFromResultSet(resultSet);
                views.addElement(columnholder);
                columnholder.setParent(selectedDatabase.getViewsGroup());
    		}
            Vector[] objects = {tables, views};
            closeResultSet(resultSet);
            return objects;
    	} catch (Exception e) {
            JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
	    }
        closeResultSet(resultSet);
        return new Vector[] {new Vector(1,1), new Vector(1,1)};
    }
    /**
     * Collects the TYPE_NAME of each getTypeInfo row in driver order; on failure the stack trace
     * is printed and an empty vector returned.
     */
    public Vector getColumnTypes() {
        try {
            ResultSet resultSet = con.getMetaData().getTypeInfo();
    		RowContainer resultSetContainer = new RowContainer(resultSet);
            Enumeration e = resultSetContainer.getRows();
    		Vector types = new Vector(resultSetContainer.getRowCount(), 1);
		    while(e.hasMoreElements()) {
			    ResultRow currRow = (ResultRow)e.nextElement();
                types.addElement(currRow.getObject("TYPE_NAME"));
		    }
            return types;
    	} catch (Exception e) {
            e.printStackTrace();
	    }
        return new Vector(1,1);
    }
    /**
     * Reads the holder's columns from the source; each Column is both added to the holder and
     * returned.
     */
    public Vector getColumns(ColumnHolder columnholder) {
        ResultSet resultSet = null;
        try {
            String schema;
            
            // The schema filter is passed only when the driver supports schemas in table
            // definitions; otherwise null lets the driver match the table in any schema.
            if (con.getMetaData().supportsSchemasInTableDefinitions() == true)
                schema = columnholder.getSchemaName();
                else
                schema = null;
                
            String table = columnholder.getName();
            // A holder without a name yields an empty vector without querying the driver.
            if (table == null)
                return new Vector(1, 1);

            resultSet = con.getMetaData().getColumns(null, schema, table, null);
            Vector columns = new Vector(resultSet.getMetaData().getColumnCount(), 1);
            Column column;
            // Each column is marked saved because it mirrors an object that already exists in the
            // source.
            while (resultSet.next()) {
                column = columnFromResultSet(resultSet, columnholder);
                column.setStatusSaved();
                columnholder.addColumn(column);
                columns.addElement(column);
            }
            closeResultSet(resultSet);
            return columns;
    	} catch (Exception e) {
            JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
	    }
        closeResultSet(resultSet);
        return new Vector(1,1);
    }
    /**
     * Returns every SYSTEM TABLE row copied into a container and remembers it in
     * sysTablesContainer; null on failure.
     */
    public RowContainer getSysTablesContainer() {
        try {
            String[] tableType = {"SYSTEM TABLE"};
            ResultSet resultSet = con.getMetaData().getTables(null, null, null, tableType);
            RowContainer r = new RowContainer(resultSet);
            closeResultSet(resultSet);
            sysTablesContainer = r;
            return r;
        } catch (Exception e) {
            JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
        }
        return null;
    }
    /**
     * Lists the table's indexes from getIndexInfo, one Index per INDEX_NAME group, each attached
     * to the table by indexFromRows.
     */
    public Vector getIndexes(Table table) {
        try {
            String schema;
            // Same schema rule as getColumns, but based on whether the driver supports schemas in
            // index definitions.
            if (con.getMetaData().supportsSchemasInIndexDefinitions() == true)
                schema = table.getSchemaName();
            else
                    schema = null;
            ResultSet resultSet = null;
            try {
                // unique=false asks for all indexes, not only unique ones, and approximate=true
                // allows cached statistics. A failing call is shown and leaves resultSet null,
                // which gives an empty vector.
                resultSet = con.getMetaData().getIndexInfo(null, schema, table.getName(), false, true);
            } catch (Exception e) { 
                JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
            }
            Index index = null;
            Vector indexes = new Vector(2,1);
            if (resultSet != null) {
		        RowContainer c = new RowContainer(resultSet);
                closeResultSet(resultSet);
                Enumeration e = c.getRows();
                Vector indexRows = new Vector(c.getRowCount(), 1);
    		    while(e.hasMoreElements()) {
	    		    ResultRow currRow = (ResultRow)e.nextElement();
                    // TYPE 0 is DatabaseMetaData.tableIndexStatistic, a row of table statistics
                    // rather than an index column, so it is dropped.
                    short statInt = Short.parseShort(currRow.getObject("TYPE").toString());
                    if (statInt != 0) {
                        String name = currRow.getObject("INDEX_NAME").toString();
                        // When getPrimaryKeys has failed on this connection, index rows named
                        // PrimaryKey or KeyIndex fall into the empty then-branch and are left out
                        // of the index list.
                        if (supportsGetPrimaryKeys == false
                            && (name.equals("PrimaryKey") || name.equals("KeyIndex"))) {
                        } else
                            indexRows.addElement(currRow);
                    }
                }
                int max = indexRows.size();
                int count = 0;
                // indexFromRows moves every row it groups out of indexRows, so the vector shrinks
                // each pass. count caps the passes at the starting row count, so the loop ends
                // even if a call removes nothing.
                while ((indexRows.size() > 0) && (count < max)) {
                    count++;
                    index = indexFromRows(indexRows, table);
                    indexes.addElement(index);
                }
            }
            return indexes;
    	} catch (Exception e) {
            JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
	    }
        return new Vector(1,1);
    }
    /**
     * Collects the table's primary key and foreign keys into one vector, using metadata where the
     * driver allows it and the index-based fallbacks otherwise.
     */
    public Vector getKeys(Table table) {
        try {
            String schema;
            if (con.getMetaData().supportsSchemasInIndexDefinitions() == true)
                schema = table.getSchemaName();
            else
                schema = null;
            // A schema named APP is dropped to null when the selected database has no schema list
            // or no schema of that name, so the lookups are not narrowed to a schema it does not
            // know. This also overwrites the schemas field with the database's list.
            if ((schema != null) && schema.equals("APP")) {
                schemas = selectedDatabase.getSchemas();
                if ((schemas == null) || (selectedDatabase.getSchemaForName(schema) == null)) {
                    schema = null;
                }
            }
            ResultSet resultSet = null;
            KeyConstraint key = null;
            Vector keys = new Vector(2,1);
            if (supportsGetPrimaryKeys == true) {
                try {
                    // If this throws, the flag is cleared for all later tables and
                    // primaryKeysByIndexes runs. The keys it builds are attached to the table by
                    // primaryKeyFromIndexRows rather than added to this method's result vector.
                    resultSet = con.getMetaData().getPrimaryKeys(null, schema, table.getName());
                } catch (Exception e) {
                    if (progressListener != null)
                        progressListener.onSendBackMessage(table, e);
                    supportsGetPrimaryKeys = false;
                    primaryKeysByIndexes(schema, table);
                }
                if (resultSet != null) {
                    RowContainer c = new RowContainer(resultSet);
                    closeResultSet(resultSet);
                    // getPrimaryKeys returns one row per key column, so all rows together form a
                    // single key; an empty result adds nothing.
                    if (c.getRowCount() > 0) {
                        key = primaryKeyFromRows(c, table);
                        keys.addElement(key);
                    }
                }
            } else {
                primaryKeysByIndexes(schema, table);
            }
            if (supportsGetImportedKeys == true) {
                resultSet = null;
                try {
                    resultSet = con.getMetaData().getImportedKeys(null, schema, table.getName());
                } catch (Exception e) {
                    if (progressListener != null)
                        progressListener.onSendBackMessage(table, e);
                    supportsGetImportedKeys = false;
                    // On failure the flag is cleared and the whole vector is replaced by the
                    // result of foreignKeysByIndexes.
                    keys = foreignKeysByIndexes(schema, table);
                    JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
                }
                if (resultSet != null) {
                    ForeignKey fKey = null;
                    RowContainer c = new RowContainer(resultSet);
                    closeResultSet(resultSet);
                    Enumeration e = c.getRows();
                    // Rows are copied into a Vector because foreignKeyFromRows removes the rows it
                    // groups under one FK_NAME, leaving the rest for the next pass; the count cap
                    // works as in getIndexes.
                    Vector fkeyRows = new Vector(c.getRowCount(), 1);
    		        while(e.hasMoreElements()) {
                        fkeyRows.addElement(e.nextElement());
                    }
                    int max = fkeyRows.size();
                    int count = 0;
                    while ((fkeyRows.size() > 0) && (count < max)) {
                        count++;
                        fKey = foreignKeyFromRows(fkeyRows, table);
                        keys.addElement(fKey);
                    }
                }
            } else {
                keys = foreignKeysByIndexes(schema, table);
            }
            return keys;
    	} catch (Exception e) {
            JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
	    }
        return new Vector(1,1);
    }

    /**
     * These stubs return null, empty vectors or empty strings in this class, so callers get
     * nothing back for these object kinds through plain JDBC.
     */
    public RowContainer getIndexPropertiesContainer(String databaseName, String indexName) { return null; }
    protected RowContainer getIndexesContainer(String tableId) { return null; }
    protected RowContainer getChecksContainer(String tableId) { return null; }
    public Vector getStoredStatementsAll() { return new Vector(1, 1); }
    public Vector getStoredStatementsNonSystem() { return new Vector(1, 1); }
    public Vector getJarFiles() { return new Vector(1, 1); }
    public Vector getTriggers() { return new Vector(1, 1); }
    public Vector getPublications() { return new Vector(1, 1); }
    public Vector getPubColumnHolderColumns(ColumnHolderPublication col) { return new Vector(1, 1); }
    public Vector getPublicationTables(Publication pub) { return new Vector(1, 1); }
    public Vector getPublicationViews(Publication pub) { return new Vector(1, 1); }
    public Vector getPublicationAliases(Publication pub) { return new Vector(1, 1); }
    public Vector getPublicationParameters(Publication pub) { return new Vector(1, 1); }
    public Vector getPublicationJarFiles(Publication pub) { return new Vector(1, 1); }
    public Vector getPublicationStoredStatements(Publication pub) { return new Vector(1, 1); }
    public Vector getPublicationTriggers(Publication pub) { return new Vector(1, 1); }
    public String getDatabasePropValue(DatabaseProperty p){return "";}
    public String getDatabasePropValueByStringProp(String p){return "";}
/**
	Sets the connection object for this object.
*/
public void setConnection(Connection c)
{
    // Replaces con without closing the previous connection; afterwards setSelectedDatabase skips
    // opening a new one because con is non-null.
    con = c;
}

/**
 * Copies the structure, and with saveTableData also the rows, of the database behind con into
 * newDb's own connection. Each read from the source runs with this object as newDb's domain
 * connection, and each save with the target connection captured on entry. A thread interrupt,
 * checked between items, reports a failure and returns without throwing.
 */
public void importDatabaseFromJDBC(Database newDb, boolean saveTableData, TypeMapping cTypeMap) throws Exception
{	
	selectedDatabase = newDb;
	customTypeMap = cTypeMap;
    // Captured before any swap, so it refers to the target connection newDb held on entry; every
    // save below goes through it.
    ab cloudscapeConnection = (ab)newDb.getDomainConnection();
    try {
        int startValue = 0, completionValue = 0;

        //-------------------------------------------------------------------
        // Load required info, which is available from the JDBC connection
        //-------------------------------------------------------------------
        newDb.getColumnTypes();
        if (Thread.currentThread().isInterrupted() == true) {
            reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
        }

        DatabaseMetaData dmdt = con.getMetaData();
        String prodName = dmdt.getDatabaseProductName().trim();
        // Only an exact trimmed product name of ACCESS changes product, which makes
        // getIdentifierQuoteString fall back to square brackets.
        if (prodName.equals("ACCESS"))
            product = PRODUCT_MS_ACCESS;

        //---------------------------------
        // Create schemas
        //---------------------------------
    
        try {
            // If this call throws, supportsSchemas keeps its prior value, false by default, and
            // schema creation is skipped.
            supportsSchemas = dmdt.supportsSchemasInTableDefinitions();
        } catch (Exception e) {
            reportError(newDb, e);
        }
        if (supportsSchemas == true) {
            newDb.setDomainConnection(this);
            // With this object set as domain connection, newDb lists the source's schemas. APP,
            // SYS and SYSVISUAL are skipped; every other name is created in the target, and a
            // failed CREATE SCHEMA is reported without stopping the loop.
            schemas = newDb.getSchemas();
            for (Enumeration e = schemas.elements(); e.hasMoreElements();) {
                if (Thread.currentThread().isInterrupted() == true) {
                    reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
                }
                Schema db = (Schema)e.nextElement();
                if (db.getName().equals("APP") || db.getName().equals("SYS") || db.getName().equals("SYSVISUAL"))
                    continue;
                try {
                    String cmd = "CREATE SCHEMA \"" + db.getName() + "\"";
					cloudscapeConnection.executeAsPreparedStatement(cmd, null);		
				} catch (Exception exe) {
					reportError(newDb, exe);
                }
                sendMessage(db);
            }
            ((Database)newDb).setDomainConnection(cloudscapeConnection);
            // Clearing the list and reading it again with the target connection set leaves newDb
            // holding the target's schemas, including those just created.
            newDb.setSchemas(null);
            //load schema db objects from the current Cloudscape connection.
            try
            {
                schemas = newDb.getSchemas();
            } catch (Exception e) {
                reportError(newDb, e);
            }
            int total = 100;
            startValue = 0;
            int completionStartValue = schemas.size();
            // The schema step is reported as 5% when there are more than five schemas and as 0%
            // otherwise, since reportProgress(100, startValue) sends startValue percent.
            if (completionStartValue > 5) startValue = 5;
            reportProgress(total, startValue, c8e.e.aq.getTextMessage("CV_SchemaImpComplete"));
        }
        newDb.setDomainConnection(this);
        Vector v = newDb.getTables();
        Enumeration damnit = v.elements();
		Table table;
        // Each phase sets completionValue ahead of startValue: five units per table here, then
        // four, three and two per table, then one per view. The reported percent, startValue /
        // completionValue, therefore restarts lower in each phase. With 10 tables and startValue
        // 0, the first table reports 1 of 50, or 2%.
        completionValue = v.size() * 5;
		boolean childProblem;
        while (damnit.hasMoreElements()) {
			childProblem = false;
            if (Thread.currentThread().isInterrupted() == true) {
                reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
            }
            // startValue is held below completionValue, so no phase reports 100% before the final
            // call.
            if (startValue < (completionValue - 1)) startValue++;
            table = (Table)damnit.nextElement();

			try{//tables without a name are dropped
                // A nameless or empty-named table is reported, detached from newDb's tree and
                // skipped by every later step of this loop.
                if (table.getName() == null)throw new Exception(c8e.e.aq.getTextMessage("CV_TableNameNull"));
                if(table.getName().length()==0) throw new Exception(c8e.e.aq.getTextMessage("CV_TableNameEmpty"));
            }catch(Exception tblEx)
            {
                reportError(table, tblEx);
                table.removeFromParent();//remove the empty table from database object
                childProblem = true;
			}
			if(childProblem) continue;
            sendMessage(table);
			table.setStatusAdded();
			//Pulls columns back with table.
			newDb.setDomainConnection(this);

			// Columns are read from the source and attached to the table by getColumns; each is
			// then marked added, replacing the saved status getColumns gave it.
			Vector columns = getColumns(table);
			Enumeration en = columns.elements();
		    while (en.hasMoreElements()) {
                if (Thread.currentThread().isInterrupted() == true) {
                    reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
                }
				Domain column = (Column)en.nextElement();
				sendMessage(column);
				column.setStatusAdded();
			}
		
			// copy table data
			if (saveTableData) {
				try {
					sendMessage( table);
					String tableName = table.getName();
		
        	        ((Database)newDb).setDomainConnection(cloudscapeConnection);
        	    	// The target first creates the table. A single INSERT ... SELECT then fills it
        	    	// from the ExternalQuery expression, which receives the source URL and a
        	    	// SELECT over the source table as string literals.
        	    	cloudscapeConnection.saveTable(table);
					
        	        Connection connection = cloudscapeConnection.getConnection();
					Statement statement = connection.createStatement();
                    try
                    {                
						// The source name is schema-qualified only when schemas are supported and
						// the table has one, and each part is quoted with the source's quote
						// strings. For example, with double-quote quoting, schema S and table T
						// give SELECT * FROM "S"."T".
						String sourceQuery = "SELECT * FROM " + (supportsSchemas && table.getSchemaName() != null ? delimitSourceName(table.getSchemaName()) + "." : "") + delimitSourceName(tableName);
						// URL and query are embedded in single-quoted literals, so doubleAll
						// doubles their single quotes. A table named A'B gives the literal text
						// SELECT * FROM "A''B".
						statement.executeUpdate( "INSERT INTO " + table.getDelimitedNameWithSchema() + " SELECT * FROM NEW COM.telvarel.vti.ExternalQuery('" + doubleAll(getURL(), "'") + "', '" + doubleAll(sourceQuery, "'") + "') AS EQ");
					} catch (Exception e)
					{
						// A failed row copy is reported, but the loop goes on, so the table still
						// reaches setStatusSaved below, since its creation already succeeded.
						reportError(table, e);
                        if (Thread.currentThread().isInterrupted() == true) {
                            reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
                        }
                    }

					statement.close();
				} catch(Exception e) {
					reportError(table, e);
					reportProgress(completionValue, startValue, "");
                    if (Thread.currentThread().isInterrupted() == true) {
                        reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
                    }

					continue;
				}//end catch
			} else {// create the table only
				try {
					sendMessage( table);
					String tableName = table.getName();
                    ((Database)newDb).setDomainConnection(cloudscapeConnection);
        	    	cloudscapeConnection.saveTable(table);
				} catch(Exception e) {
                    reportError(table, e);
					reportProgress(completionValue, startValue, "");
                    if (Thread.currentThread().isInterrupted() == true) {
                        reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
                    }
					continue;
				}
			}
			// A table is marked saved only after the target save succeeded.
			table.setStatusSaved();
			reportProgress(completionValue, startValue, "");
		}//end table while, collect indexes

        ((Database)newDb).setDomainConnection(cloudscapeConnection);
        // The table list is read again with the target connection set, and each table is walked in
        // its own progress range of four units.
        v = newDb.getTables();
        damnit = v.elements();
        completionValue = startValue + v.size() * 4;
        while (damnit.hasMoreElements())
        {
            if (Thread.currentThread().isInterrupted() == true) {
                reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
            }
		    if (startValue < (completionValue - 1)) startValue++;
            table = (Table)damnit.nextElement();
			sendMessage( table);
			((Database)newDb).setDomainConnection(this);
            // Indexes are read from the source, with this object as domain connection, and stored
            // on the table before each one is saved through the target connection.
            table.setIndexes(getIndexes(table));
            for(Enumeration indexes = table.getIndexes().elements();indexes.hasMoreElements();)
            {
		        Index index = (Index)indexes.nextElement();
                try {
                    ((Database)newDb).setDomainConnection(cloudscapeConnection);
                    sendMessage(index);
                    // Retry with a numbered name on a name conflict.
                    boolean retval;
                    // counter starts at 2 and is incremented before use, so the first renamed
                    // attempt appends 3: IDX becomes IDX3, then IDX4. The suffix is always added
                    // to nameOri, so suffixes never stack.
                    int counter = 2;
                    String number = "";
                    String nameOri = index.getName();

                    do {
                        retval = false;
                        try {
                            index.setStatusAdded();
                            cloudscapeConnection.saveIndex(index);
                        } catch (SQLException sqle) {
                            reportError(index, sqle);
                            if (Thread.currentThread().isInterrupted() == true) {
                                reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
                            }
                            // Only these two states lead to another attempt. Any other
                            // SQLException is rethrown and caught by the per-index handler below,
                            // which reports it and moves on to the next index.
                            if (sqle.getSQLState().equals("42Y88")) {
                                counter++;
                                number = Integer.toString(counter);
                                index.setName(nameOri + number);
                            } else if (sqle.getSQLState().equals("23L01")) {
                                // Fall back to a non-unique index
                                index.setType("Non-unique");
                                index.setUnique(false);
                            } else {
                                sqle.printStackTrace();
                                throw sqle;
                            }
                            retval = true;
                        }
                    } while (retval);
                    index.setStatusSaved();
            	} catch(Exception e) {
					reportError(index, e);
                    reportProgress(completionValue, startValue, "");
                    if (Thread.currentThread().isInterrupted() == true) {
                        reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
                    }
					continue;
				}//end catch
			}
			reportProgress(completionValue, startValue, "");
		}

        ((Database)newDb).setDomainConnection(cloudscapeConnection);
        v = newDb.getTables();
        damnit = v.elements();
        completionValue = startValue + v.size() * 3;
        while (damnit.hasMoreElements()) {
            if (Thread.currentThread().isInterrupted() == true) {
                reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
            }
		    if (startValue < (completionValue - 1)) startValue++;
            table = (Table)damnit.nextElement();
			sendMessage(table);
            ((Database)newDb).setDomainConnection(this);
            // Primary keys are read fresh from the source and replace the table's key list before
            // each is saved. Foreign keys come in a separate phase, after every table's primary
            // keys have been handled.
            table.setKeys(getPrimaryKeys(table));
            for(Enumeration keys = table.getKeys().elements(); keys.hasMoreElements();) {
                if (Thread.currentThread().isInterrupted() == true) {
                     reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
                }
			    KeyConstraint ikey = (KeyConstraint)keys.nextElement();
			    try
			    {
    	    		((Database)newDb).setDomainConnection(cloudscapeConnection);
				    sendMessage(ikey);
                    boolean retval;
                    int counter = 2;
                    String number = "";
                    String nameOri = ikey.getName();

                    do {
                        retval = false;
                        try {
                            ikey.setStatusAdded();
                            cloudscapeConnection.saveKey(ikey);
                        } catch (SQLException sqle) {
                            reportError(ikey, sqle);
                            if (Thread.currentThread().isInterrupted() == true) {
                                reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
                            }
                            // X0Y31 is the only state retried here, with the same numbered-suffix
                            // renaming used for indexes; any other error is rethrown, reported by
                            // the handler below, and the key is skipped.
                            if (sqle.getSQLState().equals("X0Y31"))
                            {
                                counter++;
                                number = Integer.toString(counter);
                                ikey.setName(nameOri + number);
                                retval = true;
                            } else {
                                throw sqle;
                            }
                        }
                    } while (retval);
                    ikey.setStatusSaved();
    		    } catch(Exception dropPgDn) {
    				reportError(ikey, dropPgDn);
	    			if (Thread.currentThread().isInterrupted() == true) {
                        reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
                    }
			    }
            }
            reportProgress(completionValue, startValue, "");
		}

        ((Database)newDb).setDomainConnection(cloudscapeConnection);
        v = newDb.getTables();
        damnit = v.elements();
        completionValue = startValue + v.size() * 2;
        while (damnit.hasMoreElements()) {
            if (Thread.currentThread().isInterrupted() == true) {
                reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
            }
            if (startValue < (completionValue - 1)) startValue++;
            table = (Table)damnit.nextElement();
			sendMessage( table);
			((Database)newDb).setDomainConnection(this);
            for(Enumeration keys = getForeignKeys(table).elements(); keys.hasMoreElements();) {
                if (Thread.currentThread().isInterrupted() == true) {
                    reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
                }
                ForeignKey ikey = (ForeignKey)keys.nextElement();
    			try {
					((Database)newDb).setDomainConnection(cloudscapeConnection);
					sendMessage(ikey);

                    // A referenced key still in added status is saved first, with the same
                    // renaming retry, so the foreign key is written after the key it points to.
                    if (ikey.getReferencedKey() != null && ikey.getReferencedKey().isAdded()) {
                        boolean retval;
                        int counter = 2;
                        String number = "";
                        KeyConstraint refkey = ikey.getReferencedKey();
                        String nameOri = refkey.getName();
                        do {
                            retval = false;
                            try {
                                refkey.setStatusAdded();
                                cloudscapeConnection.saveKey(refkey);
                            } catch (SQLException sqle) {
                                reportError(refkey, sqle);
                                if (Thread.currentThread().isInterrupted() == true) {
                                    reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
                                }
                                if (sqle.getSQLState().equals("X0Y31")) {
                                    counter++;
                                    number = Integer.toString(counter);
                                    refkey.setName(nameOri + number);
                                    retval = true;
                                } else {
                                    throw sqle;
                                }
                            }
                        } while (retval);
                        refkey.setStatusSaved();
                    }

                    boolean retval;
                    int counter = 2;
                    String number = "";
                    String nameOri = ikey.getName();

                    do {
                        retval = false;
                        try {
                            ikey.setStatusAdded();
                            cloudscapeConnection.saveKey(ikey);
                        } catch (SQLException sqle) {
                            reportError(ikey, sqle);
                            if (Thread.currentThread().isInterrupted() == true) {
                                reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
                            }
                            if (sqle.getSQLState().equals("X0Y31")) {
                                counter++;
                                number = Integer.toString(counter);
                                ikey.setName(nameOri + number);
                                retval = true;
                            } else {
                                throw sqle;
                            }
                        }
                    } while (retval);
                    ikey.setStatusSaved();
    		    } catch(Exception dropPgDn) {
    				reportError(ikey, dropPgDn);
        			if (Thread.currentThread().isInterrupted() == true) {
	        			reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
                    }
			    }
            }
			reportProgress(completionValue, startValue, "");
        }

	    // create views last
        v = newDb.getViews();
        damnit = v.elements();
        ((Database)newDb).setDomainConnection(cloudscapeConnection);
        completionValue = startValue + v.size();
        while (damnit.hasMoreElements())
        {
            if (Thread.currentThread().isInterrupted() == true) {
                reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
            }
		    if (startValue < (completionValue - 1)) startValue++;
            View view = (View)damnit.nextElement();
            // The view is set to added before the save; a failed save is reported and leaves it in
            // added status instead of saved.
            view.setStatusAdded();
            try
            {
 				sendMessage( view);
                cloudscapeConnection.saveView(view);
            } catch(Exception e) {
				reportError(view, e);
                reportProgress(completionValue, startValue, "");
				if (Thread.currentThread().isInterrupted() == true) {
                    reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
                }
				continue;
			}
			view.setStatusSaved();
            reportProgress(completionValue, startValue, "");
		}
	}
    catch (Exception e) {
        // An exception escaping the phases is reported against newDb and, after the target
        // connection is restored, rethrown. If the thread was interrupted, a failure is reported
        // instead and nothing is thrown.
        reportError(newDb, e);
        ((Database)newDb).setDomainConnection(cloudscapeConnection);
        if (Thread.currentThread().isInterrupted() == true) {
            reportFailure(c8e.e.aq.getTextMessage("CV_UsrIntr"));    return;//user initiated close, stop the traverse
        }
        throw e;
    }//end catch
    ((Database)newDb).setDomainConnection(cloudscapeConnection);
    // reportProgress(100, 100) sends exactly 100%, then success is reported.
    reportProgress(100,        100, ""    );
	reportSuccess("");
}

	/**
	 * Wraps a source identifier in the driver's quote strings and doubles any closing quote inside
	 * it. With no opening quote the name is returned as is; a missing closing quote reuses the
	 * opening one. Under the PRODUCT_MS_ACCESS fallback, a]b becomes [a]]b].
	 */
	private String delimitSourceName(String name)
	{
		String front = getIdentifierQuoteString(true);
		String back = getIdentifierQuoteString(false);
		if (front == null || front.length() == 0)
			return name;
		if (back == null || back.length() == 0)
			back = front;
		return front + doubleAll(name, back) + back;
	}

	/**
	 * Returns s with every occurrence of q doubled, scanning left to right without overlap:
	 * doubleAll("it's", "'") gives "it''s". A null s gives null, and q must be non-empty.
	 */
	private static String doubleAll(String s, String q)
	{
		if (s == null)
			return null;
		StringBuffer sb = new StringBuffer();
		int start = 0, pos;
		while ((pos = s.indexOf(q, start)) != -1) {
			sb.append(s.substring(start, pos + q.length())).append(q);
			start = pos + q.length();
		}
		sb.append(s.substring(start));
		return sb.toString();
	}

	/**
	 * Maps a java.sql.Types code from the source to a target type name. NUMERIC shares DECIMAL,
	 * and VARBINARY and LONGVARBINARY both become LONG BIT VARYING. Codes not listed, and OTHER
	 * names no rule matches, fall back to SERIALIZE.
	 */
	public String getColumnTypeByJdbcTypeIndex(Column c, int SqlDataType, String columnTypeName)
	{
		switch(SqlDataType)
		{
			case(Types.BIT):
				return BOOLEAN;
			case(Types.TINYINT):
				return TINYINT;
			case(Types.SMALLINT):
				return SMALLINT;
			case(Types.INTEGER):
				return INT;
			case(Types.BIGINT):
				return LONGINT;
			case(Types.DECIMAL):
				return DECIMAL;
			case(Types.NUMERIC):
				return DECIMAL;
			case(Types.REAL):
				return REAL;
			case(Types.FLOAT):
				return FLOAT;
			case(Types.DOUBLE):
				return DOUBLE_PRECISION;
			case(Types.CHAR):
				return CHAR;
			case(Types.VARCHAR):
				return VARCHAR;
			case(Types.LONGVARCHAR):
				return LONG_VARCHAR;
			case(Types.DATE):
				return DATE;
			case(Types.TIME):
				return TIME;
			case(Types.TIMESTAMP):
				return TIMESTAMP;
			case(Types.NULL):
				return "NULL";
	
			case(Types.BINARY):
				return BIT;
			case(Types.VARBINARY):
				return LONG_BIT_VARYING;
			case(Types.LONGVARBINARY):
				return LONG_BIT_VARYING;
			case(Types.OTHER):
				// For OTHER without a custom map, columnTypeName must be non-null because it is
				// upper-cased, and a name containing a dot skips the prefix rules. With a map,
				// only the map is consulted. Each successful mapping records a SQLWarning on the
				// column through setErrMsg.
				if(customTypeMap == null)
                {
                	String columnTypeNameUC = columnTypeName.toUpperCase();
					if(columnTypeNameUC.indexOf('.')==-1)
					{
						if(columnTypeNameUC.startsWith("BOOL"))
						{
							setErrMsg(c, new SQLWarning("JDBC Driver reports 'OTHER' for data type " + columnTypeName + ". Mapping it to Cloudscape " + BOOLEAN));
							return BOOLEAN;
						}
						// The rules run in order, so INTEGER8 matches INT before any later rule.
						// LONGINTEGER reaches the LONG rule because it does not start with INT,
						// and a name starting with GUID also maps to LONGINT.
						if(columnTypeNameUC.startsWith("INT"))
						{
							setErrMsg(c, new SQLWarning("JDBC Driver reports 'OTHER' for data type " + columnTypeName + ". Mapping it to Cloudscape " + INT));
							return INT;
						}
						if(columnTypeNameUC.startsWith("BIN"))
						{
							setErrMsg(c, new SQLWarning("JDBC Driver reports 'OTHER' for data type " + columnTypeName + ". Mapping it to Cloudscape " + BIT));
							return BIT;
						}
						if(columnTypeNameUC.startsWith("LONG") && columnTypeNameUC.indexOf("INT") > 0)
						{
							setErrMsg(c, new SQLWarning("JDBC Driver reports 'OTHER' for data type " + columnTypeName + ". Mapping it to Cloudscape " + LONGINT));
							return LONGINT;
						}
						if(columnTypeNameUC.startsWith("GUID"))
						{
							setErrMsg(c, new SQLWarning("JDBC Driver reports 'OTHER' for data type " + columnTypeName + ". Mapping it to Cloudscape " + LONGINT));
							return LONGINT;
						}
					}
				}
                else
                {
                    String mappedTypeName = customTypeMap.getMappedType(columnTypeName);
                    if (mappedTypeName != null)
                    {
						setErrMsg(c, new SQLWarning("JDBC Driver reports 'OTHER' for data type " + columnTypeName + ". Mapping it to Cloudscape " + mappedTypeName + " based on the specified custom type map."));
                        return mappedTypeName;
                    }
                }
                break;
		}
		return SERIALIZE;
	}
	
	/**
	 * Keeps every SQLException reported for one object by appending the new one to the end of the
	 * existing setNextException chain. SQLWarning extends SQLException, so type-mapping warnings
	 * chain too; anything else replaces the stored info. Exceptions then go to the listener as
	 * errors, other objects as plain messages.
	 */
	public void setErrMsg(Domain column, Object e)
	{
		Object lastErrInfo = column.getErrInfo();
		if (lastErrInfo!=null && lastErrInfo instanceof SQLException && e instanceof SQLException) {
			SQLException sqle = (SQLException)lastErrInfo;
			while (sqle.getNextException() != null) {
				sqle = sqle.getNextException();
			}
			sqle.setNextException((SQLException)e);
		} else
			column.setErrInfo(e);
		if (e instanceof Exception)
			reportError(column, (Exception)e);
		else
			sendMessage(e);
	}
	
	/**
	 * Picks a target type from the Java class of a sample value. A null value or an unlisted
	 * class, such as BigDecimal, yields null, and matchTableColumnsAndColumnTypesToData then keeps
	 * the column's current type.
	 */
	public String mapJavaTypeToCloudscape(Object obj)
	{
		String cloudscapeType = null;
		if (obj instanceof String)
			cloudscapeType = LONG_VARCHAR;
		else if (obj instanceof Boolean)
			cloudscapeType = BOOLEAN;
		else if (obj instanceof Byte)
			cloudscapeType = TINYINT;
		else if (obj instanceof Short)
			cloudscapeType = SMALLINT;
		else if (obj instanceof Integer)
			cloudscapeType = INT;
		else if (obj instanceof Long)
			cloudscapeType = LONGINT;
		else if (obj instanceof Float)
			cloudscapeType = FLOAT;
		else if (obj instanceof Double)
			cloudscapeType = DOUBLE_PRECISION;
		else if (obj instanceof Byte[])
			cloudscapeType = LONG_BIT_VARYING;
		else if (obj instanceof Date)
			cloudscapeType = DATE;
		else if (obj instanceof Time)
			cloudscapeType = TIME;
		else if (obj instanceof Timestamp)
			cloudscapeType = TIMESTAMP;

		return cloudscapeType;

	}

    /**
     * Type names handed to Column.setType; several contain spaces, so each is a complete SQL type
     * phrase.
     */
    public static final String BOOLEAN = "BOOLEAN";
	public static final String INT = "INT";
    public static final String SMALLINT = "SMALLINT";
    public static final String TINYINT = "TINYINT";
    public static final String LONGINT = "LONGINT";
	public static final String DECIMAL = "DECIMAL";
	public static final String DOUBLE_PRECISION = "DOUBLE PRECISION";
	public static final String REAL = "REAL";
	public static final String REF = "REF";
	public static final String CHAR = "CHAR";
	public static final String VARCHAR = "VARCHAR";
	public static final String LONG_VARCHAR = "LONG VARCHAR";
	public static final String NATIONAL_CHAR = "NATIONAL CHAR";
	public static final String NATIONAL_CHAR_VARYING = "NATIONAL CHAR VARYING";
	public static final String NATIONAL_LONGVARCHAR = "NATIONAL LONGVARCHAR";
	public static final String BIT = "BIT";
	public static final String BIT_VARYING = "BIT VARYING";
	public static final String LONG_BIT_VARYING = "LONG BIT VARYING";
	public static final String FLOAT = "FLOAT";
	public static final String DATE="DATE";
	public static final String TIME="TIME";
	public static final String TIMESTAMP="TIMESTAMP";
	public static final String SERIALIZE="SERIALIZE";

	/**
	 * Converts a JDBC type name str, using the source's own typeName as a hint. typeName must be
	 * non-null because it is upper-cased first, and a typeName starting with BOOL wins over str.
	 * When str is OTHER or empty: COUNTER gives INT, and DATETIME, SMALLDATETIME or any name
	 * starting with DATE gives TIMESTAMP. Names no rule matches pass through unchanged.
	 */
	public static String mapJDBCTypeToCloudscape(String str, String typeName) {
    	String newStr = str;
		if (typeName.toUpperCase().startsWith("BOOL")) {
			newStr = BOOLEAN;
		} else if (str.equals("BIT")) {
			newStr = BOOLEAN;
		} else if (str.equals("BIGINT")) {
			newStr = LONGINT;
		} else if (str.equals("INTEGER")) {
			newStr = INT;
		} else if (str.equals("DOUBLE")) {
			newStr = DOUBLE_PRECISION;
		} else if (str.equals("BINARY")) {
			newStr = BIT;
		} else if (str.equals("VARBINARY")) {
			newStr = BIT_VARYING;
		} else if (str.equals("LONGVARCHAR")) {
			newStr = LONG_VARCHAR;
		} else if (str.equals("LONGVARBINARY")) {
			newStr = LONG_BIT_VARYING;
		} else if( (str.equals("OTHER") || str.length() == 0 )&&typeName != null && typeName.length() > 0) {
				if (typeName.equals("COUNTER")) {
					newStr = INT;
				} else if (typeName.equals("DATETIME") || typeName.endsWith("TIME") || typeName.startsWith("DATE")) {
					newStr = TIMESTAMP;
				}
		}
		return newStr;
	}

	/**
	 * Each of the five report helpers forwards only when a listener is set. sendMessage names this
	 * object as the source, while reportError names the domain object.
	 */
	protected void sendMessage(Object o)
	{
		if (progressListener!=null)
			progressListener.onSendBackMessage(this, o);
	}

	protected void reportError(Domain column, Exception e) {
		if (progressListener!=null)
			progressListener.onSendBackMessage(column, e);
	}

	/**
	 * The parameters are total first, then done: the percent sent is completion / value * 100.
	 * importDatabaseFromJDBC's calls reportProgress(completionValue, startValue, ...) therefore
	 * send startValue / completionValue. Double division means a zero value gives Infinity or NaN
	 * rather than an exception.
	 */
	protected void reportProgress(int value, int completion, Object e)
	{
		if (progressListener!=null)
			progressListener.onProgress(this, (double)completion/(double)value*100, e);
	}

	protected void reportSuccess(Object o)
	{
		if (progressListener!=null)
			progressListener.onSuccess(this, o);
	}

	protected void reportFailure(Object o)
	{
		if (progressListener!=null)
			progressListener.onFailure(this, o);
	}


	/**
	 * Samples the first row of the table through con and retypes its columns from the Java classes
	 * of the values. An empty table, or any failure, which is printed, returns false.
	 */
	public boolean resetColumnTypesToMatchData(Table table, String tableName)
	{
		boolean success = false;
		try {
			Connection connection = con;
			Statement statement = connection.createStatement();
			if (statement != null) {
				try {
					String query = "SELECT * FROM " + table.getDelimitedName();
					// With max rows 1 the driver returns at most one row, and the while with break
					// reads only that row.
					statement.setMaxRows(1);
					ResultSet resultSet = statement.executeQuery(query);
					if (resultSet != null)
					{
						while (resultSet.next()) {
							success = matchTableColumnsAndColumnTypesToData(table, resultSet);
							break;
						}
					}
					closeResultSet(resultSet);
					resultSet = null;
				} catch(Exception e) {
					e.printStackTrace();
				}
				if (statement != null)
					statement.close();
				statement = null;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * resultSet must already be positioned on a row. A table without columns is left alone and
	 * counts as a match.
	 */
	public boolean matchTableColumnsAndColumnTypesToData(Table table, ResultSet resultSet)
	{
	if (!table.hasColumns())
		return true;
	try {
		int columnCount = resultSet.getMetaData().getColumnCount();
		if (table.getColumns().size() != columnCount) {
			if (progressListener!=null)
				progressListener.onSendBackMessage(table, c8e.e.aq.getTextMessage("CV_TableSchemaNotMatchColCount", table.getName()));

			// Blank Column objects are added until the table has as many columns as the result. A
			// table with more columns keeps them all, and only the first columnCount are retyped.
			while (columnCount > table.getColumns().size()) {
				Column column = new Column(table);
				table.addColumn(column);
				if (progressListener!=null)
					progressListener.onSendBackMessage(table, c8e.e.aq.getTextMessage("CV_AddingColToTable", column.getName(), table.getName()));
			}
		}

		Enumeration	columns = table.getColumns().elements();
		Column column;
		int i = 0;

		// i is 1-based to match ResultSet.getObject, and ++i in the condition stops after
		// columnCount columns. For example, an Integer in position 2 makes the second column INT,
		// while a null value keeps the column's type.
		while (columns.hasMoreElements() && ++i<=columnCount) {
			column = (Column)columns.nextElement();
			String cloudscapeType = mapJavaTypeToCloudscape(resultSet.getObject(i));
			if (cloudscapeType != null && (!cloudscapeType.equals(DECIMAL) || !column.isNumeric())) {
				setColumnTypeByTypeName(column, cloudscapeType);
			}
		}
		return true;
	} catch(Exception e) {
		e.printStackTrace();
		if (progressListener!=null)
			progressListener.onSendBackMessage(table, e);
	}
	return false;
	}

	public void setColumnName(Column c, ResultSetMetaData resultSetMD, int columnIndex)
	{
		try {
			String columnName = resultSetMD.getColumnName(columnIndex);
			c.setName(columnName);
		} catch(Exception e) {
			e.printStackTrace();
			if (progressListener!=null)
				progressListener.onSendBackMessage(c, e);
		}
	}

	/**
	 * Stores the driver's own type name without the mapping in getColumnTypeByJdbcTypeIndex; any
	 * error is only printed.
	 */
	public void setColumnType(Column c, ResultSetMetaData resultSetMD, int columnIndex)
	{
		try {
			resultSetMD.getColumnType(columnIndex);
            String columnType = resultSetMD.getColumnTypeName(columnIndex);
            c.setType(columnType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setColumnTypeByTypeName(Column c, String columnTypeName)
	{
		c.setType(columnTypeName);
	}

	/**
	 * Returns the driver's identifier quote, trimmed. bFront matters only under PRODUCT_MS_ACCESS
	 * with no driver quote, where it picks [ or ]. JDBC reports a single space when quoting is
	 * unsupported; that trims to empty, so delimitSourceName leaves names bare. On error an empty
	 * string is returned.
	 */
	public String getIdentifierQuoteString(boolean bFront)
	{
    	if (identifierQuoteCache != null)
    		return identifierQuoteCache;
        try {
            String quoteString = con.getMetaData().getIdentifierQuoteString();
            if (quoteString != null)
            	quoteString = quoteString.trim();
            if ((quoteString == null || quoteString.length() == 0) && product == PRODUCT_MS_ACCESS)
                quoteString = bFront ? "[" : "]";
            return quoteString;
		} catch (Exception e) {
        	e.printStackTrace();
			return "";
		}
	}
	public void setProgressListener(app.common.TaskListener progressListener)
	{
		this.progressListener = progressListener;
	}
    /**
     * addProgressListener replaces the single listener just as setProgressListener does;
     * removeProgressListener clears it only when the given listener is the current one.
     */
    public void addProgressListener(app.common.TaskListener progressListener) { this.progressListener = progressListener; }
    public void removeProgressListener(app.common.TaskListener progressListener) {
        if (this.progressListener == progressListener)
            this.progressListener = null;
    }

	public app.common.TaskListener getProgressListener()
	{
		return progressListener;
	}

    /** Get all foreign keys for this columnholder **/
    public Vector getForeignKeys(Table table)
    {
		// Reads the table's imported keys from the source, one ForeignKey per FK_NAME group. The
		// first failure clears supportsGetImportedKeys and returns the index-based guess; later
		// tables go straight to that fallback.
		try {
            String schema;
            if (con.getMetaData().supportsSchemasInIndexDefinitions() == true)
                schema = table.getSchemaName();
            else
                schema = null;
			ResultSet resultSet = null;
            ForeignKey fKey;
            Vector keys = new Vector(2,1);
            if (supportsGetImportedKeys == true) {
                resultSet = null;
                try {
			        resultSet = con.getMetaData().getImportedKeys(null, schema, table.getName());
                } catch (Exception e) {
                    if (progressListener != null)
                        progressListener.onSendBackMessage(table, e);
                    supportsGetImportedKeys = false;
                    keys = foreignKeysByIndexes(schema, table);
                    JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
                }
                if (resultSet != null) {
                    RowContainer c = new RowContainer(resultSet);
                    closeResultSet(resultSet);
                    Enumeration e = c.getRows();
                    Vector fkeyRows = new Vector(c.getRowCount(), 1);
    		        while(e.hasMoreElements()) {
                        fkeyRows.addElement(e.nextElement());
                    }
                    int max = fkeyRows.size();
                    int count = 0;
                    while ((fkeyRows.size() > 0) && (count < max)) {
                        count++;
                        fKey = foreignKeyFromRows(fkeyRows, table);
                        keys.addElement(fKey);
                    }
                }
    		} else {
                keys = foreignKeysByIndexes(schema, table);
            }
            return keys;
    	} catch (Exception e) {
            JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
	    }
        return new Vector(1,1);
    }
    
    /**
     * Guesses foreign keys from index names when imported-key metadata is unavailable. A TYPE 3
     * index, DatabaseMetaData.tableIndexOther, whose name ends with the table's name is taken as a
     * key referencing the table named by the prefix. For example, in table ORDERS, index
     * CUSTOMERSORDERS points to CUSTOMERS.
     */
    protected Vector foreignKeysByIndexes(String schema, Table table) {
        if (progressListener != null)
            progressListener.onSendBackMessage(table, c8e.e.aq.getTextMessage("CV_GetForeignKeysUsingIndexInfo", table.getName()));
        try {
            ResultSet resultSet = null;
            try {
                resultSet = con.getMetaData().getIndexInfo(null, schema, table.getName(), false, true);
            } catch (Exception e) { 
                JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
            }
            Vector indexes = new Vector(2,1);
            if (resultSet != null) {
		        RowContainer c = new RowContainer(resultSet);
                closeResultSet(resultSet);
                Enumeration e = c.getRows();
                short statInt;
                Vector indexRows = new Vector(c.getRowCount(), 1);
    		    while(e.hasMoreElements()) {
	    		    ResultRow currRow = (ResultRow)e.nextElement();
                    statInt = Short.parseShort(currRow.getObject("TYPE").toString());
                    // Statistics rows and rows without an index name are ignored.
                    if (statInt != 0) {
                        Object name = currRow.getObject("INDEX_NAME");
                        if (name == null)
                            continue;
                        String nameStr = name.toString();
                        // Skip primary key indexes; keep indexes named after this table.
                        if ((statInt == 3) && (!nameStr.equals("PrimaryKey")) && (!nameStr.equals("KeyIndex"))
                            && (nameStr.endsWith(table.getName()) || nameStr.toUpperCase().endsWith(table.getName())))
                            indexRows.addElement(currRow);
                    }
                }
                int max = indexRows.size();
                int count = 0;
                ForeignKey fk;
                // foreignKeyFromIndexRows removes the rows it uses and returns null when the
                // referenced table has no primary key; null results are not added.
                while ((indexRows.size() > 0) && (count < max)) {
                    count++;
                    fk = foreignKeyFromIndexRows(indexRows, table);
                    if (fk != null)
                        indexes.addElement(fk);
                }
            }
            return indexes;
    	} catch (Exception e) {
            JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
	    }
        return new Vector(1,1);
    }

    /** Get all primary keys for this columnholder **/
    public Vector getPrimaryKeys(Table table)
    {
		// Works like the primary-key half of getKeys. On the first failure, though, the
		// index-based keys become this method's result, and every later call returns them
		// directly.
		try {
            String schema;
            if (con.getMetaData().supportsSchemasInIndexDefinitions() == true)
                schema = table.getSchemaName();
            else
                schema = null;
            ResultSet resultSet = null;
            KeyConstraint key;
            Vector keys = new Vector(2,1);
            if (supportsGetPrimaryKeys == true) {
                try {
                    resultSet = con.getMetaData().getPrimaryKeys(null, schema, table.getName());
                } catch (Exception e) {
                    if (progressListener != null)
                        progressListener.onSendBackMessage(table, e);
                    supportsGetPrimaryKeys = false;
                    keys = primaryKeysByIndexes(schema, table);
                    JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
                }
                if (resultSet != null) {
                    RowContainer c = new RowContainer(resultSet);
                    closeResultSet(resultSet);
                    if (c.getRowCount() > 0) {
                        key = primaryKeyFromRows(c, table);
                        keys.addElement(key);
                    }
                }
            } else {
                keys = primaryKeysByIndexes(schema, table);
            }
            return keys;
        } catch (Exception e) {
            JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
	    }
        return new Vector(1,1);
    }
    
    /**
     * Only index rows named exactly PrimaryKey are used, and each pass builds a key named after
     * the table, such as ORDERS_PrimaryKey. Unlike foreignKeysByIndexes, it reports its message
     * with this object as source.
     */
    protected Vector primaryKeysByIndexes(String schema, Table table) {
        if (progressListener != null)
            progressListener.onSendBackMessage(this, c8e.e.aq.getTextMessage("CV_GetKeysUsingIndexesForTable", table.getName()));
        try {
            ResultSet resultSet = null;
            try {
                resultSet = con.getMetaData().getIndexInfo(null, schema, table.getName(), false, true);
            } catch (Exception e) { 
                JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
            }
            Vector indexes = new Vector(2,1);
            if (resultSet != null) {
		        RowContainer c = new RowContainer(resultSet);
                closeResultSet(resultSet);
                Enumeration e = c.getRows();
                short statInt;
                Vector indexRows = new Vector(c.getRowCount(), 1);
    		    while(e.hasMoreElements()) {
	    		    ResultRow currRow = (ResultRow)e.nextElement();
                    statInt = Short.parseShort(currRow.getObject("TYPE").toString());
                    if (statInt != 0) {
                        Object name = currRow.getObject("INDEX_NAME");
                        if (name == null)
                            continue;
                        String nameStr = name.toString();
                        if (nameStr.equals("PrimaryKey"))
                            indexRows.addElement(currRow);
                    }
                }
                int max = indexRows.size();
                int count = 0;
                while ((indexRows.size() > 0) && (count < max)) {
                    count++;
                    indexes.addElement(primaryKeyFromIndexRows(indexRows, table));
                }
            }
            return indexes;
    	} catch (Exception e) {
            JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
	    }
        return new Vector(1,1);
    }

	/**
	 * Always a new, empty Properties object.
	 */
	public Properties getDatabaseProperties() {
		Properties p = new Properties();
		return( p );
	}


	/**
	 * Unlike getColumnTypes, returns every getTypeInfo row in a container and does not call
	 * closeResultSet; null on error.
	 */
	public RowContainer getJDBCTypeInfo() {
		try {
			RowContainer resultSetContainer = null;
			ResultSet resultSet;
			DatabaseMetaData dmd;
			dmd = con.getMetaData();
			resultSet = dmd.getTypeInfo();
			resultSetContainer = new RowContainer(resultSet);
			return resultSetContainer;
		} catch(Exception e) {
			// Unexpected exception
			e.printStackTrace();
		}
		return null;
	}


	public boolean isClosed() throws Exception {
		return( con.isClosed() );
	}

	public void close() {
		try {
			con.close();
		} catch(Exception e) {
			JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
		}
	}

    /**
     * Returns null when no connection is set or the driver throws; otherwise the driver's
     * comma-separated list of extra keywords.
     */
    public String getSQLKeywords() {
		try {
			if (con == null)
				return null;
			return con.getMetaData().getSQLKeywords();
		} catch(SQLException e) {
			return null;
		}
    }

    /**
     * Runs the command through getContainer and wraps the text, the rows and the timing status in
     * a history entry. An update leaves the container null.
     */
    public e getQueryHistory(String sqlCommand) throws Exception {
        RowContainer resultSetContainer;
        try {
            resultSetContainer = getContainer(sqlCommand);
        } catch (Exception e) {
            throw e;
        }
        return makeHistory(sqlCommand, resultSetContainer, getQueryStatus());
    }
	public e makeHistory(String sqlCommand, RowContainer resultSetContainer, String resultStatus)
	{
		e qHistory = new e(sqlCommand);
		qHistory.setContainer(resultSetContainer);
		qHistory.setStatus(resultStatus);
		return qHistory;
	}

	// Execution logic
	public Connection getPhysicalConnection()
	{
		return con;
	}
    public Connection getConnection() { return con; }

	/**
	 * Runs one statement and shows its rows in gridControl. For an update count, timings are set,
	 * the label shows the status, and the panel is told through dataFetchThreadStopped with code
	 * 4. For a result set, the grid gets column views and an empty model, and the result set,
	 * statement and callBack go to a new fetchDataInThread started at minimum priority. Both paths
	 * return null, and errors are rethrown.
	 */
	public e fillPanelFromQuery(DataPanel callingDataPanel0, GridControl gridControl, StatusBar label, String line, String aSqlBatch, String[] paramsArray) throws Exception
	{
    	this.callingDataPanel=callingDataPanel0;
        this.aSqlBatch = aSqlBatch;
        try {
            String status = "";
            if (label != null)
                label.setText(status);//clear previous
            // Waits for pending prepares before using con, just as getContainer does.
            waitForPreparesToFinish();
            Connection connection = this.con;
            PreparedStatement statement = executeAsPreparedStatement(connection, line, paramsArray);
            updateCount = statement.getUpdateCount();
            // JDBC reports -1 here when the statement produced a result set rather than a count.
            if (updateCount != -1) {
                resultSetTime = 0;
                rowCount = updateCount;
                if (java.lang.Boolean.getBoolean("SysVisual.showSQL")) {
                    c8e.e.aq.out.println(queryTimingDescription());
                    c8e.e.aq.out.println();
                }
                if (label != null)
                    label.setText(getQueryStatus());
                dataFetchThreadStopped(4, null);
                return null;
            }

            ResultSet resultSet = statement.getResultSet();
            this.aResultSet = resultSet;
            RowContainer resultSetContainer = new RowContainer(resultSet, 1000);
            GridDataModel qt = new GridDataModel(10, resultSetContainer.getColumnCount());
            gridControl.setColumnViews(resultSetContainer.getColumnViews());
            gridControl.setRowHeaderVisible(true);
            gridControl.setRowHeaderWidth(50);
            gridControl.setModel(qt);

            j callBack = new j(this, resultSetContainer, qt,
                label, callingDataPanel.getFrame());

            this.fetchDataInThread = new f(connection,
                resultSet, statement, callingDataPanel.getFrame(), callBack);
            this.fetchDataInThread.setPriority(Thread.MIN_PRIORITY);

            if (gridControl instanceof SortableGrid){
            	((SortableGrid)gridControl).fixColorErrors();
            }
            fetchDataInThread.start();
        } catch (Exception e) {
            throw e;
        }
        return null;
	}
	
	/**
	 * Does nothing when called off the Swing event thread, so the panel is notified only when the
	 * caller is on it; callingDataPanel must already be set by fillPanelFromQuery.
	 */
	public void dataFetchThreadStopped(int dataErrorOrNoDataDumpOrWithData, RowContainer resultRowContainer)
	{
		if(!SwingUtilities.isEventDispatchThread()) return;
		callingDataPanel.dataFetchThreadStopped(dataErrorOrNoDataDumpOrWithData, aSqlBatch, resultRowContainer, getQueryStatus());
	}

    /**
     * Does nothing when no fetch has started; errors are printed.
     */
    public void resumeTheDataThread() {
    	if (fetchDataInThread != null) {
        	try {
	            fetchDataInThread.resumeDataThread();
    	    } catch (Exception e) {
        		e.printStackTrace();
        	}
        }
    }

	/**
	 * Formats times in seconds, folding result-set time into Execute. compileTime 250, executeTime
	 * 1200 and resultSetTime 300 ms give Compile = 0.25, Execute = 1.5 (seconds). A stop note is
	 * added only after a query whose fetch reports status 3.
	 */
	protected String queryTimingDescription() {
		String status = "";
		if (fetchDataInThread != null) {
			if (updateCount == -1 && fetchDataInThread.checkDataThreadStatus() == 3) {
				status = " Query execution stopped";
			}
		}
		return  " Compile = " + (double)compileTime / 1000.0 + ", Execute = "
			+ (double)(executeTime + resultSetTime) / 1000.0 + " (seconds). "
			+ status;
	}

	public long getExecuteTime()
	{
		return executeTime + resultSetTime;
	}
	
	public long getCompileTime()
	{
		return compileTime;
	}
	
	/**
	 * Returns the update count for updates and the rows read for queries, chosen by the -1 marker.
	 */
	public long getEffectedRowCount()
	{
		return updateCount!=-1?updateCount:rowCount;
	}

	public String getLocalizedTimeString(int i) {
		return c8e.e.aq.getTextMessage("CV_BatcTimeStri", c8e.e.aq.getNumberAsString(i), c8e.e.aq.getNumberAsString((double)compileTime / 1000.0), c8e.e.aq.getNumberAsString((double)(executeTime + resultSetTime) / 1000.0));
	}
	public String getQueryStatus() {
		String msg = getLocalizedTimeString(updateCount != -1 ? updateCount : rowCount);
		return msg;
	}
	/**
	 * commit and setAutoCommit pass failures on to the caller, while rollback and
	 * setAutoCommitAndHandle only print them.
	 */
	public void commit() throws Exception
    {
        try
        {
			con.commit();
		} catch(Exception e) {
			throw e;
		}
    }
	public void rollback()
    {
        try
        {
			con.rollback();

        } catch(Exception e) {
			e.printStackTrace();
		}
    }
    public void setAutoCommit(boolean b) throws Exception {
        try {
			con.setAutoCommit(b);
        } catch (Exception e) {
            throw e;
        }
    }

    public void setAutoCommitAndHandle(boolean b) {
        try {
	        con.setAutoCommit(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
    /**
     * Checks con, and when it is closed hands selectedDatabase to exitOnConnectionError; errors
     * from the check are only printed.
     */
    public void isConnectionClosed(Connection zero)
    {
        try{
	        if(con.isClosed())
    	    	c8e.ea.r.exitOnConnectionError(selectedDatabase);
        }catch(Exception i){i.printStackTrace();}
    }
	public PreparedStatement executeAsPreparedStatement(String line, String[] paramsArray) throws Exception
	{
		return executeAsPreparedStatement(this.con, line, paramsArray);
	}
	/**
	 * Prepares and executes line, binding each parameter as a string at positions 1, 2 and so on,
	 * and returns the executed statement for the caller to read and close. compileTime and
	 * executeTime receive the milliseconds of prepare and execute. If the system property
	 * SysVisual.showSQL is true, the SQL and parameters are printed first.
	 */
	public PreparedStatement executeAsPreparedStatement(Connection connection, String line, String[] paramsArray) throws Exception
	{
	    isConnectionClosed(connection);

		if(java.lang.Boolean.getBoolean("SysVisual.showSQL")){
	    	c8e.e.aq.out.println(line);
	    	if(paramsArray!=null)
		    	for(int i=0;i<paramsArray.length;i++)
			    		c8e.e.aq.out.println("?"+(i+1)+" = "+"'"+paramsArray[i]+"'");
		}

		long time = System.currentTimeMillis();
		PreparedStatement preparedStatement = connection.prepareStatement(line);
		compileTime = System.currentTimeMillis()-time;
		if (paramsArray != null) {
			for(int i = 0; i < paramsArray.length; i++) {
		    	preparedStatement.setString(i + 1, paramsArray[i]);
		    }
		}

		time = System.currentTimeMillis();
		try {
			preparedStatement.execute();
        } catch (Exception e) {
        	// The statement is closed before a failed execute is rethrown, so the caller never
        	// receives it.
        	preparedStatement.close();
        	throw e;
		}
		executeTime = System.currentTimeMillis()-time;
		return preparedStatement;
	}
    /**
        Returns the first column of the first row of the query result.
    */
    public Object executeForObject(String line){
        // Returns the first column of the first row, or null on any error, which is printed, or
        // when the value is SQL NULL.
        Object obj = null;
        try{
			PreparedStatement preparedStatement = executeAsPreparedStatement(line, null);
			ResultSet rs = preparedStatement.getResultSet();
			rs.next();
			obj = rs.getObject(1);
			rs.close();
			preparedStatement.close();
        }catch(Exception et){et.printStackTrace();}
		return obj;
	}

    /**
     * Same as executeForObject, except that failures propagate to the caller.
     */
    public Object executeForObject_noCatch(String line) throws Exception{
        Object obj = null;
        try{
			PreparedStatement preparedStatement = executeAsPreparedStatement(line, null);
			ResultSet rs = preparedStatement.getResultSet();
			rs.next();
			obj = rs.getObject(1);
			rs.close();
			preparedStatement.close();
        }catch(Exception et){throw et;}
		return obj;
	}

	public RowContainer getContainer(String line) throws Exception {
        return getContainer(line, null);
    }

	/**
	 * Runs line and reads the whole result into a RowContainer before closing the result set and
	 * statement, so the container outlives both. An update returns null and sets rowCount to the
	 * update count. Either way rowCount, updateCount and resultSetTime then describe this
	 * statement for getQueryStatus.
	 */
	public RowContainer getContainer(String line, String[] paramsArray) throws Exception {
		waitForPreparesToFinish();
		RowContainer resultSetContainer = null;
		PreparedStatement preparedStatement = executeAsPreparedStatement(line, paramsArray);
		updateCount = preparedStatement.getUpdateCount();
		if (updateCount == -1) {
			ResultSet resultSet = preparedStatement.getResultSet();
			resultSetContainer = new RowContainer(resultSet);
			resultSetTime = resultSetContainer.getResultSetTime();
			rowCount = resultSetContainer.getRowCount();
			resultSet.close();
		} else {
			resultSetTime = 0;
			rowCount = updateCount;
		}
		preparedStatement.close();
		if (java.lang.Boolean.getBoolean("SysVisual.showSQL")) {
			c8e.e.aq.out.println(queryTimingDescription());
			c8e.e.aq.out.println();
		}
		return resultSetContainer;
	}
	public void setRowCount(int rowCount){
		this.rowCount = rowCount;
	}
	public void setResultSetTime(long resultSetTime){
		this.resultSetTime = resultSetTime;
	}

	/**
	 * Builds one saved CheckConstraint per row and returns table.getChecks() rather than a list
	 * assembled here.
	 */
	public Vector getChecks(Table table) {
        // A null container, as when the query fails, adds no checks.
        RowContainer container = getChecksContainer(table.getId());
        Enumeration e = (container == null) ? new Vector(1).elements() : container.getRows();
	    while(e.hasMoreElements()) {
		    ResultRow currRow = (ResultRow)e.nextElement();
            new CheckConstraint(currRow, table).setStatusSaved();
        }
        return table.getChecks();
    }

	public RowContainer getTablePropertiesContainer(String viewName, String refid) {
		return null;
	}


	public String getViewDefinition(View v) {
    	return "";
	}

	/**
	 * Executes one statement through getContainer, discarding any rows, and marks the object saved
	 * once it succeeds; a failure leaves the status unchanged and propagates.
	 */
	public void saveToDatabase(String value, Domain object) throws Exception
	{
        try {

			RowContainer resultSetContainer = getContainer(value);


			object.setStatusSaved();
		}catch (Exception e) {
            throw e;
        }
	}

	public void setToDatabase(boolean bToDatabase)
	{
		this.toDatabase = bToDatabase;
	}
	
	/**
	 * Each typed save runs the object's statements through saveDomain and marks the object saved
	 * only if none of them failed.
	 */
	public void saveStoredStatement(StoredStatement v) throws Exception
	{
        saveDomain(v);
        v.setStatusSaved();
	}
	public void saveIndex(Index v) throws Exception {
        saveDomain(v);
        v.setStatusSaved();
	}
	public void saveKey(KeyConstraint v) throws Exception {
        saveDomain(v);
        v.setStatusSaved();
	}

	public void saveView(View v) throws Exception {
        saveDomain(v);
        v.setStatusSaved();
	}
	
	public void saveAlias(Alias v) throws Exception {
        saveDomain(v);
        v.setStatusSaved();
	}
	
	public void saveSchema(Schema db) throws Exception {
        saveDomain(db);
        db.setStatusSaved();
	}
	public void resetTrigger(Trigger v){ }
	public void resetTrigger(Trigger v, String triggerEnabledString) throws Exception { }
	/**
	 * Runs the trigger's enabled-state statement directly; a failure is printed and leaves the
	 * status unchanged.
	 */
	public void saveTriggerUpdate(Trigger v) 
	{
		try{
			executeAsPreparedStatement(v.getEnabledString(), null);
			v.setStatusSaved();
		}catch(Exception e){
			e.printStackTrace();
		}
			
	}
	public void saveTrigger(Trigger v) throws Exception {
        saveDomain(v);
        v.setStatusSaved();
	}

	/**
	 * Unlike the other saves, this adds no final setStatusSaved. The table is marked saved only
	 * inside saveToDatabase, so with no non-empty statement, or with toDatabase false, its status
	 * stays as it was.
	 */
	public void saveTable(Table table) throws Exception {
        saveDomain(table);
	}

	/**
	 * Asks the object for its SQL statements and runs each non-empty one in order, stopping at the
	 * first failure, which propagates. Afterwards it calls removeDeletedChildren, even when
	 * toDatabase is false and nothing ran.
	 */
	public void saveDomain(Domain object) throws Exception
	{
		try{
    		Vector uniqueStrings = new Vector();
    		Vector saveStrings = uniqueStrings;
    		object.addSaveStrings(saveStrings);
    		Enumeration strings = saveStrings.elements();

            while(strings.hasMoreElements()) {
                String line = (String)strings.nextElement();
                if (line.length() > 0 && toDatabase) {
					saveToDatabase(line, object);
            	}
            }
    		object.removeDeletedChildren();
		}catch (Exception e) {
			throw e;
		}
	}
	
	public void waitForPreparesToFinish()
	{
		statements.waitForPreparesToFinish();
	}
	
	public void startPrepares()
	{
		statements._u67();
	}
	
    /**
     * Records the database and opens a connection only when con is null: it loads driverString as
     * a class when set, connects with urlString and the stored credentials, and turns auto-commit
     * on. An existing connection is kept unchanged.
     */
    public void setSelectedDatabase(Database selectedDatabase0) throws Exception 
	{
		this.selectedDatabase = selectedDatabase0;
		if (this.con == null){
			if (driverString!=null) Class.forName(driverString);


			if (java.lang.Boolean.getBoolean("SysVisual.showSQL")) {
				c8e.e.aq.out.println(c8e.e.aq.getTextMessage("CV_Url0", urlString));
				c8e.e.aq.out.println(c8e.e.aq.getTextMessage("CV_Driv0", driverString));
			}

			// When the URL contains neither user= nor password=, both are appended after
			// semicolons, so jdbc:x:db becomes jdbc:x:db;user=U;password=P. The field itself is
			// changed, so later calls see the extended form.
			if ((urlString.indexOf("user=") == -1) && (urlString.indexOf("password=") == -1))
			urlString = urlString + ";user=" + getUsername() + ";password=" + getPassword();

            this.con = DriverManager.getConnection(urlString, userName,password);
            if (reconnectPending == true) {
                reconnectPending = false;
            }
			setAutoCommit(true);
		}
    }

    	/**
    	 * Static, so shared by every instance; a successful connect clears it.
    	 */
    	static boolean reconnectPending = false;

    	/**
    	 * Only a fetch that is still alive is paused.
    	 */
    	public void pauseDataThread() {
        	if (fetchDataInThread != null && fetchDataInThread.isAlive()) {
            		fetchDataInThread.pauseDataThread();
        	}
	}

	/**
	 * Skips a fetch that is not alive or whose status is 1. Otherwise it asks the fetch to stop,
	 * waits for it to end with join, then interrupts it.
	 */
	public void stopDataThread() {
        	if (fetchDataInThread != null && fetchDataInThread.isAlive()
			&& fetchDataInThread.checkDataThreadStatus() != 1) {
            		fetchDataInThread.stopDataThread();
            		try {
            			fetchDataInThread.join();
            		} catch (InterruptedException e) {}
            		fetchDataInThread.interrupt();
        	}
	}
    
    /**
     * Always null in this class.
     */
    public UUID getDatabaseUUID() {
        UUID ret = null;
        return( ret );
    }

	/**
	 * Returns true when the set was closed or was null, and false when close threw; the exception
	 * is printed, never rethrown, so the call is usable in cleanup paths.
	 */
	public static boolean closeResultSet(ResultSet resultSet) {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
            return true;
        } catch (Exception e) {
        	e.printStackTrace();
            return false;
        }
    }

    public void savePublication(Publication p) throws Exception{}

    public void shutDownSelectedDB(){}

    public char getTableLockGranularityForId(String zeTableId) throws Exception
    {
    	return '\uffff';
    }

    public void saveJarFile(JarFile jar)throws Exception {}
    public void replaceJarFile(JarFile jar)throws Exception {}
    public void deleteJarFile(JarFile jar)throws Exception {}
    public Properties getIndexProperties(String indexName, String schema ){return new Properties();}
    public String getJarFileSavedName(String nameToRelate){return "";}
    
    public Properties getTableProperties(Table t){return new Properties();}
    public RowContainer getPubIndexesContainer(String authorizationName, String indexName) {return null;}
    public RowContainer getPubKeysContainer(String authorizationName, String keyName) {return null;}
    public RowContainer getPubForeignKeysContainer(String authorizationName, String keyName) {return null;}
    public RowContainer getPubChecksContainer(String authorizationName, String checkName) {return null;}

// Helper, for handling rows from 1 row for each column in a primary key.
    protected KeyConstraint primaryKeyFromRows(RowContainer c, Table table) {
        // Builds one primary key from all rows of a getPrimaryKeys result, named by the first
        // row's PK_NAME. Each COLUMN_NAME is matched to a column as given, then upper-cased, and
        // -1 is stored when neither matches. The key is attached to the table before its columns
        // are resolved, so after a printed exception a partly filled key is both returned and
        // attached.
        KeyConstraint key = new KeyConstraint();
        int i, k, n;
        Enumeration e;
        String columnName;
        try {
            key.setName((String)c.getRow(0).getObject("PK_NAME"));
            key.setType("Primary Key");
            key.setParent(table.getKeysGroup());
            key.setId(table.getId());
            table.addKey(key);
            key.setSchemaName(table.getSchemaName());
            key.setSchemaId(key.getDatabase().getSchemaIdForName(key.getSchemaName()));
            int[] columnNumbers = new int[c.getRowCount()];
            k = 0;
            e = c.getRows();
		    while(e.hasMoreElements()) {
			    ResultRow currRow = (ResultRow)e.nextElement();
                columnName = (String)currRow.getObject("COLUMN_NAME");
                n = table.getColumnIndexByName(columnName);
                if (n == -1)
                    n = table.getColumnIndexByName(columnName.toUpperCase());
                columnNumbers[k++] = n;
            }
            int[] cleanColumnNumbers = new int[k];
            System.arraycopy(columnNumbers, 0, cleanColumnNumbers, 0, k);
            key.setColumnNumbers(cleanColumnNumbers);
            key.getColumnObjects();
            return key;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return key;
    }

// Helper, for handling rows from 1 row for each index column.
    protected KeyConstraint primaryKeyFromIndexRows(Vector rows, Table table) {
        // Names the key after the table and the first row's index name, so ORDERS with PrimaryKey
        // gives ORDERS_PrimaryKey, and takes one column number per row.
        KeyConstraint key = new KeyConstraint();
        int i, k, n;
        Enumeration e;
        ResultRow currRow;
        String columnName;
        try {
            currRow = (ResultRow)rows.elementAt(0);
            columnName = (String)currRow.getObject("INDEX_NAME");
            key.setName(table.getName() + "_" + columnName);
            key.setType("Primary Key");
            key.setParent(table.getKeysGroup());
            key.setId(table.getId());
            table.addKey(key);
            key.setSchemaName(table.getSchemaName());
            key.setSchemaId(key.getDatabase().getSchemaIdForName(key.getSchemaName()));
            int[] columnNumbers = new int[rows.size()];
            k = 0;
            e = rows.elements();
		    while(e.hasMoreElements()) {
			    currRow = (ResultRow)e.nextElement();
                columnName = (String)currRow.getObject("COLUMN_NAME");
                n = table.getColumnIndexByName(columnName);
                if (n == -1)
                    n = table.getColumnIndexByName(columnName.toUpperCase());
                columnNumbers[k++] = n;
            }
            int[] cleanColumnNumbers = new int[k];
            System.arraycopy(columnNumbers, 0, cleanColumnNumbers, 0, k);
            key.setColumnNumbers(cleanColumnNumbers);
            key.getColumnObjects();
            return key;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return key;
    }

// Helper, for handling rows from 1 row for each column in a key.
    protected ForeignKey foreignKeyFromRows(Vector rows, Table table) {
        // Builds the key for the first row's FK_NAME and resolves its referenced key from PK_NAME,
        // PKTABLE_SCHEM and PKTABLE_NAME. It then moves every row with the same FK_NAME out of
        // rows, so the caller's next pass starts at the next key. Each read failure is recorded on
        // the key through setErrMsg instead of stopping the build.
        ForeignKey key = new ForeignKey();
        int i, k, n;
        Enumeration e;
        ResultRow currRow;
        Object obj = null;
        try {
            currRow = (ResultRow)rows.elementAt(0);
            try {
                obj = currRow.getObject("FK_NAME");
                if (obj != null)
                    key.setName(obj.toString());
            } catch (Exception ex) {
				setErrMsg(key, ex);
            }
            key.setType("Foreign Key");
            key.setParent(table.getKeysGroup());
            key.setId(table.getId());
            table.addKey(key);
            key.setSchemaName(table.getSchemaName());
            key.setSchemaId(key.getDatabase().getSchemaIdForName(key.getSchemaName()));
            try {
                obj = currRow.getObject("PK_NAME");
                if (obj != null)
                    key.setReferencedKeyName(obj.toString());
            } catch (Exception e1) {
				setErrMsg(key, e1);
            }
            try {
                obj = currRow.getObject("PKTABLE_SCHEM");
                if (obj != null)
                    key.setReferencedKeySchemaName(obj.toString());
            } catch (Exception e2) {
				setErrMsg(key, e2);
            }
            try {
                // The referenced table is looked up by name and schema in the key's database, so
                // it must be found there; otherwise the chained call throws and the error is
                // recorded on the key.
                obj = currRow.getObject("PKTABLE_NAME");
                if (obj != null)
                    key.setReferencedKey(key.getDatabase().getTable(obj.toString(), key.getReferencedKeySchemaName()).getKeyForName(key.getReferencedKeyName()));
            } catch (Exception e3) {
				setErrMsg(key, e3);
            }
            Object currName;
            Vector appropriateRows = new Vector();
            for (i = 0; i < rows.size(); ) {
                currRow = (ResultRow)rows.elementAt(i);
                currName = currRow.getObject("FK_NAME");
                if ((currName != null) && currName.equals(key.getName())) {
                    appropriateRows.addElement(currRow);
                    rows.removeElementAt(i);
                } else
                	i++;
            }
            // Column numbers are collected from FKCOLUMN_NAME of the matching rows; rows with a
            // null name are skipped, so k can be less than the array length and the array is
            // trimmed to k.
            int[] columnNumbers = new int[appropriateRows.size()];
            k = 0;
            for (e = appropriateRows.elements(); e.hasMoreElements();) {
                currRow = (ResultRow)e.nextElement();
                obj = currRow.getObject("FKCOLUMN_NAME");
                if (obj != null) {
                    // Lookup first uses the name as given, then the upper-cased name, since the
                    // source may report names in a different case from the table'TypeMapping columns; -1 is
                    // stored when neither matches.
                    n = table.getColumnIndexByName(obj.toString());
                    if (n == -1)
                        n = table.getColumnIndexByName(obj.toString().toUpperCase());
                    columnNumbers[k++] = n;
                }
            }
            int[] cleanColumnNumbers = new int[k];
            System.arraycopy(columnNumbers, 0, cleanColumnNumbers, 0, k);
            key.setColumnNumbers(cleanColumnNumbers);
            key.getColumnObjects();
            return key;
        } catch (Exception e4) {
			setErrMsg(key, e4);
        }
        return key;
    }

// Helper, for handling rows from 1 row for each index column.
    protected ForeignKey foreignKeyFromIndexRows(Vector rows, Table table) {
        // Builds a foreign key from index rows chosen by foreignKeysByIndexes. The anchor row's
        // index name becomes the key name, rows with that name supply its columns, and the name
        // prefix gives the referenced table. If that table has no primary key, the key is detached
        // and null returned; if the table is unknown, the key is returned without a reference.
        ForeignKey key = new ForeignKey();
        int i, k, n;
        Enumeration e;
        ResultRow currRow;
        Object obj = null;
		String name = null;
        try {
            i = 0;
            boolean mustGetAnother;
            do {
                currRow = (ResultRow)rows.elementAt(i++);
                key.setName((String)currRow.getObject("INDEX_NAME"));
                name = key.getName();
                // name keeps the upper-cased form when only that form matched, and that form is
                // the one cut for the prefix below.
                if ((name == null) || name.endsWith(table.getName())
                    || ((name = key.getName().toUpperCase()).endsWith(table.getName())))
                    mustGetAnother = false;
                else {
                    rows.removeElementAt(0);
                    mustGetAnother = true;
                }
            } while (mustGetAnother == true);
            key.setType("Foreign Key");
            key.setParent(table.getKeysGroup());
            key.setId(table.getId());
            table.addKey(key);
            key.setSchemaName(table.getSchemaName());
            key.setSchemaId(key.getDatabase().getSchemaIdForName(key.getSchemaName()));
            Object currName;
            Vector appropriateRows = new Vector();
            appropriateRows.addElement(currRow);
            // The anchor row is removed at i - 1, and scanning for rows with the same name
            // starts again from the head of the list.
            rows.removeElementAt(i - 1);
            for (i = 0; i < rows.size(); ) {
                currRow = (ResultRow)rows.elementAt(i);
                currName = currRow.getObject("INDEX_NAME");
                if ((currName != null) && currName.equals(key.getName())) {
                    appropriateRows.addElement(currRow);
                    rows.removeElementAt(i);
                } else
                    i++;
            }
            int[] columnNumbers = new int[appropriateRows.size()];
            k = 0;
            for (e = appropriateRows.elements(); e.hasMoreElements();) {
                currRow = (ResultRow)e.nextElement();
                obj = currRow.getObject("COLUMN_NAME");
                if (obj != null) {
                    n = table.getColumnIndexByName(obj.toString());
                    if (n == -1)
                        n = table.getColumnIndexByName(obj.toString().toUpperCase());
                    columnNumbers[k++] = n;
                }
            }
            int[] cleanColumnNumbers = new int[k];
            System.arraycopy(columnNumbers, 0, cleanColumnNumbers, 0, k);
            key.setColumnNumbers(cleanColumnNumbers);
            key.getColumnObjects();
            // The referenced table name is the index name prefix before this table's name.
            String referencedTableName = name.substring(0, name.indexOf(table.getName()));
            Table referencedTable = key.getDatabase().getTable(referencedTableName);
            if (referencedTable == null) {
                aq.out.println("Referenced table for the FOREIGN KEY " + key.getName() + " is NULL");
                return key;
            }
            KeyConstraint refKey = referencedTable.getPrimaryKey();
            if (refKey == null) {
                key.removeFromParent();
                return null;
            }
            key.setReferencedKeyName(refKey.getName());
            key.setReferencedKey(refKey);
            key.setReferencedKeySchemaName(referencedTable.getSchemaName());
            return key;
        } catch (Exception e2) {
			e2.printStackTrace();
        }
        return key;
    }
    
    /**
     * Only the name and schema are taken; a failed read of either is printed and leaves that field
     * unset.
     */
    protected View viewFromResultSet(ResultSet r) {
		View view = new View();
        try {
            Object obj = r.getObject("TABLE_NAME");
            if (obj != null)
                view.setName(obj.toString());
        } catch (Exception e1) { e1.printStackTrace(); }
        try {
            Object obj = r.getObject("TABLE_SCHEM");
            if (obj != null)
                view.setSchemaName(obj.toString());
        } catch (Exception e2) { e2.printStackTrace(); }
        return view;
	}
    
    /**
     * 3 and 2 are the JDBC getTables positions of TABLE_NAME and TABLE_SCHEM, passed to
     * table.getObject along with the names.
     */
    protected Table tableFromResultSet(ResultSet r) {
		Table table = new Table();
        Object obj = table.getObject(r, "TABLE_NAME", 3);
        table.setStatusSaved();
        if (obj != null) {
            table.setName(obj.toString());
        }
        table.setStatusAdded();
        obj = table.getObject(r, "TABLE_SCHEM", 2);
        if (obj != null) {
            table.setSchemaName(obj.toString());
        }
        table.setLockLevel((byte)-1);
        return table;
	}
    
    
    protected Table tableFromRow(ResultRow r)
    {return new Table(r, selectedDatabase);
	}
    protected View viewFromRow(ResultRow r)
    {return new View(r, selectedDatabase);
	}
    
    /**
     * Builds one index from the first row and moves every row with the same INDEX_NAME out of
     * rows, mapping each COLUMN_NAME to a column number. NON_UNIQUE is read through
     * Boolean.valueOf on its text, so text reading true gives Non-unique and anything else gives
     * Unique.
     */
    protected Index indexFromRows(Vector rows, Table table) {
        Index index = new Index();
		index.setIsConstraint(false);
        int i, k, n;
        Enumeration e;
        ResultRow currRow;
        try {
            currRow = (ResultRow)rows.elementAt(0);
            Object obj = index.getObject(currRow, "INDEX_NAME");
            if (obj != null)
                index.setName(obj.toString());
            obj = index.getObject(currRow, "NON_UNIQUE");
            if (obj != null) {
                boolean nonunique = java.lang.Boolean.valueOf(obj.toString()).booleanValue();
                index.setUnique(!nonunique);
                if (nonunique == false)
                    index.setType("Unique");
                else
                    index.setType("Non-unique");
            }
            index.setParent(table.getIndexesGroup());
            index.setId(table.getId());
            table.addIndex(index);
            // The schema and schema id are set only when TABLE_SCHEM is present.
            obj = index.getObject(currRow, "TABLE_SCHEM");
            if (obj != null) {
                index.setSchemaName(obj.toString());
                index.setSchemaId(index.getDatabase()
                    .getSchemaIdForName(index.getSchemaName()));
            }
            Object currName;
            Vector appropriateRows = new Vector();
            i = 0;
            appropriateRows.addElement(currRow);
            rows.removeElementAt(i);
            for (i = 0; i < rows.size(); ) {
                currRow = (ResultRow)rows.elementAt(i);
                currName = index.getObject(currRow, "INDEX_NAME");
                if ((currName != null) && currName.equals(index.getName())) {
                    appropriateRows.addElement(currRow);
                    rows.removeElementAt(i);
                } else
                    i++;
            }
            int[] columnNumbers = new int[appropriateRows.size()];
            k = 0;
            for (e = appropriateRows.elements(); e.hasMoreElements();) {
                currRow = (ResultRow)e.nextElement();
                obj = currRow.getObject("COLUMN_NAME");
                if (obj != null) {
                    n = table.getColumnIndexByName(obj.toString());
                    if (n == -1)
                        n = table.getColumnIndexByName(obj.toString().toUpperCase());
                    columnNumbers[k++] = n;
                }
            }
            int[] cleanColumnNumbers = new int[k];
            System.arraycopy(columnNumbers, 0, cleanColumnNumbers, 0, k);
            index.setColumnNumbers(cleanColumnNumbers);
            index.getColumnObjects();
        } catch (Exception e1) { e1.printStackTrace(); }
        return index;
    }

    /**
     * Builds a column from one getColumns row; the numbers passed to column.getObject are the JDBC
     * positions of the named columns, such as 17 for ORDINAL_POSITION. Without an ordinal, the
     * column is numbered after those the holder already has.
     */
    protected Column columnFromResultSet(ResultSet r, ColumnHolder table) {
		Column column = new Column(table);
		
		Object obj = column.getObject(r, "ORDINAL_POSITION", 17);
		if (obj != null)
			column.setColumnNumber(Integer.parseInt(obj.toString()));
	    else
			column.setColumnNumber(table.columns.size() + 1);
			
        obj = column.getObject(r, "COLUMN_NAME", 4);
        column.setStatusSaved();
        if (obj != null)
            column.setName(obj.toString());
        column.setStatusAdded();

        try {
            obj = column.getObject(r, "TYPE_NAME", 6);
            if (obj != null) {
                String jdbcType = obj.toString().trim();
                obj = column.getObject(r, "DATA_TYPE", 5);
				// java.sql.Types.LONGVARCHAR is -1, so a row with TYPE_NAME but no DATA_TYPE maps
				// to LONG VARCHAR.
				column.sqlDataType = -1;
                if (obj != null)
                {
                	column.sqlDataType = Short.parseShort(obj.toString());
                }
                
                column.setType(getColumnTypeByJdbcTypeIndex(column, column.sqlDataType, jdbcType));
            }
        } catch (Exception e3) { e3.printStackTrace(); }
		
		// The size becomes precision when isNumeric is true and length otherwise.
		obj = column.getObject(r, "COLUMN_SIZE", 7);
        if (obj != null) {
            if (column.isNumeric() == true)
                column.setPrecision(Integer.parseInt(obj.toString()));
            else
                column.setLength(Integer.parseInt(obj.toString()));
        } 

		obj = column.getObject(r, "DECIMAL_DIGITS", 9);
        if (obj != null)
            column.setScale(Integer.parseInt(obj.toString()));
		
		// Only the exact text YES makes the column nullable. NO, an empty string or any other text
		// makes it not nullable, and a missing value leaves the default.
		obj = column.getObject(r, "IS_NULLABLE", 18);
        if (obj != null) {
            if (obj.equals("YES"))
                column.setNullable(true);
            else
                column.setNullable(false);
        }

        obj = column.getObject(r, "COLUMN_DEF", 13);
        if (obj != null) {
            String value = obj.toString();
            // A default of exactly the text NULL sets no default value at all.
            if (!value.equals("NULL")) {
                // Character and date/time defaults get single quotes
                if ((column.getType().indexOf("CHAR") != -1)
                        || (column.getType().indexOf("DATE") != -1)
                        || (column.getType().indexOf("TIME") != -1)) {
                    final int quote = '\'';
                    String trimmed = value.trim();
                    // Quotes are added only when neither end of the trimmed value has one;
                    // otherwise the trimmed value is kept. For a VARCHAR, abc becomes 'abc', x
                    // becomes 'x', and 'abc' stays as it is.
                    if ((trimmed.length() > 0) && (trimmed.charAt(0) != quote)
                            && (trimmed.charAt(trimmed.length() - 1) != quote)) {
                        if (value.length() == 1)
                            value = (char)quote + value + (char)quote;
                        else if (value.length() > 0) {
                            if (value.charAt(0) != quote)
                                value = (char)quote + value;
                            if (value.charAt(value.length() - 1) != quote)
                                value += (char)quote;
                        }
                    } else
                        value = trimmed;
                }
                column.setDefaultValue(value);
            }
        }

        return column;
	}

	/**
	 * loadAllColumns, loadAllKeys, loadAllIndexes and loadAllChecks build their objects through
	 * these protected factories.
	 */
	protected Column columnFromRow(ResultRow tableCol, ColumnHolder table){
		return new Column(tableCol, table);
	}

    protected KeyConstraint keyFromRow(ResultRow fkey, Table table){
		return new KeyConstraint(fkey, table);
	}

    protected ForeignKey foreignKeyFromRow(ResultRow fkey, Table table){
		return new ForeignKey(fkey, table);
	}

    protected CheckConstraint checkFromRow(ResultRow tableCheck, Table table){
		return new CheckConstraint(tableCheck, table);
	}

    protected Index indexFromRow(ResultRow tableIndex, Table table){
		return new Index(tableIndex, table);
	}

    protected JarFile jarFileFromRow(ResultRow  zeTrigFile){
		return new JarFile(zeTrigFile, selectedDatabase);
	}

    protected StoredStatement storedStatementFromRow(ResultRow statement){
		return new StoredStatement(statement, selectedDatabase);
	}

    protected Trigger triggerFromRow(ResultRow trig){
		return new Trigger(trig, selectedDatabase);
	}

	protected Schema schemaFromRow(ResultRow obj) {
	     return new Schema(obj, selectedDatabase);
	}

    protected Alias aliasFromRow(ResultRow databaseAlias) {
	     return new Alias(databaseAlias, selectedDatabase);
	}

    /**
		Executes an SQL update statement.
    */
    public void executeUpdate(String sql) {
        // Runs one statement on a new Statement. Any failure, including one from close, is shown
        // through JDBCDisplayUtil and not thrown, and the statement is closed either way.
        Statement statement = null;
        try {
            statement = con.createStatement();
            statement.executeUpdate(sql);
        } catch (Exception e1) {
            JDBCDisplayUtil.ShowException(c8e.e.aq.out, e1);
        }
        try {
            if (statement != null)
            statement.close();
        } catch (Exception e2) {
            JDBCDisplayUtil.ShowException(c8e.e.aq.out, e2);
        }
    }

	/**
	 * Writes the column names, then each row, separated by two tabs, printing null for SQL NULL;
	 * the result set is read to the end but not closed.
	 */
	public void println(ResultSet resultSet, PrintStream console)
	{
		if (resultSet == null) return;
		try {
			ResultSetMetaData rsmd = resultSet.getMetaData();
			int nCols = rsmd.getColumnCount();

			for (int i = 0; i < nCols; i++) {
				console.print(rsmd.getColumnName(i + 1));
				console.print("\t\t");
			}
			console.println("\n");

			while (resultSet.next()) {
				for (int i = 0; i < nCols; i++) {
                    if (resultSet.getObject(i + 1) != null)
                    {
                        String str = resultSet.getObject(i + 1).toString();
						console.print(str);
                    }
                    else
						console.print("null");
					console.print("\t\t");
				}
				console.println("");
			}
		} catch (Exception e) {
			JDBCDisplayUtil.ShowException(c8e.e.aq.out, e);
		}
	}

    /**
     * Merges key rows into tables. Rows and getTablesSortedById are both walked in id order, and
     * findNode resumes from the last match, so the rows must be sorted by tableid the same way. A
     * row whose table is missing or lies before the current position is skipped, as are tables
     * already loaded for KEYS. Afterwards every table gets load flag 1.
     */
    public void loadAllKeys() {
        KeyConstraint key;
        ForeignKey fkey;

        Vector rows = getMetadataContainer("Keys").getRowVector();
        Domain[] nodes = selectedDatabase.getTablesSortedById();
        int rowCount = rows.size();
        ResultRow row = null;
        String matchId;
        int nodeIndex = 0;
        int foundIndex;
        Table table;

        Vector frows = getMetadataContainer("ForeignKeys").getRowVector();
        int frowCount = frows.size();

        for (int i = 0; i < rowCount; i++) {
            row = (ResultRow)rows.elementAt(i);

            matchId = (String)row.getObject("tableid");
            if ((foundIndex = findNode(nodes, nodeIndex, matchId)) < 0) {
                continue;
            }
            nodeIndex = foundIndex;
            table = (Table)nodes[nodeIndex];
            if (table.isLoaded(Table.KEYS) == true)
                continue;

            // key
            key = (KeyConstraint)keyFromRow(row, table);

            key.setStatusSaved();
        }
        // The foreign-key rows form a separate ordered list, so the search restarts from the first
        // table.
        nodeIndex = 0;
        for (int i = 0; i < frowCount; i++) {
            row = (ResultRow)frows.elementAt(i);

            matchId = (String)row.getObject("tableid");
            if ((foundIndex = findNode(nodes, nodeIndex, matchId)) < 0) {
                continue;
            }
            nodeIndex = foundIndex;
            table = (Table)nodes[nodeIndex];
            if (table.isLoaded(Table.KEYS) == true)
                continue;

            // key
            fkey = (ForeignKey)foreignKeyFromRow(row, table);

            fkey.setStatusSaved();
        }

        for (int i = 0; i < nodes.length; i++) {
            nodes[i].setLoadFlag((byte)1);
        }
    }

    /**
     * Searches linearly from offset onward and returns -1 when no id matches; for ids A, B, C,
     * offset 1 and matchId A, the result is -1.
     */
    private static final int findNode(Domain[] nodes, int offset, String matchId) {
        for (int i = offset; i < nodes.length; i++) {
            if (nodes[i].getId().equals(matchId))
                return i;
        }
        return -1;
    }
    
    /**
     * Same merge as loadAllKeys, matched on referenceid; each new column is also added to its
     * table, and every table then gets flag 8.
     */
    public void loadAllColumns() {
        Column tableCol;

        Vector rows = getMetadataContainer("Columns").getRowVector();
        Domain[] nodes = selectedDatabase.getTablesSortedById();
        int rowCount = rows.size();
        ResultRow row = null;
        String matchId;
        int nodeIndex = 0;
        int foundIndex;
        Table table;

        for (int i = 0; i < rowCount; i++) {
            row = (ResultRow)rows.elementAt(i);

            matchId = (String)row.getObject("referenceid");
            if ((foundIndex = findNode(nodes, nodeIndex, matchId)) < 0) {
                continue;
            }
            nodeIndex = foundIndex;
            table = (Table)nodes[nodeIndex];
            if (table.isLoaded(Table.COLUMNS) == true)
                continue;

            // tableCol
            tableCol = columnFromRow(row, table);

            tableCol.setStatusSaved();
            table.addColumn(tableCol);
        }

        for (int i = 0; i < nodes.length; i++) {
            nodes[i].setLoadFlag((byte)8);
        }
    }
    /**
     * Same merge on tableid for indexes, skipping tables already loaded for INDEXES; every table
     * then gets flag 2.
     */
    public void loadAllIndexes() {
        Index tableIndex;

        Vector rows = getMetadataContainer("Indexes").getRowVector();
        Domain[] nodes = selectedDatabase.getTablesSortedById();
        int rowCount = rows.size();
        ResultRow row = null;
        String matchId;
        int nodeIndex = 0;
        int foundIndex;
        Table table;

        for (int i = 0; i < rowCount; i++) {
            row = (ResultRow)rows.elementAt(i);

            matchId = (String)row.getObject("tableid");
            if ((foundIndex = findNode(nodes, nodeIndex, matchId)) < 0) {
                continue;
            }
            nodeIndex = foundIndex;
            table = (Table)nodes[nodeIndex];
            if (table.isLoaded(Table.INDEXES) == true)
                continue;

            // tableIndex
            tableIndex = (Index)indexFromRow(row, table);

            tableIndex.setStatusSaved();
        }

        for (int i = 0; i < nodes.length; i++) {
            nodes[i].setLoadFlag((byte)2);
        }
    }

    /**
     * Same merge on tableid for checks, skipping tables already loaded for CHECKS; every table
     * then gets flag 4.
     */
    public void loadAllChecks() {
        CheckConstraint tableCheck;

        Vector rows = getMetadataContainer("Checks").getRowVector();
        Domain[] nodes = selectedDatabase.getTablesSortedById();
        int rowCount = rows.size();
        ResultRow row = null;
        String matchId;
        int nodeIndex = 0;
        int foundIndex;
        Table table;

        for (int i = 0; i < rowCount; i++) {
            row = (ResultRow)rows.elementAt(i);

            matchId = (String)row.getObject("tableid");

            if ((foundIndex = findNode(nodes, nodeIndex, matchId)) < 0) {
                continue;
            }
            nodeIndex = foundIndex;
            table = (Table)nodes[nodeIndex];
            if (table.isLoaded(Table.CHECKS) == true)
                continue;

            // tableCheck
            tableCheck = (CheckConstraint)checkFromRow(row, table);

            tableCheck.setStatusSaved();
        }

        for (int i = 0; i < nodes.length; i++) {
            nodes[i].setLoadFlag((byte)4);
        }
    }

    protected RowContainer getMetadataContainer(String zeTablePropertiesMetadataContainerName)
    { return(null); }

    public void compressTable(Table p, boolean bInPlaceCompress) {}

    /**
     * Always an empty vector in this class.
     */
    public Vector getPublicationTargetDDLItems(Publication pub) {
        return new Vector(1);
    }

}
