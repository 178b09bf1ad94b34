/*
 * Reads and writes database schema metadata for a UI through a JDBC connection and a
 * StatementCache of named SQL texts. setSelectedDatabase must run first: it loads the driver,
 * opens the connection, turns autocommit on and builds the statement cache that executeQuery and
 * most save and lookup methods need. Save methods call saveDomain and then run a named query by
 * name to copy stored ids back onto the domain object and mark it saved. Schema, column, index and
 * key reads go to a separate source connection, while several other getters return empty vectors
 * or one shared empty RowContainer. Static shutdown logic sends the driver's shutdown URL and
 * tracks state in DatabaseState.shutDown.
 */
package cloudscape.catalog;

import COM.telvarel.types.UUID;
import COM.telvarel.util.JDBCDisplayUtil;

import app.domain.Alias;
import app.domain.ColumnHolder;
import app.domain.ColumnHolderPublication;
import app.domain.Column;
import app.domain.Database;
import app.domain.DatabaseProperty;
import app.domain.DdlTargetPublication;
import app.domain.Domain;
import app.domain.JarFile;
import app.domain.Publication;
import app.domain.PublicationColumn;
import app.domain.PublicationTargetProperty;
import app.domain.Schema;
import app.domain.SchemaObject;
import app.domain.StoredStatement;
import app.domain.Table;
import app.domain.Trigger;
import app.domain.View;
import app.support.JdbcUrl;
import c8e.ui.ApplicationUI;

import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class CloudscapeCatalog extends AbstractCatalog implements StatementNames{

    /**
     * Shared container handed out wherever this catalog has no rows to give, so every caller sees
     * the same instance and none should change it.
     */
    static RowContainer emptyContainer;

    private static final String SEMI_COL = ";";

    private static final String SHUTDOWN_DB = "shutdown=true";
    /**
     * Engine-wide shutdown URL, the bare prefix followed by ";shutdown=true"; shutdown() uses it
     * to stop every database at once instead of a single named one.
     */
    private static final String SHUTDOWN_ALL = "jdbc:cloudscape:" + SEMI_COL + SHUTDOWN_DB;

    /**
     * Procedure calls run by executeJarStatement: add and replace bind schema, delimited name and
     * file path, while remove binds only schema and name.
     */
    private static final String ADD_JAR_SQL = "call (CLASS COM.telvarel.tools.dbclasses).addJar(?, ?, ?)";
    private static final String REPLACE_JAR_SQL = "call (CLASS COM.telvarel.tools.dbclasses).replaceJar(?, ?, ?)";
    private static final String REMOVE_JAR_SQL = "call (CLASS COM.telvarel.tools.dbclasses).removeJar(?, ?)";

    /**
     * Answers schema, column-holder, column, index and key lookups; it must be set through
     * setSourceConnection before those getters run, or they throw NullPointerException.
     */
    c8e.eb.DomainConnection sourceConnection;

    static
    {
        try
        {
            // Built once from a null result set; any exception here is swallowed and
            // emptyContainer then stays null.
            emptyContainer = new RowContainer(null);
        }
        catch (Exception ex)
        {
        }
    }

    public CloudscapeCatalog()
    {
        product = 1;
        // A double quote is stored as the quote used to delimit identifiers.
        identifierQuoteCache = "\"";
    }


    public void setSourceConnection(c8e.eb.DomainConnection sourceCon)
    {
        sourceConnection = sourceCon;
    }

    public UUID getDatabaseUUID()
    {
        UUID databaseUUID = null;
        return databaseUUID;
    }

        /**
         * Shuts down only the selected database by reconnecting to its base URL plus name with
         * ";shutdown=true", using the stored user name and password. The driver check first skips
         * everything when no registered driver accepts the base URL. Only a SQLException from that
         * connect sets isShutdown; a normal return leaves the flag unchanged and any other
         * exception is only printed.
         */
        public void shutDownSelectedDB()
    {
        boolean notHandled = true;
        //first, see if the driver is registered...
        {
            try
            {
                // getDriver throws SQLException when no registered driver accepts the URL, so
                // notHandled stays true and no shutdown is attempted.
                java.sql.DriverManager.getDriver(selectedDatabase.connSource.getBaseURL());
                notHandled = false;

            }
            catch (SQLException se)
            {
                //ignore ex, may not have driver loaded
            }
            if (notHandled == false)
            {
                try
                {
                    // No separator goes between base URL and name: base "jdbc:x:" and name "db1"
                    // give "jdbc:x:db1;shutdown=true".
                    java.sql.DriverManager.getConnection((selectedDatabase.connSource.getBaseURL() + selectedDatabase.getName() + ";" + SHUTDOWN_DB), userName, password);
                }
                catch (SQLException sqlex)
                {
                    selectedDatabase.isShutdown = true;
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs at most once until the flag is cleared: it returns at once while DatabaseState.shutDown
     * is set, otherwise prints a wait message, sends the shutdown URL, prints a completion message
     * and sets the flag. The flag is set even when no driver was registered, and
     * setSelectedDatabase clears it after opening a new connection.
     */
    static public void shutdown()
    {
        if (DatabaseState.shutDown == true)
        {
            return;
        }
        boolean notHandled = true;
        //first, see if the driver is registered...
        {
            try
            {
                java.sql.DriverManager.getDriver("jdbc:cloudscape:");
                notHandled = false;

            }
            catch (SQLException se)
            {
                //ignore ex, may not have driver loaded
            }
            if (notHandled == false)
            {
                ApplicationUI.out.println(ApplicationUI.getTextMessage("CV_ExitPleaWait"));
                try
                {
                    // Any SQLException from the shutdown connect is ignored, so the completion
                    // message prints either way.
                    java.sql.DriverManager.getConnection(SHUTDOWN_ALL);
                }
                catch (SQLException sqlex)
                {
                }
                ApplicationUI.out.println(ApplicationUI.getTextMessage("CV_ShutDownCompThanYou"));
            }
        }
        DatabaseState.shutDown = true;
    }

    /**
        call this method when you change the selected database
    */
    public  void setSelectedDatabase(Database db) throws Exception
    {
        selectedDatabase = db;
        // selectedDatabase and urlString are assigned before the checks below, so a rejected URL
        // still leaves them pointing at the new database.
        urlString = db.connectionURL;
        driverString = db.connSource.getDriver();
        if (driverString != null)
        {
            // Loading the driver class lets it register with DriverManager before getConnection; a
            // null driver name skips loading and relies on a driver already registered.
            Class.forName(driverString);
        }
        // Rejects URLs holding ";shutdown=true" in any letter case, since the URL is lowercased
        // before the search; the message gets that text and a line separator, with "\n" used when
        // the property is missing or empty.
        if (urlString.toLowerCase().indexOf(";shutdown=true") != -1)
        {
            String seperator = System.getProperty("line.separator");
            if(seperator == null || seperator.length()==0){
                seperator = "\n";
            }
            throw new Exception(ApplicationUI.getTextMessage("CV_DoNotIssu0OnConnUrl1",";shutdown=true",seperator));
        }
        // Boolean.getBoolean reads the system property SysVisual.showSQL; only the value "true",
        // in any case, turns on this echo.
        if (Boolean.getBoolean("SysVisual.showSQL") == true)
        {
            ApplicationUI.out.println(ApplicationUI.getTextMessage("CV_Url0",urlString));
             ApplicationUI.out.println(ApplicationUI.getTextMessage("CV_Driv0",driverString));
        }
        // Opened with the URL alone, unlike shutDownSelectedDB, which passes userName and
        // password.
        con = DriverManager.getConnection(urlString);
        // A successful connect clears the engine-wide shutdown flag, so shutdown() will act again
        // later.
        if(DatabaseState.shutDown == true){
            DatabaseState.shutDown = false;
        }
        setAutoCommit(true);

        // The statement cache is rebuilt for each new connection; executeQuery,
        // getStoredPreparedStatement and getStatementText all read named SQL from it.
        statements = new  StatementCache(con);
    }



    public void waitForPreparesToFinish()
    {

    }


    /**
     * Saves through saveDomain, then re-reads the table by name and schema so its domain and
     * schema ids are copied back.
     */
    public void saveTable(Table updatedTable) throws Exception
    {
        saveDomain(updatedTable);
        resetDomainAfterSave( updatedTable, "TableByTableNameAndSchemaName");
    }

    /**
     * A trigger is reloaded by name alone, and setFieldsFromQuery copies the whole row back rather
     * than just ids.
     */
    public void saveTrigger(Trigger updatedTable) throws Exception
    {
        saveDomain(updatedTable);
        resetTrigger( updatedTable, "TriggerByTriggerName");
    }


    /**
     * For callers that cannot take checked exceptions: any failure is printed and the trigger
     * keeps its old fields.
     */
    public void resetTrigger(Trigger updatedTable)
    {
        try
        {
            resetTrigger( updatedTable, "TriggerByTriggerName");
        }
        catch (Exception sqle)
        {
            sqle.printStackTrace();
        }
    }


    /**
     * Each returned row overwrites the trigger's fields in turn, so with duplicate names the last
     * row wins and with no rows the trigger is unchanged. The catch only rethrows.
     */
    public void resetTrigger(Trigger updatedTrigger, String queryName) throws Exception
    {
        try
        {
            RowContainer contain = executeQuery(queryName, new String[]
            {
                updatedTrigger.getName() });
            Enumeration enumerator =  contain.getRows();
            while (enumerator.hasMoreElements() == true)
            {
                ResultRow row = (ResultRow)enumerator.nextElement();
                updatedTrigger.setFieldsFromQuery( row);
            }
        }
        catch (Exception sqle)
        {
            throw sqle;
        }
    }

    /**
     * Used by table, view, alias, jar file and stored statement saves. The named query takes name
     * then schema name and must return the columns domainid and schemaid. Every row found sets
     * both ids and saved status, so the last row's ids win; no rows leave the object unsaved.
     */
    public void resetDomainAfterSave(SchemaObject updatedThing, String queryName) throws Exception
    {
        try
        {
            RowContainer contain = executeQuery(queryName, new String[]
            {
                updatedThing.getName(), updatedThing.getSchemaName() });
            Enumeration enumerator =contain.getRows();
            while (enumerator.hasMoreElements() == true)
            {
                ResultRow row = (ResultRow)enumerator.nextElement();
                updatedThing.setId((String) row.getObject("domainid"));
                updatedThing.setSchemaId((String) row.getObject("schemaid"));
                updatedThing.setStatusSaved();
            }
        }
        catch (Exception sqle)
        {
            throw sqle;
        }
    }

    /**
     * Schema form of the reload: one argument, the schema name, and only domainid is copied.
     */
    public void resetSchemaAfterSave(Schema updatedThing, String queryName) throws Exception
    {
        try
        {
            RowContainer contain = executeQuery(queryName, new String[]
            {
                updatedThing.getName() });
            Enumeration enumerator =contain.getRows();
            while (enumerator.hasMoreElements() == true)
            {
                ResultRow row = (ResultRow)enumerator.nextElement();
                updatedThing.setId((String) row.getObject("domainid"));
                updatedThing.setStatusSaved();
            }
        }
        catch (Exception sqle)
        {
            throw sqle;
        }
    }

    /**
     * Same save-and-reload path as tables, with the view query keyed by name and schema.
     */
    public void saveView(View updatedView) throws Exception
    {

        saveDomain(updatedView);
        resetDomainAfterSave( updatedView, "ViewByViewNameAndSchemaName");
    }

    /**
     * Schemas reload by name only, through resetSchemaAfterSave.
     */
    public void saveSchema(Schema updatedSchema) throws Exception
    {

        saveDomain(updatedSchema);
        resetSchemaAfterSave( updatedSchema, "SchemaByName");
    }

    public void saveAlias(Alias updatedAlias) throws Exception
    {
        saveDomain(updatedAlias);
        resetDomainAfterSave( updatedAlias, "AliasBySchemaNameAndAliasName");
    }

    /**
     * Applies all changed properties in one transaction: autocommit goes off, each changed
     * property runs its optional drop and then its query string, all changed properties are marked
     * saved, and the work is committed. If any statement throws, the transaction is rolled back,
     * autocommit restored and the exception rethrown before any property is marked saved. Returns
     * true on success; an empty or unchanged vector commits nothing.
     */
    public boolean saveDatabaseProps(Vector theProperties) throws Exception
    {

        Enumeration enumer = theProperties.elements();
        try
        {
            con.setAutoCommit(false);

            Vector changedProperties = new Vector();

            while (enumer.hasMoreElements())
            {
                DatabaseProperty prop = (DatabaseProperty)enumer.nextElement();
                // Unchanged properties are skipped completely, including any drop they might need.
                if (prop.isChanged() == false)
                {
                    continue;
                }
                else if (prop instanceof PublicationTargetProperty && prop.needsDrop())
                {
                    // A publication target property that needs a drop runs its drop string through
                    // getContainer before its query string.
                    getContainer(prop.getDropString());
                }
                // An empty query string means only the drop, if any, runs; the property still
                // counts as changed and is marked saved.
                if (prop.getQueryString().equals("") == false)
                {
                    getContainer(prop.getQueryString());
                }
                changedProperties.addElement(prop);
            }

            enumer = changedProperties.elements();
            while (enumer.hasMoreElements())
            {
                DatabaseProperty prop = (DatabaseProperty)enumer.nextElement();
                prop.setStatusSaved();
            }
            con.commit();
            // Autocommit is restored on both the success and the failure path, so later single
            // statements commit on their own.
            setAutoCommitAndHandle(true);
        }
        catch (Exception sqle)
        {
            rollback();
            setAutoCommitAndHandle(true);
            throw sqle;
        }

        return true;
    }

     /**
      * Inline form of the save-and-reload pattern that reads publicationid instead of domainid,
      * still keyed by name and schema.
      */
     public void savePublication(Publication updatedPub) throws Exception
    {

        try
        {
            saveDomain(updatedPub);
            RowContainer contain = executeQuery("PublicationByPublicationNameAndSchemaName", new String[]
            {
                updatedPub.getName(), updatedPub.getSchemaName() });
            Enumeration enumerator =contain.getRows();
            while (enumerator.hasMoreElements() == true)
            {
                ResultRow row = (ResultRow)enumerator.nextElement();
                updatedPub.setId((String) row.getObject("publicationid"));
                updatedPub.setSchemaId((String) row.getObject("schemaid"));
                updatedPub.setStatusSaved();
            }
        }
        catch (Exception sqle)
        {
            throw sqle;
        }
    }

    /**
     * Jar files are added through a procedure call instead of saveDomain, then their ids are
     * reloaded by schema and file name.
     */
    public void saveJarFile(JarFile updatedJarFile) throws Exception
    {
        executeJarStatement(ADD_JAR_SQL,updatedJarFile.getSchemaName(),updatedJarFile.getDelimitedName(),updatedJarFile.getFilePath());
        resetDomainAfterSave(updatedJarFile,"JarFilesBySchemaNameAndFileName");
    }

    public void replaceJarFile(JarFile jarFile) throws Exception
    {
        // Replacing runs the call only; ids and saved status are not refreshed.
        executeJarStatement(REPLACE_JAR_SQL,jarFile.getSchemaName(),jarFile.getDelimitedName(),jarFile.getFilePath());
    }

    public void deleteJarFile(JarFile jarFile) throws Exception
    {
        // The jar leaves the class path before the database call, so a failing remove still leaves
        // it off the class path.
        jarFile.removeFromClasspath();
        executeJarStatement(REMOVE_JAR_SQL,jarFile.getSchemaName(),jarFile.getDelimitedName(),null);
    }

    /**
     * Prepares and runs one jar call on the base connection. The path is bound as the third
     * parameter only when non-null, which fits the two-parameter remove call. The finally block
     * closes the statement whether or not executeUpdate throws, and exceptions go to the caller.
     */
    private void executeJarStatement(String sql, String schema, String delimitedName, String path) throws Exception
    {
        PreparedStatement ps = null;

        try
        {
            ps = getConnection().prepareStatement(sql);
            ps.setString(1,schema);
            ps.setString(2,delimitedName);
            if (path != null) ps.setString(3,path);

            ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }
    }

    public void saveStoredStatement(StoredStatement updateStatement) throws Exception
    {
        saveDomain(updateStatement);
        resetDomainAfterSave( updateStatement, "StatementByStatementNameAndSchemaName");
    }

    public static String fixHost(String host)
    {
        return fixString(host, "localhost");
    }

    public static String fixPort(String port)
    {
        return fixString(port, "7001");
    }

    /**
     * Returns defaultString for null or empty input and the word unchanged otherwise; whitespace
     * is kept, so fixString(" ", "localhost") returns " ".
     */
    public static String fixString(String word, String defaultString)
    {
        if (word == null)
        {
            return defaultString;
        }
        if (word.length() == 0)
        {
            return defaultString;
        }
        return word;
    }


    /**
     * Asks a driver for the choices of its databaseName property and wraps them in a ResultTable
     * titled "Databases". The driver name picks the URL: the JdbcUrl.URL_PREFIX_CL prefix, a
     * host-and-port URL, or a t3 server URL; any other name falls back to JdbcUrl.DRIVER_CL and
     * its prefix. Returns null when the driver reports no properties, no databaseName property, or
     * one with neither choices nor a value.
     */
    public static c8e.eb.ResultTable getDatabaseList(String driver, String host, String port) throws Exception
    {
        try
        {


            Class.forName(driver);
            String url = null;
            if (driver.equals(JdbcUrl.DRIVER_CL) == true)
            {
                url = JdbcUrl.URL_PREFIX_CL;
            }
            else if (driver.equals(JdbcUrl.DRIVER_CL_WEBLOGIC) == true)
            {
                // Missing parts get defaults: host null and port "" give a URL ending in
                // "//localhost:7001/".
                url = "jdbc:cloudscape:weblogic://" + fixHost(host) + ":" + fixPort(port) + "/";
            }
            else if (driver.equals(JdbcUrl.DRIVER_WEBLOGIC_T3) == true)
            {
                url = "jdbc:weblogic:t3?weblogic.t3.serverURL=t3://" + fixHost(host) + ":" + fixPort(port) + "&weblogic.t3.driverClassName=COM.telvarel.core.JDBCDriver" + "&weblogic.t3.driverURL=jdbc:cloudscape:JBMSServerExample";
            }
            else
            {
                // The fallback loads JdbcUrl.DRIVER_CL too, so the driver loaded at the top is not
                // the one queried here.
                Class.forName(JdbcUrl.DRIVER_CL);
                url = JdbcUrl.URL_PREFIX_CL;
            }

            // getDriver throws SQLException when no loaded driver accepts the URL; the catch below
            // rethrows it unchanged.
            DriverPropertyInfo[] infos = DriverManager.getDriver(url).getPropertyInfo(url, null);


            if (infos == null)
            {
                return null;
            }
            if (infos.length == 0)
            {
                return null;
            }
            for (int x = 0; x < infos.length; x++)
            {
                DriverPropertyInfo info = infos[x];
                if (info.name.equals("databaseName") == true)
                {
                    String possibleNames[] =
                    {
                        null };
                    // choices takes precedence over value; a single value becomes a one-element
                    // list.
                    if (info.choices != null)
                    {
                        possibleNames = info.choices;
                    }
                    else if (info.value != null)
                    {
                        possibleNames = new String[1];
                        possibleNames[0] = info.value;
                    }
                    else
                    {
                        return null;
                    }
                    c8e.eb.ResultTable databaseContainer = new c8e.eb.ResultTable(possibleNames, "Databases");
                    return databaseContainer;
                }

            }
            // Reached only when no property is named databaseName; the loop returns at the first
            // match.
            return null;
        }
        catch (Exception ex)
        {
                 throw ex;
        }
    }

    /**
     * Each row of the Publications query becomes a DdlTargetPublication that is registered with
     * the selected database, marked saved and returned in list order.
     */
    public Vector getPublications()
    {
        RowContainer publicationsContainer = queryRowsByName("Publications");
        Enumeration enumerator = publicationsContainer.getRows();
        Vector publications = new Vector(publicationsContainer.getRowCount(), 1);
        while (enumerator.hasMoreElements() == true)
        {
            ResultRow row = (ResultRow)enumerator.nextElement();
            Publication publication = new DdlTargetPublication( row);
            selectedDatabase.addPublication(publication);
            publication.setStatusSaved();
            publications.addElement(publication);
        }
        return publications;
    }

    /**
     * Reads only the first row's "columns" value, an int array of column numbers, and maps each
     * through the holder's getColumn to a saved PublicationColumn. Returns an empty vector when
     * there is no row, when the array is null, or when anything throws, after showing the
     * exception.
     */
    public Vector getPubColumnHolderColumns(ColumnHolderPublication forColumnHolder)
    {
        ColumnHolder holdingTable = forColumnHolder.getColumnHolder();

        try
        {

            RowContainer contain = executeQuery("PubColumnsByPublicationIdAndTableId",new String[]{forColumnHolder.getId(),forColumnHolder.getPublication().getId()});
            Vector columns = new Vector();
            if ( contain.getRowCount() > 0)
            {

                ResultRow row = contain.getRow(0);
                int[] columnNumbers = (int[])row.getObject("columns");
                if (columnNumbers == null)
                {
                    return new Vector(1);
                }
                int columnCount = holdingTable.getColumns().size();
                for (int x = 0; x < columnNumbers.length; x++)
                {
                    Column column = holdingTable.getColumn(columnNumbers[x]);
                    PublicationColumn pubColumn = new PublicationColumn( forColumnHolder);
                    pubColumn.setStatusSaved();
                    pubColumn.setColumn(column);
                    columns.addElement(pubColumn);
                }
            }
            return columns;
        }
        catch (Exception ex)
        {
            JDBCDisplayUtil.ShowException(ApplicationUI.out, ex);
            return new Vector(1);
        }

    }
    /**
     * Replaces the publication's view list with a fresh vector, then adds a saved View per row. On
     * failure the views added so far are returned.
     */
    public Vector getPublicationViews(Publication forPublication)
    {
        forPublication.setViews( new Vector());
        try
        {
            RowContainer contain = executeQuery("PubViewsByPublicationId", new String[]
            {
                forPublication.getId() });
            Enumeration enumerator = contain.getRows();
            while (enumerator.hasMoreElements() == true)
            {
                ResultRow row = (ResultRow)enumerator.nextElement();
                View view = new View( row, selectedDatabase);
                // The definition comes straight from the row's details column, not from a
                // ViewDefByTableId lookup.
                view.setDefinition((String) row.getObject("details")); // a view in target DDL has only its text
                view.setStatusSaved();
                forPublication.addView(view).setStatusSaved();
            }
        }
        catch (Exception ex)
        {
            JDBCDisplayUtil.ShowException(ApplicationUI.out, ex);
        }
        return forPublication.getViews();
    }

    /**
     * Views use the ColumnsByTableId query with the view id, so views and tables share one column
     * lookup. Any failure, including a null container from executeQuery, gives an empty vector.
     */
    public Vector getViewColumns(View forView)
    {
        try
        {
            RowContainer contain = executeQuery("ColumnsByTableId", new String[]
            {
                forView.getId() });

            Enumeration enumerator = contain.getRows();
            Vector tables = new Vector(contain.getRowCount(), 1);
            while (enumerator.hasMoreElements() == true)
            {
                ResultRow row = (ResultRow)enumerator.nextElement();
                Column newColumn = new Column( row, forView);
                tables.addElement(newColumn);
            }
            return tables;
        }
        catch (Exception ex)
        {
            JDBCDisplayUtil.ShowException(ApplicationUI.out, ex);
            return new Vector(1, 1);
        }

    }

    /**
     * Collects plain aliases and then work units, both queried by publication id, into the
     * publication. Unlike getPublicationViews the alias list is not reset first. On failure the
     * aliases gathered so far are returned.
     */
    public Vector getPublicationAliases(Publication forPublication)
    {
        try
        {
            String[] publicationIdArgs = new String[]
            {
                forPublication.getId() };
            RowContainer contain = executeQuery("PubAliasesByPublicationId", publicationIdArgs);
            Enumeration enumerator = contain.getRows();
            while (enumerator.hasMoreElements() == true)
            {
                ResultRow row = (ResultRow)enumerator.nextElement();
                Alias alias = new Alias( row, selectedDatabase);
                alias.setStatusSaved();
                forPublication.addAlias(alias).setStatusSaved();
            }
            contain = executeQuery("PubWorkUnitsByPublicationId",publicationIdArgs);
            enumerator = contain.getRows();
            while (enumerator.hasMoreElements() == true)
            {
                ResultRow row = (ResultRow)enumerator.nextElement();
                Alias alias = new Alias( row, selectedDatabase);
                alias.setStatusSaved();
                forPublication.addAlias(alias).setStatusSaved();
            }
        }
        catch (Exception ex)
        {
            JDBCDisplayUtil.ShowException(ApplicationUI.out, ex);
        }
        return forPublication.getAliases();
    }

    /**
     * Each row becomes a saved Column owned by the publication and is added both to the
     * publication and to the returned vector, which holds only this call's parameters.
     */
    public Vector getPublicationParameters(Publication pub)
    {
        Vector params = new Vector();

        try
        {
            RowContainer contain = executeQuery("PubParamsByPublicationId", new String[]{pub.getId()});
            Enumeration enumerator = contain.getRows();
            while (enumerator.hasMoreElements() == true)
            {
                ResultRow row = (ResultRow)enumerator.nextElement();
                Column parameter = new Column(row, pub);
                parameter.setStatusSaved();
                pub.addParameter(parameter);
                params.addElement(parameter);
            }
        }
        catch (Exception sqle)
        {
            JDBCDisplayUtil.ShowException(ApplicationUI.out, sqle);
        }
        return params;
    }



    /**
     * Each row goes through buildDomainFromRow and is placed under the selected database's views
     * group.
     */
    public Vector getViews()
    {
        RowContainer schemasContainer = queryRowsByName("Views");
        Enumeration enumerator = schemasContainer.getRows();
        Vector users = new Vector(schemasContainer.getRowCount(), 1);
        while (enumerator.hasMoreElements() == true)
        {
            ResultRow row = (ResultRow)enumerator.nextElement();
            Domain table =  buildDomainFromRow( row);
            table.setParent(selectedDatabase.getViewsGroup());
            users.addElement(table);

        }
        return users;

    }

        /**
         * Returns the viewdefinition column of the last matching row and stores it on the view;
         * with no rows it returns "" and the view is left alone.
         */
        public String getViewDefinition( View forView)
          {
              String viewDef = "";
              RowContainer contain = executeQuery("ViewDefByTableId", new String[]
              {
                  forView.getId() });
              Enumeration enumerator = contain.getRows();

              while (enumerator.hasMoreElements() == true)
              {
                  ResultRow row = (ResultRow)enumerator.nextElement();
                  viewDef = (String) row.getObject("viewdefinition");
                  forView.setDefinition(viewDef);
              }
              return viewDef;
          }


           public Vector getAliases()
        {
            return new Vector(1, 1);
        }

    /**
     * Appends an APP schema for the selected database to the vector the source connection returns.
     */
    public Vector getSchemas()
    {
        Vector schemas = sourceConnection.getSchemas();
        schemas.addElement(new Schema("APP", selectedDatabase));
        return schemas;
    }

    public Vector[] getColumnHolders()
    {
        return sourceConnection.getColumnHolders();
    }




    /**
     * Copies the shared cloudscapeTypes array into a new vector on each call, so callers can
     * change the vector without touching the array.
     */
    public Vector getColumnTypes()
    {
        Vector typesVector = new Vector(AbstractCatalog.cloudscapeTypes.length);
        for (int x = 0; x < AbstractCatalog.cloudscapeTypes.length; x++)
        {
            typesVector.addElement(AbstractCatalog.cloudscapeTypes[x]);
        }
        return typesVector;
    }

    // the numbers are the column positions in the DatabaseMetaData.getColumns result set
    protected Column buildColumnFromMetadata(ResultSet dbMetaData, ColumnHolder table)
    {
        Column tmpColumn = new Column(table);

        // Each value is read through the Column's getObject by column name with a position beside
        // it. A missing position falls back to one past the holder's current column count, so a
        // holder with 3 columns gives 4.
        Object orderObj =tmpColumn.getObject( dbMetaData, "ORDINAL_POSITION", 17);
        if (orderObj != null) {
            // Parsing via toString accepts numeric or text values; text that is not a number
            // throws NumberFormatException out of this method.
            int order = Integer.parseInt(orderObj.toString());
            tmpColumn.setColumnNumber(order);
        }
        else {
            tmpColumn.setColumnNumber(table.columns.size() + 1);
        }

        Object nameAsObject=tmpColumn.getObject( dbMetaData, "COLUMN_NAME", 4);
            if (nameAsObject != null) {
               tmpColumn.setName(nameAsObject.toString());
            }

            try {
              // Only the type-name step is guarded; a failure there is printed and the column
              // keeps whatever type it had.
              Object ddCloudscapeAlias=tmpColumn.getObject( dbMetaData, "TYPE_NAME", 6);
                if (ddCloudscapeAlias != null) {
                    tmpColumn.setType(ddCloudscapeAlias.toString());
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            Object data = tmpColumn.getObject( dbMetaData, "COLUMN_SIZE", 7);
            if (data != null)
            {
                // COLUMN_SIZE is a precision for numeric types and a length otherwise, so the type
                // must already be set for isNumeric to decide.
                if(tmpColumn.isNumeric()){
                    tmpColumn.setPrecision(Integer.parseInt(data.toString()));
                }else{
                    tmpColumn.setLength(Integer.parseInt(data.toString()));
                }
             }

        data = tmpColumn.getObject( dbMetaData, "DECIMAL_DIGITS", 9);
        if (data != null)
        {
            tmpColumn.setScale(Integer.parseInt(data.toString()));
        }
        data = tmpColumn.getObject( dbMetaData, "IS_NULLABLE", 18);
        if (data != null)
        {
            // Only the exact string "YES" makes the column nullable; "NO" and "" both make it not
            // nullable.
            if(data.equals("YES"))
                tmpColumn.setNullable(true);
            else
                tmpColumn.setNullable(false);
        }
        data = tmpColumn.getObject( dbMetaData, "COLUMN_DEF", 13);
        if (data != null)
        {
            String nullValue = data.toString();
            // A default whose text is exactly NULL counts as no default; any other text, quotes
            // included, is stored as given.
            if (nullValue.equals("NULL") == false)
            {
                tmpColumn.setDefaultValue(nullValue);
            }
        }


        return tmpColumn;
    }


    public Vector getColumns(ColumnHolder table)
    {
        return sourceConnection.getColumns(table);
    }

    public Vector getKeyNames()
    {
        return new Vector(1);
    }

    public RowContainer getSysTablesContainer()
    {
        return emptyContainer;
    }

    public RowContainer getColumnsContainer(String tableId)
    {
        return emptyContainer;
    }

    protected RowContainer getNamedContainer(String containerName)
    {
         return emptyContainer;
    }

    public Vector getIndexes(Table forTable)
        {
            return sourceConnection.getIndexes(forTable);
        }


           public Properties getIndexProperties( String schemaName, String indexName)
              {
                   return new Properties();
              }
    public RowContainer getIndexPropertiesContainer( String schemaName, String indexName)
              {
                   return emptyContainer;
              }
    public Properties getTableProperties( Table tabletoGetPropertiesOf)
    {
        return new Properties();
    }

    public RowContainer getTablePropertiesContainer( String schemaName, String tableName)
    {
         return emptyContainer;
    }

    public Vector getKeys(Table forTable)
    {
        return sourceConnection.getKeys(forTable);
    }


    public Vector getChecks(Table forTable)
    {
        return new Vector(1);
    }


    /**
     * Returns null when the query throws or executeQuery returns null, so callers must check
     * before reading rows.
     */
    public RowContainer getPubForeignKeysContainer( String publicationId, String tableId)
    {
        RowContainer contain = null;
        try
        {
            contain = executeQuery("PubForeignKeysByPublicationIdAndTableId", new String[]
            {
                publicationId, tableId });
        }
        catch (Exception ex)
        {
            JDBCDisplayUtil.ShowException(ApplicationUI.out, ex);
        }
        return contain;
    }
    /**
     * Same null rule as the foreign-key container, for the publication's check constraints.
     */
    public RowContainer getPubChecksContainer( String publicationId, String tableId)
    {
        RowContainer contain = null;
        try
        {
            contain = executeQuery("PubChecksByPublicationIdAndTableId", new String[]
            {
                publicationId, tableId });
        }
        catch (Exception ex)
        {
            JDBCDisplayUtil.ShowException(ApplicationUI.out, ex);
        }
        return contain;
    }


    /**
     * Prepares a statement only when the cached text for the name differs from the name itself;
     * equal text yields null, which executeQuery turns into the empty container. Exceptions are
     * shown and also give null.
     */
    public PreparedStatement getStoredPreparedStatement(String statementName)
    {
        java.sql.PreparedStatement result = null;

        try
        {
            if (statementName.equals(statements.getStatementText(statementName)) == false)
            {
                result = prepareStoredStatement(statementName);
            }
        }
        catch (Exception ex)
        {
            JDBCDisplayUtil.ShowException(ApplicationUI.out, ex);
        }

        return result;
    }



      protected PreparedStatement prepareStoredStatement(String statementName) throws Exception
    {
       return statements.getPreparedStatement(statementName);
    }


    private String getStatementText(String statementName) throws Exception
    {
        return statements.getStatementText(statementName);
    }
    /**
     * A named query with no arguments, so no ? substitution happens.
     */
    protected RowContainer queryRowsByName(String containerName)
    {
         return executeQuery(containerName, null);
    }

    /**
     * Passes the stop event, with the current SQL batch and query status, to callingDataPanel,
     * which must be set.
     */
    public void dataFetchThreadStopped(int rowIndex, cloudscape.catalog.RowContainer  rows)
    {

         if (Boolean.getBoolean("SysVisual.showSQL") == true)
        {
            ApplicationUI.out.println(this.getTimeString());
            ApplicationUI.out.println();
        }
        callingDataPanel.dataFetchThreadStopped(rowIndex, aSqlBatch, rows, getQueryStatus());
    }

    public void verifyStoredSchema()
    {
    }


    public void setVisualSchemaCreated(boolean value)
    {
        this.visualSchemaCreated = value;
    }
    /**
     * Compares the stored text of a statement, looked up by its upper-cased name, with the text in
     * the statement cache and drops the stored statement when they differ. StatementTextByName
     * itself is skipped, since it is the lookup this check runs. No stored row means nothing to
     * drop, and errors are only printed.
     */
    public void verifyStoredStatement(String statementName)
    {
        if (statementName.equals("StatementTextByName"))
        {
            return;
        }
        try
        {
            RowContainer contain = executeQuery("StatementTextByName", new String[]
            {
                statementName.toUpperCase() });
            if (contain.getRowCount() == 0)
            {
                return;
            }
            // The first column of the first row holds the stored text.
            String storedText = (String) ((ResultRow)contain.getRows().nextElement()).getRowObjects()[0];
            // drop the stored statement when its text is out of date
            if (getStatementText(statementName).equals(storedText) == false)
            {
                // The drop names the sysvisual schema and the statement name as passed, not
                // upper-cased.
                getContainer("drop statement sysvisual." + statementName);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    public Vector getStoredStatementsAll()
    {
        return new Vector(1);

    }
    public Vector getStoredStatementsNonSystem()
    {
        return new Vector(1);
    }

    public Vector getJarFiles()
    {
        return new Vector(1);
    }

    public String getJarFileSavedName(String fileName) {
        return "";
    }


    public Vector getTriggers(){
        return new Vector(1);
    }

    /**
     * Rows name jar files by filename; each is looked up among the selected database's jar files
     * and unknown names are skipped, so the result can be shorter than the row count.
     */
    public Vector getPublicationJarFiles(Publication forPublication)
        {
            forPublication.setJarFiles( new Vector());
            try
            {
                RowContainer contain = executeQuery("PubJarFilesByPublicationId", new String[]
                {
                   forPublication.getId()  });
                Enumeration enumerator = contain.getRows();
                while (enumerator.hasMoreElements() == true)
                {
                    ResultRow row = (ResultRow)enumerator.nextElement();
                    String lookupName = (String) row.getObject("filename");
                    JarFile jarFile = selectedDatabase.getJarFile(lookupName);
                    if (jarFile != null) {
                        forPublication.addJarFile(jarFile).setStatusSaved();
                    }
                }
            }
            catch (Exception ex)
            {
                JDBCDisplayUtil.ShowException(ApplicationUI.out, ex);
            }
            return(forPublication.getJarFiles());
        }


    /**
     * Resets the publication's stored statement list, then adds a saved StoredStatement built from
     * each row.
     */
    public Vector getPublicationStoredStatements(Publication forPublication)
        {
            forPublication.setStoredStatements( new Vector());
            try
            {
                RowContainer contain = executeQuery("PubStoredStatementsByPublicationId", new String[]
                {
                   forPublication.getId()  });
                Enumeration enumerator = contain.getRows();
                while (enumerator.hasMoreElements() == true)
                {
                    ResultRow row = (ResultRow)enumerator.nextElement();
                    StoredStatement storedStatement = new StoredStatement( row, selectedDatabase);
                    storedStatement.setStatusSaved();
                    forPublication.addStoredStatement(storedStatement).setStatusSaved();
                }
            }
            catch (Exception ex)
            {
                JDBCDisplayUtil.ShowException(ApplicationUI.out, ex);
            }
            return(forPublication.getStoredStatements());
        }

    /**
     * Builds new Trigger objects from the rows, while getPublicationTargetDDLItems reuses the
     * database's existing triggers by id.
     */
    public Vector getPublicationTriggers(Publication forPublication)
    {
        forPublication.setTriggers( new Vector());
        try
        {
            RowContainer contain = executeQuery("PubTriggerByPublicationId", new String[]
            {
               forPublication.getId()  });
            Enumeration enumerator = contain.getRows();
            while (enumerator.hasMoreElements() == true)
            {
                ResultRow row = (ResultRow)enumerator.nextElement();
                String triggerId = (String) row.getObject("itemid");
                Trigger trigger = new Trigger( row, selectedDatabase);
                trigger.setStatusSaved();
                forPublication.addTrigger(trigger).setStatusSaved();
            }
        }
        catch (Exception ex)
        {
            JDBCDisplayUtil.ShowException(ApplicationUI.out, ex);
        }
        return(forPublication.getTriggers());
    }

    public Vector getJarFileContents( JarFile forJarFile)
    {
        return new Vector(1);
    }


    public void compressTable(Table t, boolean sequential)
             {
             }

             /**
                     executes the SQl query and returns a row container for the results
    */
    protected RowContainer executeQuery(String queryKey, String[] args)
    {
        isConnectionClosed(con);
        RowContainer rows = null;
        ResultSet results = null;
        try
        {
            // the base class may already supply the rows
            RowContainer plugPull = super.executeQuery(queryKey, args);
            // A non-null result from the base class is returned as is: no statement text, timing
            // or preparing happens here.
            if (plugPull != null)
            {
                return plugPull;
            }
            long startTime = System.currentTimeMillis();


            // The SQL text comes from the statement cache; if the lookup throws, the catch shows
            // it and the method returns null.
            String statement = getStatementText(queryKey);

            int currentPosition = 0;
            StringBuffer stringBuffer = new StringBuffer();
            // Each argument replaces the next ? in order, wrapped in two single quotes on each
            // side: "where n = ? and s = ?" with args {"T","APP"} builds "where n = ''T'' and s =
            // ''APP''".
            for (int x = 0; args != null && x < args.length; x++)
            {
                int argPosition = statement.indexOf('?', currentPosition);
                stringBuffer.append(statement.substring(currentPosition, argPosition));
                stringBuffer.append("'" + "'" + args[x] + "'" + "'");
                currentPosition = argPosition + 1;

            }
            String newStatement = stringBuffer.toString();
            java.sql.PreparedStatement ps = getStoredPreparedStatement(queryKey);
            // No prepared statement for the key gives the shared empty container, not null.
            if (ps == null)
            {
                return emptyContainer;
            }
            // compileTime covers text lookup, argument substitution and preparing.
            compileTime = (System.currentTimeMillis() - startTime);

            if (Boolean.getBoolean("SysVisual.showSQL") == true)
            {
                ApplicationUI.out.println("Original: ");
                ApplicationUI.out.println(getStatementText(queryKey));
                ApplicationUI.out.println("Modified: ");
                ApplicationUI.out.println(newStatement);
                if (args != null)
                {
                    for (int i = 0; i < args.length; i++)
                    {
                        ApplicationUI.out.println("?" + (i+1) + " = '"  + (args[i]) + "'" );
                    }
                }
            }
            startTime = System.currentTimeMillis();
            stopDataThread();
            ps.execute();

            executeTime = (System.currentTimeMillis() - startTime);
            prepareStoredStatement(newStatement);
            // An update count of -1 means the statement produced a result set, which is copied
            // into a RowContainer and then closed; any other count leaves rows null.
            this.updateCount = ps.getUpdateCount();
            if (updateCount == -1)
            {
                results = ps.getResultSet();
                rows = new RowContainer( results);
                this.resultSetTime = rows.getResultSetTime();
                this.rowCount = rows.getRowCount();
                results.close();
            }

            if (Boolean.getBoolean("SysVisual.showSQL") == true)
            {
                ApplicationUI.out.println(this.getTimeString());

                ApplicationUI.out.println();
            }

        }
        catch (Exception sqle)
        {
            JDBCDisplayUtil.ShowException(ApplicationUI.out, sqle);
        }
        // rows is null after any exception and for statements that return an update count.
        return rows;
    }

    /**
     * For each item id of the publication's target DDL, adds the selected database's existing
     * trigger with that id to the publication and collects what addTrigger returns, marked saved.
     * On failure the items gathered so far are returned.
     */
    public Vector getPublicationTargetDDLItems( Publication forPublication)
               {
                   Vector ddlList = new Vector();
                   try
                   {
                       RowContainer contain = executeQuery("PubTargetDDLbyPublicationId", new String[]
                       {
                          forPublication.getId()  });
                       Enumeration enumerator = contain.getRows();
                       while (enumerator.hasMoreElements() == true)
                       {
                           ResultRow row = (ResultRow)enumerator.nextElement();
                           String objId = (String) row.getObject("itemid");
                           // get actual trigger
                           Domain dom = forPublication.addTrigger(selectedDatabase.getTriggerForId(objId));
                           dom.setStatusSaved();
                           ddlList.addElement(dom);
                       }
                   }
                   catch (Exception ex)
                   {
                       JDBCDisplayUtil.ShowException(ApplicationUI.out, ex);
                   }
                   return(ddlList);
               }
}
