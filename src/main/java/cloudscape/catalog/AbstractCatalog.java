/*
 * Reads and writes the catalog of an engine database for the application's domain objects.
 * setSelectedDatabase must run first: it opens the connection and creates the statement cache that
 * each named query goes through. runQuery binds string arguments, times the steps and builds a
 * RowContainer from the result. The get methods turn the rows into tables, views, indexes, keys,
 * triggers, aliases, jar files and publications marked saved. The save methods run saveDomain and
 * then re-read the object to copy back its catalog ids. Most reads print their failures and return
 * null or empty results, while saves and jar changes throw.
 */
package cloudscape.catalog;

import COM.telvarel.util.JDBCDisplayUtil;

import app.domain.Alias;
import app.domain.Column;
import app.domain.ColumnHolder;
import app.domain.ColumnHolderPublication;
import app.domain.Database;
import app.domain.DatabaseProperty;
import app.domain.Domain;
import app.domain.ForeignKey;
import app.domain.Index;
import app.domain.JarFile;
import app.domain.KeyConstraint;
import app.domain.Publication;
import app.domain.PublicationColumn;
import app.domain.PublicationTargetProperty;
import app.domain.PublishedTable;
import app.domain.Schema;
import app.domain.SchemaObject;
import app.domain.StoredStatement;
import app.domain.Table;
import app.domain.Trigger;
import app.domain.View;
import c8e.ui.ApplicationUI;

import java.io.File;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The catalog connection of an engine database. It answers the DomainConnection questions with
 * the named statements of sql.properties, run through a StatementRegistry bound to its connection.
 * Statement arguments are always bound as parameters.
 */
public class AbstractCatalog extends c8e.eb.ab implements StatementNames {

    /**
     * The engine's column type names, offered when a column type is chosen.
     */
    public static String[] cloudscapeTypes = {
        "BOOLEAN", "TINYINT", "SMALLINT", "INT", "LONGINT", "DECIMAL", "REAL", "FLOAT",
        "DOUBLE PRECISION", "CHAR", "VARCHAR", "LONG VARCHAR", "NATIONAL CHAR",
        "NATIONAL CHAR VARYING", "NATIONAL LONGVARCHAR", "BIT", "BIT VARYING", "LONG BIT VARYING",
        "DATE", "TIME", "TIMESTAMP", "REF", "SERIALIZE" };

    /**
     * URL attribute that asks the engine to shut a database down; setSelectedDatabase refuses a
     * URL holding it after a ';', and shutDownSelectedDB appends it itself.
     */
    private static final String SHUTDOWN_DB = "shutdown=true";

    /**
     * Jar calls take schema, delimited jar name and file path in that order; the remove call takes
     * only the first two, which is why executeJarStatement binds a path only when it is not null.
     */
    private static final String ADD_JAR_SQL = "call (CLASS COM.telvarel.tools.dbclasses).addJar(?, ?, ?)";
    private static final String REPLACE_JAR_SQL = "call (CLASS COM.telvarel.tools.dbclasses).replaceJar(?, ?, ?)";
    private static final String REMOVE_JAR_SQL = "call (CLASS COM.telvarel.tools.dbclasses).removeJar(?, ?)";
    /**
     * Compresses one table, given its schema, table name and a short flag that compressTable sets
     * to 1 for sequential and 0 otherwise.
     */
    private static final String COMPRESS_SQL = "CALL SYSCS_UTIL.SYSCS_COMPRESS_TABLE(?, ?, ?)";

    /**
     * Runs before any connection exists and only sets the product constant and the double quote
     * used to delimit identifiers.
     */
    public AbstractCatalog()
    {
        product = PRODUCT_CLOUDSCAPE;
        identifierQuoteCache = "\"";
    }

    /**
     * Opens the connection to the database's URL with its driver, refusing a URL that asks for a
     * shutdown, and binds a new statement registry to it.
     */
    public void setSelectedDatabase(Database db) throws Exception
    {
        // These fields are set before the checks below, so a refused URL or a failed connect still
        // leaves them describing db.
        selectedDatabase = db;
        urlString = db.connectionURL;
        driverString = db.connSource.getDriver();
        // Loading the driver class lets it register with DriverManager before getConnection; with
        // no driver name, an already registered driver must accept the URL.
        if (driverString != null)
            Class.forName(driverString);
        // The URL is lowercased first, so ;SHUTDOWN=TRUE is refused as well as ;shutdown=true, and
        // this happens before any connection is made.
        if (urlString.toLowerCase().indexOf(";" + SHUTDOWN_DB) != -1)
        {
            // The separator is the second message argument; an empty or missing line.separator
            // falls back to a newline.
            String seperator = System.getProperty("line.separator");
            if (seperator == null || seperator.length() == 0)
                seperator = "\n";
            throw new Exception(ApplicationUI.getTextMessage("CV_DoNotIssu0OnConnUrl1", ";" + SHUTDOWN_DB, seperator));
        }
        // Boolean.getBoolean is true only when the system property SysVisual.showSQL equals
        // "true", ignoring case.
        if (Boolean.getBoolean("SysVisual.showSQL"))
        {
            ApplicationUI.out.println(ApplicationUI.getTextMessage("CV_Url0", urlString));
            ApplicationUI.out.println(ApplicationUI.getTextMessage("CV_Driv0", driverString));
        }
        // the login given on the System node or asked for on open
        if (c8e.ea.ah.getUserName().length() > 0)
        {
            // Reached only for a non-empty user name; otherwise userName and password keep their
            // earlier values and go to getConnection unchanged.
            userName = c8e.ea.ah.getUserName();
            password = c8e.ea.ah.getPassword();
        }
        // If getConnection throws, the shutdown flag, auto-commit and statement cache below keep
        // their old state; the flag is cleared only after a successful connect.
        con = DriverManager.getConnection(urlString, userName, password);
        DatabaseState.shutDown = false;
        setAutoCommit(true);
        // A new cache bound to the new connection, so statements prepared on an earlier connection
        // are not reused.
        statements = new StatementCache(con);
    }

    /**
     * Asks the engine to shut the selected database down by connecting with the shutdown
     * attribute; the outcome shows only in selectedDatabase.isShutdown.
     */
    public void shutDownSelectedDB()
    {
        try
        {
            // The driver lookup on the base URL comes first: if no registered driver accepts it,
            // the method returns without trying a shutdown.
            DriverManager.getDriver(selectedDatabase.connSource.getBaseURL());
        }
        catch (SQLException se)
        {
            return;
        }
        try
        {
            // For base URL U and database name sample, the URL is U + sample;shutdown=true, sent
            // with the current user name and password.
            DriverManager.getConnection(selectedDatabase.connSource.getBaseURL() + selectedDatabase.getName() + ";" + SHUTDOWN_DB, userName, password);
        }
        catch (SQLException sqlex)
        {
            // the engine reports a finished shutdown as an exception
            selectedDatabase.isShutdown = true;
        }
        catch (Exception ex)
        {
            // Other failures are only printed, and isShutdown keeps its value.
            ex.printStackTrace();
        }
    }

    // ------------------------------------------------------------------ running named statements

    /**
     * Runs the named statement with its arguments bound as string parameters and returns its rows.
     * Returns null after a statement that gives no result set, or when it fails.
     */
    protected RowContainer executeQuery(String key, String[] args)
    {
        return runQuery(key, args);
    }

    /**
     * Private, so a subclass that overrides executeQuery does not change calls made through here;
     * the metadata, indexes, checks and publication containers call it directly.
     */
    private RowContainer runQuery(String key, String[] args)
    {
        RowContainer rows = null;
        try
        {
            long startTime = System.currentTimeMillis();
            PreparedStatement ps = statements.getPreparedStatement(key);
            // The cached statement is shared between calls, so earlier parameter values are
            // cleared before the new ones are bound.
            ps.clearParameters();
            if (args != null)
            {
                // JDBC parameters are 1-based: args {"APP", "T1"} binds ?1 = APP and ?2 = T1, each
                // as a string.
                for (int i = 0; i < args.length; i++)
                    ps.setString(i + 1, args[i]);
            }
            // compileTime covers the cache lookup and the binding; executeTime below covers only
            // execute.
            compileTime = System.currentTimeMillis() - startTime;
            if (Boolean.getBoolean("SysVisual.showSQL"))
            {
                ApplicationUI.out.println(statements.getStatementText(key));
                if (args != null)
                {
                    for (int i = 0; i < args.length; i++)
                        ApplicationUI.out.println("?" + (i + 1) + " = '" + args[i] + "'");
                }
            }
            startTime = System.currentTimeMillis();
            ps.execute();
            executeTime = System.currentTimeMillis() - startTime;
            // An update count of -1 means the statement gave a result set or nothing; any other
            // count means an update ran, and rows stays null.
            updateCount = ps.getUpdateCount();
            if (updateCount == -1)
            {
                ResultSet results = ps.getResultSet();
                // The result set is closed right after the container is built from it and its
                // fetch time and row count are taken.
                rows = new RowContainer(results);
                resultSetTime = rows.getResultSetTime();
                rowCount = rows.getRowCount();
                results.close();
            }
            if (Boolean.getBoolean("SysVisual.showSQL"))
            {
                ApplicationUI.out.println(getTimeString());
                ApplicationUI.out.println();
            }
        }
        catch (Exception ex)
        {
            // Any failure is printed and swallowed, and the caller gets rows as it stood when the
            // failure happened, usually null.
            JDBCDisplayUtil.ShowException(ApplicationUI.out, ex);
        }
        return rows;
    }

    /**
     * Runs the named statement and returns its rows, an empty list when it fails.
     */
    private Vector rowsOf(String key, String[] args)
    {
        // A null container, from a failure or from a statement without a result set, becomes an
        // empty Vector, so the callers' loops run zero times; they cannot tell a failure from no
        // rows.
        RowContainer rows = executeQuery(key, args);
        if (rows == null)
            return new Vector(1);
        return rows.getRowVector();
    }

    /**
     * Gives the same result as getNamedContainer: both run the named statement with no arguments
     * through executeQuery.
     */
    protected RowContainer queryRowsByName(String containerName)
    {
        return executeQuery(containerName, null);
    }

    protected RowContainer getNamedContainer(String containerName)
    {
        return executeQuery(containerName, null);
    }

    /**
     * The "Keys", "ForeignKeys", "Columns", "Indexes" and "Checks" lists of the whole database,
     * ordered by table id.
     */
    protected RowContainer getMetadataContainer(String containerName)
    {
        // Unlike getNamedContainer, this goes to runQuery directly, so an override of executeQuery
        // does not apply.
        return runQuery(containerName, null);
    }

    public RowContainer getColumnsContainer(String tableId)
    {
        // The table id is the only bound argument; getViewColumns and getColumns use the same
        // statement.
        return executeQuery(S_ColumnsByTableId, new String[] { tableId });
    }

    protected RowContainer getIndexesContainer(String tableId)
    {
        // Like getChecksContainer, this bypasses executeQuery; getIndexes turns its null result
        // into an empty list.
        return runQuery(S_IndexesByTableId, new String[] { tableId });
    }

    protected RowContainer getChecksContainer(String tableId)
    {
        return runQuery(S_ChecksByTableId, new String[] { tableId });
    }

    public RowContainer getIndexPropertiesContainer(String schemaName, String indexName)
    {
        // The schema name binds to ?1 and the index name to ?2; getTablePropertiesContainer binds
        // schema and table name the same way, and propertiesOf reads both results.
        return executeQuery(S_IndexPropertiesBySchemaNameAndIndexName, new String[] { schemaName, indexName });
    }

    public RowContainer getTablePropertiesContainer(String schemaName, String tableName)
    {
        return executeQuery(S_TablePropertiesBySchemaNameAndTableName, new String[] { schemaName, tableName });
    }

    /**
     * The keys of the statement registry.
     */
    public Vector getKeyNames()
    {
        // Copies the registry's key enumeration into a new Vector, in the order the enumeration
        // gives.
        Vector names = new Vector();
        for (Enumeration e = statements.keys(); e.hasMoreElements();)
            names.addElement(e.nextElement());
        return names;
    }

    public String getTimeString()
    {
        // The same text that runQuery prints after each statement while SysVisual.showSQL is set.
        return queryTimingDescription();
    }

    public PreparedStatement getStoredPreparedStatement(String statementName)
    {
        return statements.getStoredPreparedStatement(statementName);
    }

    protected PreparedStatement prepareStoredStatement(String statementName) throws Exception
    {
        // Returns the cache's prepared statement for the name, the same one runQuery binds and
        // executes, and lets its exceptions reach the caller.
        return statements.getPreparedStatement(statementName);
    }

    /**
     * Creates the SYSVISUAL schema that keeps the stored copies of the statements, once.
     */
    public void verifyStoredSchema()
    {
        // The flag is set even after a failed lookup, so the check runs at most once until
        // setVisualSchemaCreated(false) clears it.
        if (visualSchemaCreated)
            return;
        RowContainer schema = executeQuery(S_SchemaByName, new String[] { "SYSVISUAL" });
        // CREATE SCHEMA runs only when the lookup succeeded and found no SYSVISUAL row.
        if (schema != null && schema.getRowCount() == 0)
            executeUpdate("CREATE SCHEMA SYSVISUAL");
        visualSchemaCreated = true;
    }

    public void setVisualSchemaCreated(boolean value)
    {
        visualSchemaCreated = value;
    }

    /**
     * Drops the stored copy of a statement whose text no longer matches the registry's text.
     */
    public void verifyStoredStatement(String statementName)
    {
        // The text-by-name statement is the one used for this check, so it is not checked against
        // itself.
        if (statementName.equals(S_StatementTextByName))
            return;
        // Stored names are looked up upper-cased, so myStmt is searched as MYSTMT.
        RowContainer stored = executeQuery(S_StatementTextByName, new String[] { statementName.toUpperCase() });
        if (stored == null || stored.getRowCount() == 0)
            return;
        Object storedText = stored.getRow(0).getObject(1);
        // The first column of the first row holds the stored text. The copy is dropped only when
        // that text differs; no row or a failed lookup leaves it in place.
        if (!statements.getStatementText(statementName).equals(storedText))
            executeUpdate("drop statement sysvisual." + statementName);
    }

    // ------------------------------------------------------------------ building domains

    /**
     * A table or view from a row of the Tables, Views or TablesAndViews statements.
     */
    protected Domain buildDomainFromRow(ResultRow row)
    {
        // Only a tableType of "V" makes a View; any other value, null included, makes a Table.
        if ("V".equals(row.getObject("tableType")))
            return new View(row, selectedDatabase);
        return new Table(row, selectedDatabase);
    }

    protected Column buildColumnFromMetadata(ResultSet dbMetaData, ColumnHolder table)
    {
        return columnFromResultSet(dbMetaData, table);
    }

    public Vector getSchemas()
    {
        Vector rows = rowsOf(S_Schemas, null);
        // Capacity is one above the row count and grows by one, as in the other lists here.
        Vector schemas = new Vector(rows.size() + 1, 1);
        for (int i = 0; i < rows.size(); i++)
        {
            Schema schema = new Schema((ResultRow)rows.elementAt(i), selectedDatabase);
            // Rows read from the catalog already exist in the database, so each object is marked
            // saved before it is handed out.
            schema.setStatusSaved();
            schemas.addElement(schema);
        }
        return schemas;
    }

    /**
     * Tables and views in one pass; each goes under its group of the selected database.
     */
    public Vector[] getColumnHolders()
    {
        // View > System tables adds the engine's own tables
        Vector rows = rowsOf(selectedDatabase.getShowSystemTables() ? "TablesAndViewsAll" : S_TablesAndViews, null);
        // The result is a two-element array, with the tables at index 0 and the views at index 1,
        // each in row order.
        Vector tables = new Vector();
        Vector views = new Vector();
        for (int i = 0; i < rows.size(); i++)
        {
            Domain holder = buildDomainFromRow((ResultRow)rows.elementAt(i));
            holder.setStatusSaved();
            if (holder instanceof View)
            {
                // Each holder is attached here to its group of the selected database; getViews
                // does the same for views alone.
                holder.setParent(selectedDatabase.getViewsGroup());
                views.addElement(holder);
            }
            else
            {
                holder.setParent(selectedDatabase.getTablesGroup());
                tables.addElement(holder);
            }
        }
        return new Vector[] { tables, views };
    }

    public Vector getViews()
    {
        Vector rows = rowsOf(S_Views, null);
        Vector views = new Vector(rows.size() + 1, 1);
        for (int i = 0; i < rows.size(); i++)
        {
            Domain view = buildDomainFromRow((ResultRow)rows.elementAt(i));
            view.setStatusSaved();
            view.setParent(selectedDatabase.getViewsGroup());
            views.addElement(view);
        }
        return views;
    }

    public String getViewDefinition(View forView)
    {
        // With no row the result is "" and the view's definition is left alone; with several rows
        // the last one wins and is stored in the view.
        String viewDef = "";
        Vector rows = rowsOf(S_ViewDefByTableId, new String[] { forView.getId() });
        for (int i = 0; i < rows.size(); i++)
        {
            viewDef = (String)((ResultRow)rows.elementAt(i)).getObject("viewdefinition");
            forView.setDefinition(viewDef);
        }
        return viewDef;
    }

    public Vector getViewColumns(View forView)
    {
        Vector rows = rowsOf(S_ColumnsByTableId, new String[] { forView.getId() });
        Vector columns = new Vector(rows.size() + 1, 1);
        for (int i = 0; i < rows.size(); i++)
        {
            // Unlike getColumns, these columns are not added to the view; only the returned list
            // holds them.
            Column column = new Column((ResultRow)rows.elementAt(i), forView);
            column.setStatusSaved();
            columns.addElement(column);
        }
        return columns;
    }

    public Vector getColumns(ColumnHolder columnholder)
    {
        Vector rows = rowsOf(S_ColumnsByTableId, new String[] { columnholder.getId() });
        Vector columns = new Vector(rows.size() + 1, 1);
        for (int i = 0; i < rows.size(); i++)
        {
            Column column = new Column((ResultRow)rows.elementAt(i), columnholder);
            column.setStatusSaved();
            // The column goes to the holder as well as into the returned list.
            columnholder.addColumn(column);
            columns.addElement(column);
        }
        return columns;
    }

    /**
     * An index from a row of the Indexes statements. Whether it is unique comes from the driver's
     * index information, since the catalog tables keep it only inside the index descriptor.
     */
    protected Index indexFromRow(c8e.eb.ResultRow row, Table table)
    {
        Index index = new Index(row, table);
        try
        {
            // With unique=true, getIndexInfo lists only unique indexes, so any name match marks
            // this index unique; one metadata call is made for each index.
            ResultSet unique = con.getMetaData().getIndexInfo(null, table.getSchemaName(), table.getName(), true, true);
            try
            {
                while (unique.next())
                {
                    if (index.getName().equals(unique.getString("INDEX_NAME")))
                        index.setUnique(true);
                }
            }
            finally
            {
                // Closed in finally so that a failure while scanning does not leave the metadata
                // result set open.
                unique.close();
            }
        }
        catch (Exception ex)
        {
            // A failure is printed and the index is still returned, with its uniqueness as the
            // Index constructor left it.
            JDBCDisplayUtil.ShowException(ApplicationUI.out, ex);
        }
        return index;
    }

    public Vector getIndexes(Table table)
    {
        RowContainer container = getIndexesContainer(table.getId());
        // getIndexesContainer returns null on failure, so that case becomes an empty list here.
        Vector rows = (container == null) ? new Vector(1) : container.getRowVector();
        Vector indexes = new Vector(rows.size() + 1, 1);
        for (int i = 0; i < rows.size(); i++)
        {
            Index index = indexFromRow((c8e.eb.ResultRow)rows.elementAt(i), table);
            index.setStatusSaved();
            indexes.addElement(index);
        }
        return indexes;
    }

    /**
     * Primary and unique keys first, then the foreign keys.
     */
    public Vector getKeys(Table table)
    {
        // Keys come first and foreign keys after them, each from its own statement with the table
        // id bound; a failed statement adds nothing.
        Vector keys = new Vector(2, 1);
        Vector rows = rowsOf(S_KeysByTableId, new String[] { table.getId() });
        for (int i = 0; i < rows.size(); i++)
        {
            KeyConstraint key = new KeyConstraint((ResultRow)rows.elementAt(i), table);
            key.setStatusSaved();
            keys.addElement(key);
        }
        rows = rowsOf(S_ForeignKeysByTableId, new String[] { table.getId() });
        for (int i = 0; i < rows.size(); i++)
        {
            ForeignKey fkey = new ForeignKey((ResultRow)rows.elementAt(i), table);
            fkey.setStatusSaved();
            keys.addElement(fkey);
        }
        return keys;
    }

    public Vector getTriggers()
    {
        Vector rows = rowsOf(S_Triggers, null);
        Vector triggers = new Vector(rows.size() + 1, 1);
        for (int i = 0; i < rows.size(); i++)
        {
            Trigger trigger = new Trigger((ResultRow)rows.elementAt(i), selectedDatabase);
            trigger.setStatusSaved();
            triggers.addElement(trigger);
        }
        return triggers;
    }

    public Vector getJarFiles()
    {
        Vector rows = rowsOf(S_JarFiles, null);
        Vector jarFiles = new Vector(rows.size() + 1, 1);
        for (int i = 0; i < rows.size(); i++)
            jarFiles.addElement(new JarFile((ResultRow)rows.elementAt(i), selectedDatabase));
        return jarFiles;
    }

    public Vector getStoredStatementsAll()
    {
        return storedStatements(S_StoredStatementsAll);
    }

    public Vector getStoredStatementsNonSystem()
    {
        return storedStatements(S_StoredStatementsNonSystem);
    }

    /**
     * Shared by the two stored-statement getters; only the statement key differs.
     */
    private Vector storedStatements(String key)
    {
        Vector rows = rowsOf(key, null);
        Vector stmts = new Vector(rows.size() + 1, 1);
        for (int i = 0; i < rows.size(); i++)
            stmts.addElement(new StoredStatement((ResultRow)rows.elementAt(i), selectedDatabase));
        return stmts;
    }

    public Vector getAliases()
    {
        Vector rows = rowsOf(S_MethodAliases, null);
        Vector aliases = new Vector(rows.size() + 1, 1);
        for (int i = 0; i < rows.size(); i++)
        {
            Alias alias = new Alias((ResultRow)rows.elementAt(i), selectedDatabase);
            alias.setStatusSaved();
            aliases.addElement(alias);
        }
        return aliases;
    }

    public char getTableLockGranularityForId(String tableId) throws Exception
    {
        // With no row the inherited answer is used; otherwise the first character of the first
        // column's text, so a value R gives 'R'.
        Vector rows = rowsOf(S_LockGranularityByTableId, new String[] { tableId });
        if (rows.size() == 0)
            return super.getTableLockGranularityForId(tableId);
        return ((ResultRow)rows.elementAt(0)).getObject(1).toString().charAt(0);
    }

    public Properties getIndexProperties(String schemaName, String indexName)
    {
        return propertiesOf(getIndexPropertiesContainer(schemaName, indexName));
    }

    public Properties getTableProperties(Table table)
    {
        return propertiesOf(getTablePropertiesContainer(table.getSchemaName(), table.getName()));
    }

    /**
     * Each column of the first row is a property, named by its column name.
     */
    private Properties propertiesOf(RowContainer rows)
    {
        Properties props = new Properties();
        try
        {
            // A null container or a result without rows gives empty Properties.
            if (rows != null && rows.getRowCount() > 0)
            {
                // Value i sits in column i + 1 because column numbers are 1-based; null values are
                // skipped because Properties, a Hashtable, rejects them.
                Object[] values = rows.getRow(0).getRowObjects();
                for (int i = 0; i < values.length; i++)
                {
                    if (values[i] != null)
                        props.put(rows.getColumnName(i + 1), values[i].toString());
                }
            }
        }
        catch (Exception ex)
        {
            JDBCDisplayUtil.ShowException(ApplicationUI.out, ex);
        }
        return props;
    }

    public String getDatabasePropValue(DatabaseProperty element)
    {
        return getDatabasePropValueByStringProp(element.getName());
    }

    /**
     * The property's value in the database, or null when it is not set.
     */
    public String getDatabasePropValueByStringProp(String element)
    {
        Vector rows = rowsOf(S_DatabaseProp, new String[] { element });
        if (rows.size() == 0)
            return null;
        // The first column of the first row; an SQL NULL there reads as null, the same as when
        // there is no row.
        Object value = ((ResultRow)rows.elementAt(0)).getObject(1);
        return value == null ? null : value.toString();
    }

    /**
     * The values the database holds for the properties the program knows.
     */
    public Properties getDatabaseProperties()
    {
        Properties props = new Properties();
        // One query runs for each known property, and properties without a value are left out.
        Enumeration known = DatabaseProperty.getDefaultProperties(selectedDatabase).elements();
        while (known.hasMoreElements())
        {
            String name = ((DatabaseProperty)known.nextElement()).getName();
            String value = getDatabasePropValueByStringProp(name);
            if (value != null)
                props.put(name, value);
        }
        return props;
    }

    /**
     * Applies the changed properties in one transaction; a failure rolls them all back.
     */
    public boolean saveDatabaseProps(Vector theProperties) throws Exception
    {
        Vector changed = new Vector();
        try
        {
            // Auto-commit is switched off so that all property statements commit together or roll
            // back together.
            con.setAutoCommit(false);
            for (Enumeration e = theProperties.elements(); e.hasMoreElements();)
            {
                DatabaseProperty prop = (DatabaseProperty)e.nextElement();
                if (!prop.isChanged())
                    continue;
                // A publication target property that needs a drop runs its drop statement before
                // its query.
                if (prop instanceof PublicationTargetProperty && prop.needsDrop())
                    getContainer(prop.getDropString());
                // An empty query string runs nothing, yet the property still counts as changed and
                // is marked saved.
                if (prop.getQueryString().length() > 0)
                    getContainer(prop.getQueryString());
                changed.addElement(prop);
            }
            // Statuses are set only after every statement has run, so a failing statement leaves
            // each property still marked changed.
            for (Enumeration e = changed.elements(); e.hasMoreElements();)
                ((DatabaseProperty)e.nextElement()).setStatusSaved();
            con.commit();
            setAutoCommitAndHandle(true);
        }
        catch (Exception sqle)
        {
            // Undoes the statements already run and restores auto-commit, then rethrows so the
            // caller sees the failure.
            rollback();
            setAutoCommitAndHandle(true);
            throw sqle;
        }
        return true;
    }

    public Vector getColumnTypes()
    {
        // Copies the type names in array order, so the list matches cloudscapeTypes.
        Vector typesVector = new Vector(cloudscapeTypes.length);
        for (int x = 0; x < cloudscapeTypes.length; x++)
            typesVector.addElement(cloudscapeTypes[x]);
        return typesVector;
    }

    // ------------------------------------------------------------------ saving

    /**
     * Re-reads a saved object by name and schema to copy its catalog ids back, and marks it saved.
     */
    private void resetAfterSave(Domain saved, String key, String name, String schemaName)
    {
        // The name binds to ?1 and the schema name to ?2. With no row the object keeps its ids and
        // is not marked saved; with several rows the last row's ids stay.
        Vector rows = rowsOf(key, new String[] { name, schemaName });
        for (int i = 0; i < rows.size(); i++)
        {
            ResultRow row = (ResultRow)rows.elementAt(i);
            // The ids are read by column name, so every statement key passed in must return
            // domainid, and schemaid as well for schema objects.
            saved.setId((String)row.getObject("domainid"));
            if (saved instanceof SchemaObject)
                ((SchemaObject)saved).setSchemaId((String)row.getObject("schemaid"));
            saved.setStatusSaved();
        }
    }

    public void saveTable(Table table) throws Exception
    {
        // saveDomain must succeed first, because the catalog has ids for the table only once its
        // row exists.
        saveDomain(table);
        resetAfterSave(table, S_TableByTableNameAndSchemaName, table.getName(), table.getSchemaName());
    }

    public void saveView(View view) throws Exception
    {
        saveDomain(view);
        resetAfterSave(view, S_ViewByViewNameAndSchemaName, view.getName(), view.getSchemaName());
    }

    public void saveIndex(Index index) throws Exception
    {
        saveDomain(index);
        resetAfterSave(index, S_IndexByIndexNameAndSchemaName, index.getName(), index.getSchemaName());
    }

    public void saveAlias(Alias alias) throws Exception
    {
        saveDomain(alias);
        resetAfterSave(alias, S_AliasBySchemaNameAndAliasName, alias.getName(), alias.getSchemaName());
    }

    public void saveStoredStatement(StoredStatement stmt) throws Exception
    {
        saveDomain(stmt);
        resetAfterSave(stmt, S_StatementByStatementNameAndSchemaName, stmt.getName(), stmt.getSchemaName());
    }

    public void saveSchema(Schema schema) throws Exception
    {
        saveDomain(schema);
        // Schemas are found by name alone, without a schema argument, so resetAfterSave does not
        // fit them.
        Vector rows = rowsOf(S_SchemaByName, new String[] { schema.getName() });
        for (int i = 0; i < rows.size(); i++)
        {
            schema.setId((String)((ResultRow)rows.elementAt(i)).getObject("domainid"));
            schema.setStatusSaved();
        }
    }

    public void savePublication(Publication pub) throws Exception
    {
        saveDomain(pub);
        Vector rows = rowsOf(S_PublicationByPublicationNameAndSchemaName, new String[] { pub.getName(), pub.getSchemaName() });
        for (int i = 0; i < rows.size(); i++)
        {
            ResultRow row = (ResultRow)rows.elementAt(i);
            // A publication's id comes from the publicationid column, not from domainid.
            pub.setId((String)row.getObject("publicationid"));
            pub.setSchemaId((String)row.getObject("schemaid"));
            pub.setStatusSaved();
        }
    }

    public void saveTrigger(Trigger trigger) throws Exception
    {
        saveDomain(trigger);
        // Triggers are looked up by name only, and setFieldsFromQuery copies each row's fields
        // into the trigger.
        resetTrigger(trigger, S_TriggerByTriggerName);
    }

    public void resetTrigger(Trigger trigger)
    {
        // Same lookup as the two-argument form, but a failure is printed instead of thrown.
        try
        {
            resetTrigger(trigger, S_TriggerByTriggerName);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void resetTrigger(Trigger trigger, String queryName) throws Exception
    {
        Vector rows = rowsOf(queryName, new String[] { trigger.getName() });
        for (int i = 0; i < rows.size(); i++)
            trigger.setFieldsFromQuery((ResultRow)rows.elementAt(i));
    }

    public void saveJarFile(JarFile jarFile) throws Exception
    {
        // The jar call gets the delimited name, while resetAfterSave then finds the jar by its
        // plain name and schema.
        executeJarStatement(ADD_JAR_SQL, jarFile.getSchemaName(), jarFile.getDelimitedName(), jarFile.getFilePath());
        resetAfterSave(jarFile, S_JarFilesBySchemaNameAndFileName, jarFile.getName(), jarFile.getSchemaName());
    }

    public void replaceJarFile(JarFile jarFile) throws Exception
    {
        // No re-read follows, so a replaced jar keeps the ids it already has.
        executeJarStatement(REPLACE_JAR_SQL, jarFile.getSchemaName(), jarFile.getDelimitedName(), jarFile.getFilePath());
    }

    public void deleteJarFile(JarFile jarFile) throws Exception
    {
        // The jar leaves the classpath before the remove call runs, so that step stays done even
        // if the remove fails.
        jarFile.removeFromClasspath();
        executeJarStatement(REMOVE_JAR_SQL, jarFile.getSchemaName(), jarFile.getDelimitedName(), null);
    }

    private void executeJarStatement(String sql, String schema, String delimitedName, String path) throws Exception
    {
        // Prepared on the connection each time instead of taken from the statement cache, and
        // closed in finally; exceptions reach the caller.
        PreparedStatement ps = getConnection().prepareStatement(sql);
        try
        {
            ps.setString(1, schema);
            ps.setString(2, delimitedName);
            // Only the remove call passes no path, so it gets no third parameter.
            if (path != null)
                ps.setString(3, path);
            ps.executeUpdate();
        }
        finally
        {
            ps.close();
        }
    }

    /**
     * The name under which the engine keeps the jar file in the database directory.
     */
    public String getJarFileSavedName(String fileName)
    {
        // Only the first row is used: fileid 7 with generationid 3 gives "7.jar.G3", and no row
        // gives "".
        Vector rows = rowsOf(S_JarFileContentsByJarName, new String[] { fileName });
        if (rows.size() == 0)
            return "";
        ResultRow row = (ResultRow)rows.elementAt(0);
        return row.getObject("fileid") + ".jar.G" + row.getObject("generationid");
    }

    /**
     * The entries of a stored jar file, read from the copy the engine keeps in the database
     * directory.
     */
    public Vector getJarFileContents(JarFile forJarFile)
    {
        Vector rows = rowsOf(S_JarFileContentsByJarName, new String[] { forJarFile.getName() });
        for (int i = 0; i < rows.size(); i++)
        {
            ResultRow row = (ResultRow)rows.elementAt(i);
            // A jar with a schema takes only rows of that schema; a jar without one takes the
            // first row.
            if (forJarFile.getSchemaName() != null && !forJarFile.getSchemaName().equals(row.getObject("schemaName")))
                continue;
            // The file is databasedir/jar/<fileid>.jar.G<generationid>, the same name
            // getJarFileSavedName builds.
            File stored = new File(new File(row.getObject("databasedir").toString(), "jar"),
                row.getObject("fileid") + ".jar.G" + row.getObject("generationid"));
            Vector entries = new Vector();
            try
            {
                ZipFile zip = new ZipFile(stored);
                try
                {
                    for (Enumeration e = zip.entries(); e.hasMoreElements();)
                        entries.addElement(new app.common.ZipEntryWrapper((ZipEntry)e.nextElement()));
                }
                finally
                {
                    zip.close();
                }
            }
            catch (Exception ex)
            {
                JDBCDisplayUtil.ShowException(ApplicationUI.out, ex);
                // An unreadable file gives null after the failure is printed, and so does a
                // missing matching row; a readable jar without entries gives an empty list.
                return null;
            }
            return entries;
        }
        return null;
    }

    /**
     * A Java system property of the engine. The embedded engine runs in this virtual machine.
     */
    public String getSystemProperty(String name)
    {
        return System.getProperty(name);
    }

    /**
     * Compresses the table's storage; sequential uses less memory and is slower.
     */
    public void compressTable(Table table, boolean sequential)
    {
        try
        {
            PreparedStatement ps = getConnection().prepareStatement(COMPRESS_SQL);
            try
            {
                ps.setString(1, table.getSchemaName());
                ps.setString(2, table.getName());
                ps.setShort(3, (short)(sequential ? 1 : 0));
                ps.execute();
            }
            finally
            {
                ps.close();
            }
        }
        catch (Exception ex)
        {
            // Failures are printed, not thrown, so the caller cannot tell whether the table was
            // compressed.
            JDBCDisplayUtil.ShowException(ApplicationUI.out, ex);
        }
    }

    // ------------------------------------------------------------------ publications

    public Vector getPublications()
    {
        Vector rows = rowsOf(S_Publications, null);
        Vector publications = new Vector(rows.size() + 1, 1);
        for (int i = 0; i < rows.size(); i++)
        {
            Publication publication = new Publication((ResultRow)rows.elementAt(i));
            // Each publication is also registered with the selected database as it is read.
            selectedDatabase.addPublication(publication);
            publication.setStatusSaved();
            publications.addElement(publication);
        }
        return publications;
    }

    public Vector getPublicationTables(Publication pub)
    {
        Vector rows = rowsOf(S_PubTablesByPublicationId, new String[] { pub.getId() });
        for (int i = 0; i < rows.size(); i++)
        {
            ResultRow row = (ResultRow)rows.elementAt(i);
            Table table = selectedDatabase.getTableForId((String)row.getObject("tableid"));
            // A publisher's tables come from its source, without the catalog's ids: found by name.
            if (table == null)
                table = selectedDatabase.getTable((String)row.getObject("tableName"), (String)row.getObject("schemaName"));
            // A table found neither by id nor by name is skipped.
            if (table == null)
                continue;
            PublishedTable pubTable = pub.addTable(table);
            pubTable.setStatusSaved();
            // A where clause is kept both in the publication and on the published table; a null
            // clause adds neither.
            String where = (String)row.getObject("whereClause");
            if (where != null)
            {
                pub.addTableWhere(table, where);
                pubTable.setWhere(where);
            }
        }
        // Returns every table the publication holds, including any added before this call.
        return pub.getTables();
    }

    public Vector getPublicationViews(Publication pub)
    {
        Vector rows = rowsOf(S_PubViewsByPublicationId, new String[] { pub.getId() });
        for (int i = 0; i < rows.size(); i++)
        {
            // Views, like the aliases, jar files, statements and triggers below, are found only by
            // id, and those not found are skipped.
            View view = selectedDatabase.getViewForId((String)((ResultRow)rows.elementAt(i)).getObject("tableid"));
            if (view != null)
                pub.addView(view).setStatusSaved();
        }
        return pub.getViews();
    }

    /**
     * Aliases first, then work units.
     */
    public Vector getPublicationAliases(Publication pub)
    {
        String[] pubId = new String[] { pub.getId() };
        Vector rows = rowsOf(S_PubAliasesByPublicationId, pubId);
        // The work-unit rows are appended after the alias rows, and both are read through their
        // aliasid column.
        rows.addAll(rowsOf(S_PubWorkUnitsByPublicationId, pubId));
        for (int i = 0; i < rows.size(); i++)
        {
            Alias alias = selectedDatabase.getAliasForId((String)((ResultRow)rows.elementAt(i)).getObject("aliasid"));
            if (alias != null)
                pub.addAlias(alias).setStatusSaved();
        }
        return pub.getAliases();
    }

    public Vector getPublicationParameters(Publication pub)
    {
        Vector rows = rowsOf(S_PubParamsByPublicationId, new String[] { pub.getId() });
        Vector params = new Vector(rows.size() + 1, 1);
        for (int i = 0; i < rows.size(); i++)
        {
            // The parameter's column holder is the publication itself.
            Column parameter = new Column((ResultRow)rows.elementAt(i), pub);
            parameter.setStatusSaved();
            pub.addParameter(parameter);
            params.addElement(parameter);
        }
        return params;
    }

    /**
     * The published columns of a table or view; no column list means all of them.
     */
    public Vector getPubColumnHolderColumns(ColumnHolderPublication forColumnHolder)
    {
        Vector columns = new Vector();
        // The holder's id binds to ?1 and its publication's id to ?2.
        Vector rows = rowsOf(S_PubColumnsByPublicationIdAndTableId,
            new String[] { forColumnHolder.getId(), forColumnHolder.getPublication().getId() });
        if (rows.size() == 0)
            return columns;
        // Only the first row is read. A null list publishes every column of the holder in order;
        // otherwise there is one column per number, so {2, 5} gives holder.getColumn(2) and
        // holder.getColumn(5).
        int[] columnNumbers = (int[])((ResultRow)rows.elementAt(0)).getObject("columns");
        ColumnHolder holder = forColumnHolder.getColumnHolder();
        int count = (columnNumbers == null) ? holder.getColumns().size() : columnNumbers.length;
        for (int x = 0; x < count; x++)
        {
            PublicationColumn pubColumn = new PublicationColumn(forColumnHolder);
            pubColumn.setStatusSaved();
            pubColumn.setColumn((columnNumbers == null) ? (Column)holder.getColumns().elementAt(x) : holder.getColumn(columnNumbers[x]));
            columns.addElement(pubColumn);
        }
        return columns;
    }

    public Vector getPublicationJarFiles(Publication pub)
    {
        Vector rows = rowsOf(S_PubJarFilesByPublicationId, new String[] { pub.getId() });
        for (int i = 0; i < rows.size(); i++)
        {
            JarFile jarFile = selectedDatabase.getJarFileForId((String)((ResultRow)rows.elementAt(i)).getObject("fileid"));
            if (jarFile != null)
                pub.addJarFile(jarFile).setStatusSaved();
        }
        return pub.getJarFiles();
    }

    public Vector getPublicationStoredStatements(Publication pub)
    {
        Vector rows = rowsOf(S_PubStoredStatementsByPublicationId, new String[] { pub.getId() });
        for (int i = 0; i < rows.size(); i++)
        {
            StoredStatement stmt = selectedDatabase.getStoredStatementForId((String)((ResultRow)rows.elementAt(i)).getObject("stmtid"));
            if (stmt != null)
                pub.addStoredStatement(stmt).setStatusSaved();
        }
        return pub.getStoredStatements();
    }

    public Vector getPublicationTriggers(Publication pub)
    {
        Vector rows = rowsOf(S_PubTriggerByPublicationId, new String[] { pub.getId() });
        for (int i = 0; i < rows.size(); i++)
        {
            Trigger trigger = selectedDatabase.getTriggerForId((String)((ResultRow)rows.elementAt(i)).getObject("triggerid"));
            if (trigger != null)
                pub.addTrigger(trigger).setStatusSaved();
        }
        return pub.getTriggers();
    }

    public Vector getPublicationTargetDDLItems(Publication pub)
    {
        Vector ddlList = new Vector();
        Vector rows = rowsOf(S_PubTargetDDLbyPublicationId, new String[] { pub.getId() });
        for (int i = 0; i < rows.size(); i++)
        {
            // Target DDL items are looked up as triggers by itemid, and items not found are
            // skipped; only the items added here are returned, not the publication's earlier
            // triggers.
            Trigger trigger = selectedDatabase.getTriggerForId((String)((ResultRow)rows.elementAt(i)).getObject("itemid"));
            if (trigger == null)
                continue;
            Domain dom = pub.addTrigger(trigger);
            dom.setStatusSaved();
            ddlList.addElement(dom);
        }
        return ddlList;
    }

    public RowContainer getPubIndexesContainer(String publicationId, String tableId)
    {
        // The four publication containers go through runQuery and return null when the statement
        // fails; the publication id binds to ?1 and the table id to ?2.
        return runQuery(S_PubIndexesByPublicationIdAndTableId, new String[] { publicationId, tableId });
    }

    public RowContainer getPubKeysContainer(String publicationId, String tableId)
    {
        return runQuery(S_PubKeysByPublicationIdAndTableId, new String[] { publicationId, tableId });
    }

    public RowContainer getPubForeignKeysContainer(String publicationId, String tableId)
    {
        return runQuery(S_PubForeignKeysByPublicationIdAndTableId, new String[] { publicationId, tableId });
    }

    public RowContainer getPubChecksContainer(String publicationId, String tableId)
    {
        return runQuery(S_PubChecksByPublicationIdAndTableId, new String[] { publicationId, tableId });
    }
}
