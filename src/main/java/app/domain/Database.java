/*
 * Models one database as a node in a browsing tree, holding lazily loaded lists of its schemas,
 * tables, views, triggers, jar files, stored statements, aliases, publications and properties,
 * which are filled through a DomainConnection when a getter finds the list null. connect() has to
 * run before those getters, because they dereference the connection without a null check. init()
 * builds the grouping nodes that new items are parented under. Creation methods pick a numbered
 * unused name, attach the item to its group and fire a new-domain event; removal methods fire a
 * removal event carrying the item's former index. update() connects a second copy of the same
 * database and merges its lists into this one by name and schema.
 */
package app.domain;

import COM.telvarel.types.UUID;

import cloudscape.catalog.AbstractCatalog;
import cloudscape.catalog.DomainConnection;
import app.support.ConnectionSettings;
import app.support.JdbcUrl;
import app.support.SystemFeatures;
import app.ui.ApplicationUI;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.util.Enumeration;
import java.util.Objects;
import java.util.Properties;
import java.util.Vector;

public class Database
    extends Domain
    implements DatabaseProperties
{

    /**
     * Resolved from the UI message catalog once, when the class is loaded, so it follows the
     * locale active at that moment.
     */
    public static String STR_DATABASE = ApplicationUI.getTextMessage ("CV_Data_110");
    /* database object types */
    public static int TABLE = 1;
    /**
     * Item type codes passed to getUniqueItemName to choose which list is searched for a name
     * clash. They are plain codes, not bits, so TABLE and KEYS both being 1 does not matter: the
     * two sets are used by different methods.
     */
    public static int PUB = 2;
    public static int JARFILE = 3;
    public static int STMT = 4;
    public static int VIEW = 5;
    public static int TRIGGER = 6;
    public static int SCHEMA = 7;

    // each load method uses a different bit flag
    public static final int CHECKS = 4;
    /**
     * Bit flags for the loaded state. Each is a distinct power of two, so they can be ORed into
     * loadFlags, for example KEYS | INDEXES gives 3. The load methods below set the bit for their
     * kind, and getTables sets TABLES and VIEWS together.
     */
    public static final int KEYS = 1;
    public static final int INDEXES = 2;
    public static final int COLUMNS = 8;
    public static final int SCHEMAS = 16;
    public static final int TABLES = 32;
    public static final int PUBS = 64;
    public static final int VIEWS = 128;
    public static final int TRIGGERS = 256;
    public static final int JARS = 512;
    public static final int STMTS = 1024;
    public static final int PROPS = 2048;
    public static final int ALIASES = 4096;

    /**
     * Connection source for this database; initConnectionSource replaces it with the source the
     * current one returns for this database's name.
     */
    public JdbcUrl connSource;

    /**
     * Built as URL prefix, then database name, then attribute string, both here in
     * initConnectionSource and in the three-argument constructor.
     */
    public String connectionURL; // jdbc URL

    // these are the things that have to be retrieved from the DB
    protected Vector schemas;
    /**
     * Each of these lists stays null until its getter first loads it. isLoaded treats a non-null
     * list as loaded, so setting a list back to null forces a fresh fetch on next use.
     */
    protected Vector tables;
    protected Vector publications;
    protected Vector views;
    protected Vector triggers;
    protected Vector jarFiles;
    protected Vector storedStatements;
    protected Vector databaseProperties;
    /**
     * Cache for getTablesSortedById; addTable, addTableToSchema, removeTable and
     * setShowSystemTables reset it to null so it is rebuilt from the current table list.
     */
    protected Domain sortedTables[];

    protected Vector subItems;
    protected Vector aliases;

    /**
     * Grouping nodes created in init(); new items get one of these as their parent, and the same
     * objects make up the domains list shown under the database.
     */
    protected TablesDomain tablesGroup;
    protected ViewsDomain viewsGroup;
    protected AliasGroup aliasesGroup;
    protected JarFilesDomain jarFilesGroup;
    protected StoredStatementsDomain storedStatementsGroup;
    protected TriggersGroup triggersGroup;
    protected PublicationsDomain publicationsGroup;

    /**
     * Null until connect() or setDomainConnection assigns it; nearly every loader and query helper
     * below calls through it directly.
     */
    protected DomainConnection domainConnection;

    /**
     * Display filters. Changing showSystemTables or showSystemStoredStatements through their
     * setters discards the matching cached list, so the next load uses the new setting.
     */
    protected boolean showSystemTables = false;
    protected boolean showSystemStoredStatements = false;
    protected boolean showLocalizedDataRepresentation = false;
    protected boolean showSchemas = false;

    public QueryHistory historyManager = new QueryHistory();

    /**
     * Each cached flag pairs with the value after it: isSourceDatabase and isTargetDatabase query
     * the database once, store the answer and set the cached flag so later calls skip the query.
     */
    public boolean cachedIsSource = false;
    public boolean isSource;
    public boolean cachedIsTarget = false;
    public boolean isTarget;
    public boolean isShutdown = false;
    protected Properties properties;

    // has this db been encrypted
    private boolean encrypted = false;

    // the db password
    private String password = "";

    // column types read from the connection; sorted each time they are handed out
    protected VectorArray columnTypes = null;

    /**
     * Kinds backed by a list count as loaded when that list is non-null. Because getTables fills
     * both tables and views in one step, isLoaded(VIEWS) becomes true after the first getTables
     * call even if getViews was never called. KEYS, INDEXES, CHECKS, COLUMNS and any other value
     * fall through to the superclass.
     */
    public boolean isLoaded (int itemType)
    {
        switch (itemType)
        {
            case SCHEMAS:
                return schemas != null;
            case TABLES:
	            return tables != null;
            case PUBS:
	            return publications != null;
            case VIEWS:
	            return views != null;
            case TRIGGERS:
	            return triggers != null;
            case JARS:
	            return jarFiles != null;
            case STMTS:
	            return storedStatements != null;
            case PROPS:
	            return databaseProperties != null;
            case ALIASES:
	            return aliases != null;
        }
        /* all other flags are tracked by the superclass */
        return super.isLoaded (itemType);
    }


    /**
     * Asks the current source for the source that belongs to this database's name, then rebuilds
     * the URL. With prefix P, name "sales" and attributes A, the URL becomes P + "sales" + A.
     */
    public void initConnectionSource()
    {
        JdbcUrl da = connSource.getConnectionSource (name);
        // The attributes of the old source are copied onto the new one before the old reference is
        // dropped, so they still end up in the rebuilt URL.
        da.setAttributes (connSource.getAttributes());
        connSource = da;

        connectionURL = connSource.getURLPrefix() + name + connSource.getAttributes();
    }

    protected DomainGui createGUIAdapter()
    {
        return DomainGui.initDatabaseDomainGUI(this);
    }


    /**
     * super.init() runs first, and the groups are created after it, each with this database as
     * owner. The order of addElement calls fixes the order of the children that getDomains
     * returns: tables, views, stored statements, triggers, jar files, aliases, and publications
     * last.
     */
    public void init()
    {
        super.init();

        tablesGroup = new TablesDomain (this);
        viewsGroup = new ViewsDomain (this);
        aliasesGroup = new AliasGroup (this);
        jarFilesGroup = new JarFilesDomain (this);
        storedStatementsGroup = new StoredStatementsDomain (this);
        triggersGroup = new TriggersGroup (this);
        publicationsGroup = new PublicationsDomain (this);

        // Initial capacity 7 matches the largest number of groups added below, which is seven when
        // the publications group is included.
        domains = new Vector(7,1);
        domains.addElement (tablesGroup);
        domains.addElement (viewsGroup);
        domains.addElement (storedStatementsGroup);
        domains.addElement (triggersGroup);
        domains.addElement (jarFilesGroup);
        domains.addElement (aliasesGroup);

        // The publications group is only listed when replication support is present; it is still
        // created above, so getPublicationsGroup never returns null after init.
        if ( SystemFeatures.hasReplicationCode() ) domains.addElement (publicationsGroup);
    }

    /**
     * With schemas shown, the children are the schema list, loaded on demand, instead of the group
     * nodes. setPublishState, isFullyPublished and isPartiallyPublished iterate whatever this
     * returns, so the flag changes what they visit.
     */
    public Vector getDomains()
    {
        if ( isShowingSchemas() ) return getSchemas();
        else return super.getDomains();
    }

    /** 
     *    Remove the database from its parent.
     */
    public void removeFromParent()
    {

        ((SystemDomain)parent).removeDatabase (this);
    }

    /* call removeFromParent to reverse the logic */
    public void addToParent()
    {
        ((SystemDomain)parent).addDatabase (this);
    }

    /** 
     *    Dissassociate from the event layer
     */
    public void detachFromGUI()
    {
        // Only lists that are already loaded are walked, so detaching never starts a database
        // fetch.
        super.detachFromGUI();

        if (schemas != null) detachDomains (schemas.elements());
        if (tables != null) detachDomains (tables.elements());
        if (publications != null) detachDomains (publications.elements());
        if (views != null) detachDomains (views.elements());
        if (triggers != null) detachDomains (triggers.elements());
        if (jarFiles != null) detachDomains (jarFiles.elements());
        if (storedStatements != null) detachDomains (storedStatements.elements());
        if (databaseProperties != null) detachDomains (databaseProperties.elements());
    }


    /**
     * Returns the field directly rather than calling getTables, so it is null until the tables
     * have been loaded by some other call.
     */
    public Vector getChildren()
    {
        return tables;
    }

    /**
     * Gets the value of showSystemTables
     *
     * @return the value of showSystemTables
     */
    public boolean getShowSystemTables ()
    {
        return this.showSystemTables;
    }

    /**
     * Sets the value of showSystemTables
     *
     * @param argshowSystemTables Value to assign to this.showSystemTables
     */
    public void setShowSystemTables (boolean argshowSystemTables)
    {
        // A change of the flag drops both the table list and its sorted copy, so the next
        // getTables call fetches the tables again. Setting the same value keeps the cache.
        if (argshowSystemTables != showSystemTables)
        {
            tables = null;
            sortedTables = null;
        }
        showSystemTables = argshowSystemTables;

    }

    /**
     * Gets the value of showLocalizedDataRepresentation
     *
     * @return the value of showLocalizedDataRepresentation
     */
    public boolean getShowLocalizedDataRepresentation ()
    {
        return this.showLocalizedDataRepresentation;
    }

    /**
     * Sets the value of showLocalizedDataRepresentation
     * @param argshowLocalizedDataRepresentation Value to assign to this.showLocalizedDataRepresentation
     */
    public void setShowLocalizedDataRepresentation (boolean argshowLocalizedDataRepresentation)
    {

        showLocalizedDataRepresentation = argshowLocalizedDataRepresentation;
        // Besides storing the flag, this switches localization in the shared UI, so the setting
        // takes effect beyond this one database.
        ApplicationUI.enableLocalization (argshowLocalizedDataRepresentation);
    }

    /**
     * Gets the value of showSystemStoredStatements
     *
     * @return the value of showSystemStoredStatements
     */
    public boolean getShowSystemStoredStatements ()
    {
        return this.showSystemStoredStatements;
    }

    /**
     * Sets the value of showSystemStoredStatements
     *
     * @param argshowSystemStoredStatements Value to assign to this.showSystemStoredStatements
     */
    public void setShowSystemStoredStatements (boolean argshowSystemStoredStatements)
    {
        // Only a real change discards the cached statements; getStoredStatements then picks the
        // all or non-system query from the new flag value.
        if (argshowSystemStoredStatements != showSystemStoredStatements)
            storedStatements = null;
        showSystemStoredStatements = argshowSystemStoredStatements;

    }

    /** 
    *    Load all key for each table.
    */
    public void loadAllKeys ()
    {
        // Delegates the fetch to the connection and then records the KEYS bit, which
        // isLoaded(KEYS) reads through the superclass. The bit is set after the call, so a call
        // that throws leaves the bit unset.
        getDomainConnection().loadAllKeys();
        loadFlags |= KEYS;
    }

    /** 
    *    Load all check constraints for this database.
    */
    public void loadAllChecks ()
    {
        getDomainConnection().loadAllChecks();
        loadFlags |= CHECKS;
    }

    /** 
    *    Load all indexes for this database.
    */
    public void loadAllIndexes ()
    {
        getDomainConnection().loadAllIndexes();
        loadFlags |= INDEXES;
    }

    /** 
    *    Load all columns for each table in this database.
    */
    public void loadAllColumns ()
    {
        getDomainConnection().loadAllColumns();
        loadFlags |= Database.COLUMNS;
    }

    /** 
    *    Load all indexes, keys, columns, and check constraints for each table 
    *    in this database.
    */
    public void loadAllTableDetails ()
    {
        // Each kind of detail is fetched only if its bit is not yet set, so calling this
        // repeatedly costs one fetch per kind. The order is columns, indexes, checks, then keys.
        if (!isLoaded (Database.COLUMNS))
            loadAllColumns();

        if (!isLoaded (Database.INDEXES))
            loadAllIndexes();

        if (!isLoaded (Database.CHECKS))
            loadAllChecks();

        if (!isLoaded (Database.KEYS))
            loadAllKeys();
    }

    /** 
     * Get the tables sorted by id.
     * The sorted list is cached until a table is added or removed.
     *
     * @return A sorted list of tables
     */
    public Domain[] getTablesSortedById ()
    {
        // Built on first use from getTables, which may load the tables, and reused until one of
        // the methods that reset sortedTables runs.
        if ( sortedTables == null ) sortedTables = sortItemsById ( getTables() );

        return sortedTables;
    }

    /* do case sensitive comparisons */

    public Table getTable (String tName, String schemaName)
    {
        // Matching is case-sensitive on both table name and schema name, and the first match in
        // list order wins. Returns null when nothing matches. Calling this loads the tables if
        // they are not yet loaded.
        Enumeration enumer = getTables().elements();
        Table tDesc;
        while (enumer.hasMoreElements())
        {
            tDesc = (Table) enumer.nextElement();
            if (tDesc.getName().equals (tName))
            {
                if (tDesc.getSchema().getName().equals (schemaName))
                    return tDesc;
            }
        }
        return null;
    }

    /**
     * Matches the name alone in any schema, so when two schemas hold a table of the same name the
     * one earlier in the list is returned.
     */
    public Table getTable (String tName)
    {
        Enumeration enumer = getTables().elements();
        Table tDesc;
        while (enumer.hasMoreElements())
        {
            tDesc = (Table) enumer.nextElement();
            if (tDesc.getName().equals (tName))
            {
            	return tDesc;
            }
        }
        return null;
    }

    public View getView (String name, String schemaName)
    {
        // getViews loads the table list first when needed, since views arrive together with
        // tables.
        Enumeration enumer = getViews().elements();
        View vDesc;
        while (enumer.hasMoreElements())
        {
            vDesc = (View) enumer.nextElement();
            if (vDesc.getName().equals (name))
            {
                if (vDesc.getSchema().getName().equals (schemaName))
                    return vDesc;
            }
        }
        return null;
    }

    /**
     * Same case-sensitive name-then-schema match as getTable, over the trigger list, loading it on
     * first use.
     */
    public Trigger getTrigger (String name, String schemaName)
    {
        Enumeration enumer = getTriggers().elements();
        Trigger tDesc;
        while (enumer.hasMoreElements())
        {
            tDesc = (Trigger) enumer.nextElement();
            if (tDesc.getName().equals (name))
            {
                if (tDesc.getSchema().getName().equals (schemaName))
                    return tDesc;
            }
        }
        return null;
    }

    /**
     * Same case-sensitive name-then-schema match over the stored statements. Which statements are
     * searched depends on showSystemStoredStatements at the time the list was loaded.
     */
    public StoredStatement getStoredStatement (String name, String schemaName)
    {
        Enumeration enumer = getStoredStatements().elements();
        StoredStatement stmtDesc;
        while (enumer.hasMoreElements())
        {
            stmtDesc = (StoredStatement) enumer.nextElement();
            if (stmtDesc.getName().equals (name))
            {
                if (stmtDesc.getSchema().getName().equals (schemaName))
                    return stmtDesc;
            }
        }
        return null;
    }

    /**
     * Same case-sensitive name-then-schema match over the alias list, which is loaded on first
     * use.
     */
    public Alias getAlias (String name, String schemaName)
    {
        Enumeration enumer = getAliases().elements();
        Alias alias;
        while (enumer.hasMoreElements())
        {
            alias = (Alias) enumer.nextElement();
            if (alias.getName().equals (name))
            {
                if (alias.getSchema().getName().equals (schemaName))
                    return alias;
            }
        }
        return null;
    }

    /**
     * Objects.equals is used here, so a null name matches a publication whose name is null instead
     * of throwing. The publication list is loaded, and with it the tables, if needed.
     */
    public Publication getPublication (String name)
    {
        Enumeration enumer = getPublications().elements();
        Publication publ;
        while (enumer.hasMoreElements())
        {
            publ = (Publication) enumer.nextElement();
            if (Objects.equals (publ.getName(), name))
                return publ;
        }
        return null;
    }

    /**
     * Looks up by id with an exact equals and returns the first match, or null. The id getters
     * below follow the same pattern for views, jar files, stored statements and triggers.
     */
    public Table getTableForId (String id)
    {
        Enumeration enumer = getTables().elements();
        Table tDesc;
        while (enumer.hasMoreElements())
        {
            tDesc = (Table) enumer.nextElement();
            if (tDesc.getId().equals (id))
                return tDesc;
        }
        return null;
    }

    public View getViewForId (String id)
    {
        Enumeration enumer = getViews().elements();
        View vDesc;
        while (enumer.hasMoreElements())
        {
            vDesc = (View) enumer.nextElement();
            if (vDesc.getId().equals (id)) return vDesc;
        }
        return null;
    }

    public JarFile getJarFileForId (String id)
    {
        Enumeration enumer = getJarFiles().elements();
        JarFile jDesc;
        while (enumer.hasMoreElements())
        {
            jDesc = (JarFile) enumer.nextElement();
            if (jDesc.getId().equals (id))
                return jDesc;
        }
        return null;
    }

    public StoredStatement getStoredStatementForId (String id)
    {
        Enumeration enumer = getStoredStatements().elements();
        StoredStatement stmtDesc;
        while (enumer.hasMoreElements())
        {
            stmtDesc = (StoredStatement) enumer.nextElement();
            if (stmtDesc.getId().equals (id))
                return stmtDesc;
        }
        return null;
    }

    public Trigger getTriggerForId (String id)
    {
        Enumeration enumer = getTriggers().elements();
        Trigger tDesc;
        while (enumer.hasMoreElements())
        {
            tDesc = (Trigger) enumer.nextElement();
            if (tDesc.getId().equals (id))
                return tDesc;
        }
        return null;
    }

    /**
     * Jar files are matched by name only, case-sensitive, with no schema test.
     */
    public JarFile getJarFile (String jName)
    {
        Enumeration enumer = getJarFiles().elements();
        JarFile jDesc;
        while (enumer.hasMoreElements())
        {
            jDesc = (JarFile) enumer.nextElement();
            if (jDesc.getName().equals (jName))
                return jDesc;
        }
        return null;
    }



    public String getViewDefinition (View v)
    {
        return getDomainConnection().getViewDefinition (v);
    }

    /**
     * Same exact-id scan over the alias list.
     */
    public Alias getAliasForId (String id)
    {

        Enumeration enumer = getAliases().elements();
        Alias alias;
        while (enumer.hasMoreElements())
        {
            alias = (Alias) enumer.nextElement();
            if (alias.getId().equals (id))
                return alias;
        }
        return null;
    }

    /**
     * Forgets every loaded list and clears loadFlags, so each getter and each isLoaded check
     * behaves as if nothing had been fetched yet.
     */
    public void initialize()
    {
        schemas = null;
        tables = null;
        views = null;
        publications = null;
        aliases = null;
        jarFiles = null;
        storedStatements = null;
        databaseProperties = null;
        triggers = null;
        loadFlags = 0;
    }

    public Vector getSchemas()
    {
        // Loaded on first use from the connection; callers such as getUniqueItemName(SCHEMA) rely
        // on this to make sure the list is non-null before addSchema appends to it.
        if ( schemas == null ) schemas = domainConnection.getSchemas();
        return schemas;
    }

    public void setSchemas ( Vector schemas )
    {
        this.schemas = schemas;
    }

    public Vector getColumns ( ColumnHolder parent )
    {
        return domainConnection.getColumns(parent);
    }

    public int childrenCount()
    {
        // Counts the table field directly, without loading it.
        return tables.size();
    }

    public static String getSchemaNewName()
    {
        // The default base name for a new item is chosen from one of two message keys, depending
        // on whether DDL names are treated case-insensitively. The static new-name methods below
        // choose the same way for their kinds.
        if (ConnectionSettings.getDDLCaseInsensitivity())
            return ApplicationUI.getTextMessage ("CV_NewSch");
        else
            return ApplicationUI.getTextMessage ("CV_NewSch1");
    }

    public static String getTableNewName()
    {
        if (ConnectionSettings.getDDLCaseInsensitivity())
            return ApplicationUI.getTextMessage ("CV_NewTabl");
        else
            return ApplicationUI.getTextMessage ("CV_NewTabl1");
    }

    public static String getViewNewName()
    {
        if (ConnectionSettings.getDDLCaseInsensitivity())
            return ApplicationUI.getTextMessage ("CV_NewView");
        else
            return ApplicationUI.getTextMessage ("CV_NewView1");
    }

    public static String getTriggerNewName()
    {
        if (ConnectionSettings.getDDLCaseInsensitivity())
            return ApplicationUI.getTextMessage ("CV_NewTrigg");
        else
            return ApplicationUI.getTextMessage ("CV_NewTrigg_1121");
    }

    public static String getJarFileNewName()
    {
        if (ConnectionSettings.getDDLCaseInsensitivity())
            return ApplicationUI.getTextMessage ("CV_JarFile");
        else
            return ApplicationUI.getTextMessage ("CV_JarFile1");
    }

    public static String getStoredStatementNewName()
    {
        if (ConnectionSettings.getDDLCaseInsensitivity())
            return ApplicationUI.getTextMessage ("CV_StorStat");
        else
            return ApplicationUI.getTextMessage ("CV_StorStat1");
    }

    public static String getPublicationNewName()
    {
        if (ConnectionSettings.getDDLCaseInsensitivity())
            return ApplicationUI.getTextMessage ("CV_NewPubl");
        else
            return ApplicationUI.getTextMessage ("CV_NewPubl1");
    }

    public static String getAliasNewName()
    {
        if (ConnectionSettings.getDDLCaseInsensitivity())
            return ApplicationUI.getTextMessage ("CV_NewAlia1");
        else
            return ApplicationUI.getTextMessage ("CV_NewAlia");
    }

    /**
     * subItemType: 1 = indexes, 2 = keys, 3 = check constraints
     */
    public String getUniqueSubItemName (String baseName, int subItemType)
    {
        // Tries baseName + 1, baseName + 2 and so on until no index, key or check, depending on
        // subItemType, anywhere in the database has that string form. Every table is searched
        // because the owning table is not known. For example, if "IDX1" already exists among the
        // indexes and "IDX2" does not, base "IDX" with type 1 returns "IDX2". Comparison is
        // case-sensitive.
        int nameSuffix = 0;
        boolean isUnique = false;
        String candidateName = "";
        Enumeration items;

        // Keys are fetched across the whole database before the search if they have not been
        // loaded yet.
        if (!isLoaded (KEYS)) loadAllKeys();

        while (!isUnique)
        {
            // Each round starts out assuming the candidate is free; the first clash sets isUnique
            // to false, which ends both inner loops and moves on to the next suffix.
            isUnique = true;
            nameSuffix++;
            candidateName = baseName + nameSuffix;

            // need to check all sub items in db since we don't know
            // the parent table
            items = getTables().elements();
            while (items.hasMoreElements() && isUnique)
            {
                Enumeration subItems = null;

                if (subItemType == 1)
                    subItems = ((Table) items.nextElement()).getIndexes().elements();
                else
                    if (subItemType == 2)
                        subItems = ((Table) items.nextElement()).getKeys().elements();
                else
                    if (subItemType == 3)
                        subItems = ((Table) items.nextElement()).getChecks().elements();

                while (subItems.hasMoreElements() && isUnique)
                {
                    if (subItems.nextElement().toString().equals (candidateName))
                        isUnique = false;
                }
            }
        }
        return candidateName;
    }

    public void executeQuery (String inQuery)
    {
        // Any failure is printed and swallowed, so callers cannot tell success from failure;
        // executeQuery_noCatch runs the same call and lets the exception reach the caller.
        try
        {
            domainConnection.getContainer (inQuery);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public Object executeForObject (String inQuery)
    {
        return domainConnection.executeForObject (inQuery);
    }

    /**
     * Creates a new Schema and initializes it with the database.
     * @return  The schema that was created.
     */
    public Schema createNewSchema()
    {
        // getUniqueItemName with type SCHEMA loads the schema list, so addSchema can append to it.
        // The new schema is parented directly to this database, not to a group.
        String schemaName = getUniqueItemName (getSchemaNewName(), Database.SCHEMA);
        Schema schema = new Schema ( schemaName, this);
        addSchema (schema);
        return schema;
    }

    /**
     * Creates a new TableObject and initializes it with the database.
     */
    public Table createNewTable (Schema schema)
    {
        // The table gets a unique name, is parented to the tables group, and starts with one new
        // column. The schema name and id are copied only when a schema is given. addTable then
        // appends it, clears the sorted cache and fires the new-domain event.
        String tableName = getUniqueItemName (getTableNewName(), Database.TABLE);
        Table newTable = new Table (tableName);
        newTable.setParent (getTablesGroup());

        // Include a new column.
        newTable.addColumn (newTable.getNewColumn());
        
        if ( schema != null )
        {
            newTable.setSchemaName ( schema.getName() );
            newTable.setSchemaId( schema.getId() );
        }

        addTable (newTable);

        return newTable;
    }


    /**
     * Creates a new Trigger and initializes it with the database.
     */
    public Trigger createNewTrigger (Schema schema)
    {
        // Same steps as createNewTable without the initial column: unique name, parent group,
        // optional schema, then addTrigger, which appends and notifies.
        String newTriggerName = getUniqueItemName (getTriggerNewName(), Database.TRIGGER);
        Trigger newTrigger = new Trigger (newTriggerName);
        newTrigger.setParent (getTriggersGroup());
        if ( schema != null )
        {
            newTrigger.setSchemaName ( schema.getName() );
            newTrigger.setSchemaId( schema.getId() );
        }
        addTrigger (newTrigger);

        return newTrigger;
    }


    /**
     * Creates a new View and initializes it with the database.
     */
    public View createNewView (Schema schema)
    {
        // getUniqueItemName(VIEW) goes through getViews, which also loads tables, so the view list
        // exists before addView appends to it.
        String newViewName = getUniqueItemName (getViewNewName(), Database.VIEW);
        View newView = new View (newViewName);
        newView.setParent (getViewsGroup());
        if ( schema != null )
        {
            newView.setSchemaName ( schema.getName() );
            newView.setSchemaId( schema.getId() );
        }
        addView (newView);

        return newView;
    }


    /**
     * Creates a new JarFile and initializes it with the database.
     */
    public JarFile createNewJarFile (Schema schema)
    {
        String newJarFileName = getUniqueItemName (getJarFileNewName(), Database.JARFILE);
        // Built with the unique name and the two fixed arguments "." and "APP", then parented to
        // the jar files group.
        JarFile newJarFile = new JarFile (newJarFileName, ".", "APP");
        newJarFile.setParent (getJarFilesGroup());
        if ( schema != null )
        {
            newJarFile.setSchemaName ( schema.getName() );
            newJarFile.setSchemaId( schema.getId() );
        }
        addJarFile (newJarFile);
        return newJarFile;
    }


    /**
     * Creates a new StoredStatement and initializes it with the database.
     */
    public StoredStatement createNewStoredStatement (Schema schema)
    {
        // The name is checked against whichever stored statements were loaded, which depends on
        // showSystemStoredStatements at load time.
        String newStatementName = getUniqueItemName (getStoredStatementNewName(), Database.STMT);
        StoredStatement newStatement = new StoredStatement (newStatementName);
        newStatement.setParent (getStoredStatementsGroup());
        if ( schema != null )
        {
            newStatement.setSchemaName ( schema.getName() );
            newStatement.setSchemaId( schema.getId() );
        }
        addStoredStatement (newStatement);
        return newStatement;
    }


    /**
     * Creates a new Publication and initializes it with the database.
     */
    public Publication createNewPublication(Schema schema)
    {
        // getUniqueItemName(PUB) calls getPublications, which creates an empty list if needed, so
        // addPublication always has a list to append to.
        String newPublName = getUniqueItemName (getPublicationNewName(), Database.PUB);
        Publication newPubl = new Publication (newPublName);
        newPubl.setParent (getPublicationsGroup());
        if ( schema != null )
        {
            newPubl.setSchemaName ( schema.getName() );
            newPubl.setSchemaId( schema.getId() );
        }
        addPublication (newPubl);
        return newPubl;
    }



    /**
     * Tries numbered names until one is not used by any item of the type.
     * @param itemName A possibly non-unique but descriptive name for the item
     * @return    A unique name
     */
    public String getUniqueItemName (String itemName, int itemType)
    {
        // Tries itemName + 1, itemName + 2 and so on, comparing case-insensitively against every
        // item of the chosen type. For example, with base "T" and existing items "t1" and "T2",
        // the result is "T3". The list is fetched again each round, and an unknown type code
        // throws a RuntimeException.
        int nameSuffix = 0;
        boolean isUnique = false;
        String candidateName = "";
        Domain dbItem;
        Enumeration items;

        while (!isUnique)
        {
            nameSuffix++;
            candidateName = itemName + nameSuffix;

            if (itemType == Database.TABLE)
                items = getTables().elements();
            else if (itemType == Database.PUB)
                items = getPublications().elements();
            else if (itemType == Database.JARFILE)
                items = getJarFiles().elements();
            else if (itemType == Database.STMT)
                items = getStoredStatements().elements();
            else if (itemType == Database.VIEW)
                items = getViews().elements();
            else if (itemType == Database.TRIGGER)
                items = getTriggers().elements();
            else if (itemType == Database.SCHEMA)
                items = getSchemas().elements();
            else
                throw new RuntimeException ("Unknown item type in getUniqueItemName() in Database.java");


            // Reset to true before each scan; the first case-insensitive match flips it and stops
            // the scan early.
            isUnique = true;
            dbItem = null;
            while (items.hasMoreElements() && isUnique)
            {
                dbItem = (Domain) items.nextElement();
                if ((dbItem.getName()).equalsIgnoreCase (candidateName))
                    isUnique = false;
            }

        }
        return candidateName;

    }

   public Alias createNewAlias (int aliasType, Schema schema)
   {
        // Aliases have no item type code, so the numbered-name loop is repeated here. Unlike
        // getUniqueItemName, the comparison here is case-sensitive, so "A1" and "a1" do not clash.
        int nameSuffix = 0;
        boolean isUnique = false;
        Enumeration items;
        String aliasName = "";

        while (!isUnique)
        {
            nameSuffix++;
            aliasName = getAliasNewName() + nameSuffix;
            items = getAliases().elements();
            isUnique = true;
            while (items.hasMoreElements() && isUnique)
                if (((Domain) items.nextElement()).getName().equals (aliasName))
                    isUnique = false;
        }
        // The alias type is passed to the constructor and set again explicitly. Aliases are
        // attached through setAliasGroup rather than setParent.
        Alias newAlias = new Alias (aliasName, this, aliasType);
        newAlias.setAliasGroup (getAliasesGroup());
		newAlias.setAliasType (aliasType);

        if ( schema != null )
        {
            newAlias.setSchemaName ( schema.getName() );
            newAlias.setSchemaId( schema.getId() );
        }
		
        addAlias (newAlias);
        return newAlias;
   }

    public void addSchema (Schema schema)
    {
        // Appends to the loaded schema list and then fires the event, so listeners see the schema
        // already present in the list.
        schemas.addElement (schema);
        schema.setParent ( this );
        fireNewDomain (schema);
    }

    public void addTable (Table table)
    {
        // Appending invalidates the id-sorted cache, which getTablesSortedById rebuilds on the
        // next call.
        tables.addElement (table);
        sortedTables = null;
        table.setParent (getTablesGroup());
        fireNewDomain (table);
    }

    public void addView (View view)
    {
        views.addElement (view);
        view.setParent (getViewsGroup());
        fireNewDomain (view);
    }
    public void addTrigger (Trigger trigger)
    {
        triggers.addElement (trigger);
        trigger.setParent (getTriggersGroup());
        fireNewDomain (trigger);
    }
    public void addAlias (Alias alias)
    {
        // Aliases use setAliasGroup where the other kinds use setParent.
        aliases.addElement (alias);
        alias.setAliasGroup (getAliasesGroup());
        fireNewDomain (alias);
    }

    public void addJarFile (JarFile jarFile)
    {
        jarFiles.addElement (jarFile);
        jarFile.setParent (getJarFilesGroup());
        fireNewDomain (jarFile);
    }

    public void addStoredStatement (StoredStatement stmt)
    {
        storedStatements.addElement (stmt);
        stmt.setParent (getStoredStatementsGroup());
        fireNewDomain (stmt);
    }

    public void addTableToSchema (Table tableObject)
    {
            // Does the same steps as addTable: append, clear the sort cache, parent to the tables
            // group, notify.
            tables.addElement (tableObject);
            sortedTables = null;
            tableObject.setParent (getTablesGroup());
            fireNewDomain (tableObject);
    }
    public void addPublication (Publication publ)
    {
            publications.addElement (publ);
            publ.setParent (getPublicationsGroup());
            fireNewDomain (publ);
    }

    public void removeTable (Table table)
    {
        // The index is taken before the element is removed, because the removal event needs the
        // position the item had. A result of -1 returns early, leaving the list unchanged and
        // firing no event.
        int indexes[] = {getDomainIndex (table )}; // remove item from tree view & from array
        if (indexes[0] == -1) return;
        tables.removeElement (table);
        sortedTables = null;
        // The index array and the removed-object array are parallel: entry 0 of each describes the
        // same item.
        Domain removedObjects[] = {table};
        fireDomainsRemoved (indexes, removedObjects);
    }

    public void removeSchema (Schema schema)
    {
        // Schemas are located with getIndex rather than getDomainIndex, since a schema is a direct
        // child of the database.
        int indexes[] = {getIndex ( schema )}; // remove item from tree view & from array
        if (indexes[0] == -1) return;
        schemas.removeElement (schema);

        Domain removedObjects[] = {schema};
        fireDomainsRemoved (indexes, removedObjects);
    }

    public void removeTrigger (Trigger trigger)
    {
        int indexes[] = {getDomainIndex ( trigger )}; // remove item from tree view & from array
        if (indexes[0] == -1) return;
        triggers.removeElement (trigger);
        Domain removedObjects[] = {trigger};
        fireDomainsRemoved (indexes, removedObjects);
    }

    public void removeView (View view)
    {
        int indexes[] = {getDomainIndex (view )}; // remove item from tree view & from array
        if (indexes[0] == -1) return;
        views.removeElement (view);
        Domain removedObjects[] = {view};
        fireDomainsRemoved (indexes, removedObjects);
    }

    public void removeJarFile (JarFile jar)
    {
        int indexes[] = {getDomainIndex (jar )}; // remove item from tree view & from array
        if (indexes[0] == -1) return;
        jarFiles.removeElement (jar);
        Domain removedObjects[] = {jar};
        fireDomainsRemoved (indexes, removedObjects);
    }

    public void removeStoredStatement (StoredStatement stmt)
    {
        int indexes[] = {getDomainIndex (stmt )}; // remove item from tree view & from array
        if (indexes[0] == -1) return;
        storedStatements.removeElement (stmt);
        Domain removedObjects[] = {stmt};
        fireDomainsRemoved (indexes, removedObjects);
    }

    public void removeAlias (Alias alias)
    {
        int indexes[] = {getDomainIndex (alias )}; // remove item from tree view & from array
        if (indexes[0] == -1) return;
        aliases.removeElement (alias);
        Domain removedObjects[] = {alias};
        fireDomainsRemoved (indexes, removedObjects);
    }


    public void removePublication (Publication p)
    {
        int indexes[] = {getDomainIndex (p)}; // remove item from tree view & from array
        if (indexes[0] == -1) return;
        publications.removeElement (p);
        Domain removedObjects[] = {p};
        fireDomainsRemoved (indexes, removedObjects);
    }

    public void removeAllTables()
    {
        if (tables != null)
        {
            // Iterates over a copy because removeTable deletes from tables itself; walking the
            // live vector would skip every element that shifts into a removed slot.
            Enumeration elements = ((Vector) tables.clone()).elements();
            while (elements.hasMoreElements())
            {
                Table table = (Table) elements.nextElement();
                removeTable (table);
            }
        }

        // Assigned even when tables was null, so afterwards the table list counts as loaded and
        // empty, and getTables does not fetch it again.
        tables = new Vector();
    }

    public void save()
    {
        addChildrenSaveStrings (new Vector());
    }

    public boolean saveDatabaseProps() throws Exception
    {
        // getDatabaseProperties builds the merged list first if it is not cached, so this may
        // query the database before saving.
        return domainConnection.saveDatabaseProps (getDatabaseProperties());
    }

    public TablesDomain getTablesGroup()
    {
        return tablesGroup;
    }

    public TriggersGroup getTriggersGroup()
    {
        return triggersGroup;
    }
    
    public PublicationsDomain getPublicationsGroup()
    {
        return publicationsGroup;
    }
    public ViewsDomain getViewsGroup()
    {
        return viewsGroup;
    }

    public AliasGroup getAliasesGroup()
    {
        return aliasesGroup;
    }

    public JarFilesDomain getJarFilesGroup()
    {
        return jarFilesGroup;
    }

    public StoredStatementsDomain getStoredStatementsGroup()
    {
        return storedStatementsGroup;
    }

    public Vector getTables()
    {
        if ( tables == null )
        {
            // One connection call returns both column-holder lists: element 0 becomes the tables
            // and element 1 the views, replacing any views held before.
            Vector [] initData = domainConnection.getColumnHolders();
            tables = initData[0];
            views =  initData[1];

            // Column types are fetched here too when the cache is missing or empty, so they are
            // ready once tables are.
            if ( (columnTypes == null) || (columnTypes.size() == 0)  ) getColumnTypes();

            loadFlags |= TABLES;
            loadFlags |= VIEWS;
        }
        return tables;
    }


    public Vector getPublications()
    {

        // Tables are loaded first. The publication list starts empty and the connection is only
        // asked for publications when this is a source database; otherwise the list stays empty.
        if ( tables == null )
        {
            getTables();
        }
        if ( publications == null )
        {
            publications = new Vector();

            // check if we should load this
            if ( isSourceDatabase() )
                domainConnection.getPublications();
        }

        return publications;
    }

    public Vector getViews()
    {
        if ( views == null )
        {
            // Views have no loader of their own; they come from the same fetch that loads the
            // tables.
            getTables();
        }

        return views;
    }

    public Vector getViewColumns ( View view )
    {
        return domainConnection.getViewColumns (view);
    }

    public Vector getAliases()
    {
        if ( aliases == null )
        {
            aliases = domainConnection.getAliases();
        }
    
        return aliases;
    }

    public Vector getPublicationTables ( Publication publ )
    {
        return domainConnection.getPublicationTables ( publ );
    }

    public Vector getPublicationViews ( Publication publ )
    {
        return domainConnection.getPublicationViews ( publ );
    }

    public Vector getPublicationAliases ( Publication publ )
    {
        return domainConnection.getPublicationAliases ( publ );
    }

    public Vector getPubColumnHolderColumns ( ColumnHolderPublication publTab )
    {
        return domainConnection.getPubColumnHolderColumns ( publTab );
    }

    public Vector getPublicationParameters ( Publication publ )
    {
        return domainConnection.getPublicationParameters ( publ );
    }

    public Vector getPublicationTargetDDLItems ( Publication publ )
    {
        return domainConnection.getPublicationTargetDDLItems ( publ );
    }
    /**
     * getAutoTextChildren() returns those children that require
     * automatically created text controls
     */
    public Vector getAutoTextChildren()
    {
        // Only the tables and views groups are returned, whatever other groups exist.
        Vector children = new Vector();
        children.addElement (tablesGroup);
        children.addElement (viewsGroup);

        return children;
    }

    public void connect() throws Exception
    {
        // Calling connect again is a no-op once a connection object exists. The field is assigned
        // before setSelectedDatabase runs; if that call throws, it is cleared again, so a later
        // connect call retries.
        if (domainConnection != null) return;

        domainConnection = new AbstractCatalog ();
	    try 
	    {
            domainConnection.setSelectedDatabase ( this );
	    }
	    catch (Exception e) 
	    {
		    //
		    // If we have an exception, pass it on
		    domainConnection = null;
		    throw e;
	    }
    }

    public void close()
    {
        // Uses the connection directly, so it requires a prior connect() or setDomainConnection.
        domainConnection.close();
    }

    public boolean isSourceDatabase ()
    {
        if ( !cachedIsSource )
        {
            // The database property is read once. A null result or any value other than exactly
            // "true" counts as false, so "TRUE" gives false because equals is case-sensitive.
            // cachedIsSource then stops further queries until it is reset.
            String isSrc = (String) domainConnection.executeForObject ("values (class COM.telvarel.database.PropertyInfo).getDatabaseProperty('cloudscape.database.source')");
            if ( isSrc == null ) 
            {
                isSource = false;
            }
            else
            {
                isSource = isSrc.equals ("true");
            }
            cachedIsSource = true;
        }

        return isSource;
    }

    public boolean isTargetDatabase ()
    {
        if ( !cachedIsTarget )
        {
            // Same one-time lookup as isSourceDatabase, for the target property, cached through
            // cachedIsTarget.
            String isTrg = (String) domainConnection.executeForObject ("values (class COM.telvarel.database.PropertyInfo).getDatabaseProperty('cloudscape.database.target')");
            if ( isTrg == null ) 
            {
                isTarget = false;
            }
            else
            {
                isTarget = isTrg.equals ("true");
            }
            cachedIsTarget = true;
        }

        return isTarget;
    }

    public DomainConnection getDomainConnection()
    {
        return domainConnection;
    }

    public Database getDatabase()
    {
        return this;
    }

    public String getURL()
    {
        return connectionURL;
    }

    public Vector getStoredStatements()
    {
        // Chooses the all or non-system query from the flag in force when the list is first
        // loaded; setShowSystemStoredStatements clears the list so a later change takes effect.
        if (storedStatements == null)
            if (showSystemStoredStatements )
                storedStatements = domainConnection.getStoredStatementsAll();
            else
                storedStatements = domainConnection.getStoredStatementsNonSystem();

        return storedStatements;
    }

    public Vector getJarFiles()
    {
        if (jarFiles == null)
            jarFiles = domainConnection.getJarFiles();

        return jarFiles;
    }

    public Vector getTriggers()
    {
        if (triggers == null)
            triggers = domainConnection.getTriggers();

        return triggers;
    }

    public Vector getDatabaseProperties()
    {
        if ( databaseProperties == null )
        {
            // put the default properties in.
            databaseProperties = DatabaseProperty.getDefaultProperties (this);

            // get the actual properties in the database and put them into the list.
            Properties knownProperties = domainConnection.getDatabaseProperties();

            // now iterate through the list of default properties and look for the actual value.
            String name;
            for ( Enumeration elements = databaseProperties.elements(); elements.hasMoreElements(); )
            {
                DatabaseProperty property = (DatabaseProperty) elements.nextElement();
                name = property.getName();
                
                if ( knownProperties.containsKey ( name ) ) 
                    property.initValue ( knownProperties.getProperty ( name ) );
                else
                    property.initValue ( null );

            }
        }
        return databaseProperties;
    }

    public void initializeProperties()
    {
        // Dropping the cache makes the next getDatabaseProperties rebuild the defaults and re-read
        // the database.
        databaseProperties = null;
    }

    public String getSchemaIdForName (String name)
    {
        // Exact, case-sensitive match on the schema name; the first match's id is returned, or
        // null. The next three helpers search the same schema list by id or name.
        Enumeration schemasEnum = getSchemas().elements();

        Domain schema;
        while ( schemasEnum.hasMoreElements() )
        {
            schema = (Schema) schemasEnum.nextElement();
            if ( schema.getName().equals (name) )
            {
                return schema.getId();
            }
        }
        return null;
    }

    public String getSchemaNameForId ( String id )
    {
        Enumeration schemasEnum = getSchemas().elements();

        Domain s;
        while ( schemasEnum.hasMoreElements() )
        {
            s = (Schema) schemasEnum.nextElement();
            if ( s.getId().equals (id) )
            {
                return s.getName();
            }
        }

        return null;
    }

    public Schema getSchemaForId ( String id )
    {
        Enumeration schemasEnum = getSchemas().elements();

        Schema s;
        while ( schemasEnum.hasMoreElements() )
        {
            s = (Schema) schemasEnum.nextElement();
            if ( s.getId().equals (id) )
            {
                return s;
            }
        }

        return null;
    }

    public Schema getSchemaForName (String name)
    {
        Enumeration schemasEnum = getSchemas().elements();

        Schema s;
        while ( schemasEnum.hasMoreElements() )
        {
            s = (Schema) schemasEnum.nextElement();
            if ( s.getName().equals (name) )
            {
                return s;
            }
        }

        return null;
    }

    public Vector getPublicationJarFiles ( Publication publ )
    {
        return domainConnection.getPublicationJarFiles ( publ );
    }

    public Vector getPublicationStoredStatements (Publication publ)
    {
        return domainConnection.getPublicationStoredStatements ( publ );
    }

    public Vector getPublicationTriggers (Publication publ)
    {
        return domainConnection.getPublicationTriggers ( publ );
    }

    public void setPublishState (boolean publish, Publication publ, PublishableDomain setter )
    {
        // The superclass state is set first, then each child in getDomains gets the same call,
        // which visits schemas when they are shown and the group nodes otherwise.
        super.setPublishState ( publish, publ, setter );

        Enumeration  domainEnum = getDomains().elements();
        while ( domainEnum.hasMoreElements() )
        {
            Domain item = (Domain) domainEnum.nextElement();
            item.setPublishState ( publish, publ, setter );
        }

    }

    public boolean isFullyPublished ( Publication publ )
    {
        Vector domains = getDomains();
        Domain item;

        // An empty child list gives false; otherwise the first child that is not published stops
        // the loop with false, and true means every child passed.
        if ( domains.size() <= 0 ) return false;

        for ( int i=0; i < domains.size(); i++ )
        {
            item = (Domain) domains.elementAt (i);
            if ( item instanceof Domain )
            {
                if ( !item.isPublished ( publ ) ) return false;
            }
            if ( item instanceof DomainGroup )
            {
                if ( !item.isFullyPublished( publ ) ) return false;
            }
        }
        return true;
    }

    /**
     *     Return true, if any of the domains of this database is published 
     *     in this publication.
     */
    public boolean isPartiallyPublished ( Publication publ )
    {
        Vector domains = getDomains();
        Domain item;

        // Returns true at the first child that is published, or that is a group partially or fully
        // published; false when none is, including when there are no children.
        for ( int i=0; i < domains.size(); i++ )
        {
            item = (Domain) domains.elementAt (i);
            if ( item instanceof Domain )
            {
                if ( item.isPublished ( publ ) ) return true;
            }
            if ( item instanceof DomainGroup )
            {
                if ( item.isPartiallyPublished( publ ) ||
                     item.isFullyPublished( publ ) ) return true;
            }
        }
        return false;
    }

    public void executeQuery_noCatch (String query) throws Exception  
    {
        domainConnection.getContainer (query);
    }

    public String getDatabasePropValue (DatabaseProperty prop)
    {
        return domainConnection.getDatabasePropValue ( prop );
    }

    public String getDatabasePropValueByStringProp (String propStr)
    {
        return domainConnection.getDatabasePropValueByStringProp ( propStr );
    }

    public boolean hasTables()
    {
        return getTables().size() > 0;
    }

    /** 
     * Return the locking granularity for table t:
     * 0 for table level, 1 for row level, 2 otherwise.
     *
     *	@param t Table
     */
    public byte getTableLockLevel  (Table t) throws Exception
    {
        // Maps the lock granularity code for the table id: 'T' gives 0, 'R' gives 1, and any other
        // character gives 2.
        char lvl = getDomainConnection().getTableLockGranularityForId ( t.getId() );

        if ( lvl == 'T' ) return 0;
        else if ( lvl == 'R' ) return 1;
        else return 2;
    }

    public boolean hasSynchronization()
    {
        // Reads the global connection setting, so every database answers the same.
        return ConnectionSettings.hasSynchronization();
    }

    public boolean isShutdown()
    {
        return isShutdown;
    }

    public boolean isEncrypted()
    {
        return encrypted;
    }

    public void setEncrypted( boolean encrypted )
    {
        this.encrypted = encrypted;
    }

    public void setPassword( String password )
    {
        this.password = password;
    }

    public String getPassword()
    {
        return password;
    }

    public void setDomainConnection( DomainConnection dc )
    {
        // Assigning a connection here makes a later connect() return at once, since connect() only
        // creates a connection when the field is null.
        domainConnection = dc;
    }

    public UUID getUUID()
    {
        return getDomainConnection().getDatabaseUUID();
    }

    // The column types are collected from the database the first time they are needed
    public VectorArray getColumnTypes()
    {
        // Fetched when the cache is null or empty. Without a connection an empty vector is stored,
        // and since it has size 0 the next call tries the connection again.
        if ( (columnTypes == null) || (columnTypes.size() == 0) )
        {
            if ( domainConnection != null )
            {
                columnTypes = new VectorArray ( domainConnection.getColumnTypes() );
            }
            else columnTypes = new VectorArray ( new Vector(1,1) );
        }
        // Sorted in place with string ordering on every call, including calls that only return the
        // cached list.
        Sorting.sort ( columnTypes, new LessString() );
        return columnTypes;
    }

    public String getOldTriggerDefinition( String trigId )
    {
        // Two lookups: first the trigger's table id, then the stored text whose statement name is
        // built from "TRIGGERACTN_", the trigger id, "_", and the table id. An empty string is
        // returned when either lookup finds nothing.
        String tabId = (String)domainConnection.executeForObject ( "select SYSTRIGGERS.TABLEID from SYS.SYSTRIGGERS where SYSTRIGGERS.TRIGGERID='" + quoteLiteral ( trigId ) + "'");
        Object orig = null;
        if ( tabId != null )
        {
            orig = domainConnection.executeForObject ( "select SYSSTATEMENTS.TEXT from SYS.SYSSTATEMENTS where SYSSTATEMENTS.STMTNAME = 'TRIGGERACTN_" + quoteLiteral ( trigId ) + "_" + quoteLiteral ( tabId ) + "'" );
        }
        if ( orig != null ) return orig.toString();
        else return "";
    }

    /* store the trigger's definition text in SYS.SYSTRIGGERS */
    public void saveOldTriggerDefinition ( Trigger trigger )
    {
        // Writes the trigger's current definition text into its row, matched by trigger id; both
        // values go through quoteLiteral before being placed inside the quotes.
        domainConnection.executeUpdate ( "update SYS.SYSTRIGGERS set TRIGGERDEFINITION='" + 
            quoteLiteral ( trigger.getDefinition() ) + "' where TRIGGERID='" + quoteLiteral ( trigger.getId() ) + "'" );
    }

    // doubles single quotes so the value can be placed inside an SQL string literal
    private static String quoteLiteral ( String value )
    {
        // Each single quote becomes two, for example it's becomes it''s, so the value stays inside
        // the surrounding SQL quotes. null is returned unchanged.
        return value == null ? null : value.replace ( "'", "''" );
    }

    public boolean isShowingSchemas() 
    { 
        return showSchemas;
    }

    public void setShowSchemas ( boolean show ) 
    { 
        showSchemas = show;
    }

    /**
     * Makes a copy of this database, does a 'lookup' on the existing DB
     * to update the local one, then it loads the temp one, and
     * updates the local with any added objects, then clean up the
     * status of existing objects and remove them if no match was found.
     */
    public void update()
    {
        // The refresh reads a second, freshly connected copy of this database and merges its lists
        // into this one. Objects are matched by name and schema name, not by id. The copy gets the
        // same display flags so that its lists are filtered the way these are. If connect() fails,
        // the method returns quietly and this database is left untouched. The copy's connection is
        // closed once the lists are merged.
        Database tmpDatabase = new Database (getName(), connSource, getSystem());
        try
        {
            // The copy is marked saved and given this database's display flags before it connects,
            // so its lists are loaded with the same filters.
            tmpDatabase.setStatusSaved();
            tmpDatabase.setShowSystemTables (showSystemTables);
            tmpDatabase.setShowSystemStoredStatements (showSystemStoredStatements);
            tmpDatabase.setShowLocalizedDataRepresentation (showLocalizedDataRepresentation);
            tmpDatabase.setShowSchemas (showSchemas);
            tmpDatabase.connect();    
        }
        catch ( Exception e )
        {
            return;
        }

        // A kind is merged only if this database has already loaded it; an unloaded kind is
        // fetched fresh on its first use anyway.
        if ( isLoaded ( TABLES ) )
        {
            Table tab;
            // First pass: each object found in the fresh copy but missing here, by name and
            // schema, is added. addTable reparents it to this database's tables group.
            for ( Enumeration e = tmpDatabase.getTables().elements(); e.hasMoreElements(); )
            {
                tab = (Table)e.nextElement();
                if ( getTable ( tab.getName(), tab.getSchemaName() ) == null )
                    addTable ( tab );
            }

            // Second pass: only tables with saved status are checked, so unsaved tables stay in
            // place. Each saved table is re-initialized, then either removed when the copy no
            // longer has it or announced as structurally changed.
            Vector tableList = getTables();
            for ( int i=0; i < tableList.size(); i++ )
            {
                tab = (Table)tableList.elementAt(i);
                if ( tab.isSaved() )
                {
                    tab.initialize();
                    if ( tmpDatabase.getTable ( tab.getName(), tab.getSchemaName() ) == null )
                    {
                        removeTable ( tab );
                        // removeTable shifts later elements down by one, so the index steps back.
                        // For example, in [A, B, C], removing A at i=0 sets i to -1 and the loop
                        // increment brings it to 0, which is now B.
                        i--;
                    }
                    else
                    {
                        tab.fireDomainStructureChanged ( tab );
                    }
                }
            }
        }
        if ( isLoaded ( VIEWS ) )
        {
            View view;
            for ( Enumeration e = tmpDatabase.getViews().elements(); e.hasMoreElements(); )
            {
                view = (View)e.nextElement();
                if ( getView ( view.getName(), view.getSchemaName() ) == null )
                    addView ( view );
            }

            Vector viewList = getViews();
            for ( int i=0; i < viewList.size(); i++ )
            {
                // Views, unlike tables, are removed whenever the fresh copy lacks them, with no
                // saved-status test and no re-initialization.
                view = (View)viewList.elementAt(i);
                if ( tmpDatabase.getView ( view.getName(), view.getSchemaName() ) == null )
                {
                    removeView ( view );
                    i--;
                }
            }
        }
        if ( isLoaded ( TRIGGERS ) )
        {
            Trigger trigger;
            for ( Enumeration e = tmpDatabase.getTriggers().elements(); e.hasMoreElements(); )
            {
                trigger = (Trigger)e.nextElement();
                if ( getTrigger ( trigger.getName(), trigger.getSchemaName() ) == null )
                    addTrigger ( trigger );
            }

            Vector triggerList = getTriggers();
            for ( int i=0; i < triggerList.size(); i++ )
            {
                // Triggers follow the view pattern: add what is new, then remove what the copy
                // lacks, stepping the index back after each removal.
                trigger = (Trigger)triggerList.elementAt(i);
                if ( tmpDatabase.getTrigger ( trigger.getName(), trigger.getSchemaName() ) == null )
                {
                    removeTrigger ( trigger );
                    i--;
                }
            }
        }
        if ( isLoaded ( STMTS ) )
        {
            StoredStatement stmt;
            for ( Enumeration e = tmpDatabase.getStoredStatements().elements(); e.hasMoreElements(); )
            {
                stmt = (StoredStatement)e.nextElement();
                if ( getStoredStatement ( stmt.getName(), stmt.getSchemaName() ) == null )
                    addStoredStatement ( stmt );
            }

            Vector stmtList = getStoredStatements();
            for ( int i=0; i < stmtList.size(); i++ )
            {
                // Stored statements are compared against the copy's list, which was filtered by
                // the same showSystemStoredStatements value.
                stmt = (StoredStatement)stmtList.elementAt(i);
                if ( tmpDatabase.getStoredStatement ( stmt.getName(), stmt.getSchemaName() ) == null )
                {
                    removeStoredStatement ( stmt );
                    i--;
                }
            }
        }
        if ( isLoaded ( ALIASES ) )
        {
            Alias alia;
            for ( Enumeration e = tmpDatabase.getAliases().elements(); e.hasMoreElements(); )
            {
                alia = (Alias)e.nextElement();
                if ( getAlias ( alia.getName(), alia.getSchemaName() ) == null )
                    addAlias ( alia );
            }

            Vector aliaList = getAliases();
            for ( int i=0; i < aliaList.size(); i++ )
            {
                // Aliases are matched and removed the same way as views, using the copy's alias
                // list.
                alia = (Alias)aliaList.elementAt(i);
                if ( tmpDatabase.getAlias ( alia.getName(), alia.getSchemaName() ) == null )
                {
                    removeAlias ( alia );
                    i--;
                }
            }
        }
        // The copy's connection is closed only on this path; objects moved from it into this
        // database are kept.
        tmpDatabase.close();
    }

    /**
     * Leaves connSource and connectionURL null; callers must fill in the connection details before
     * connecting.
     */
    public Database()
    {
    }

    /**
     * Sets the parent and derives the source and URL from the given name. The URL is built from
     * the global prefix and attributes rather than from the source. Neither init() nor connect()
     * is called here.
     */
    public Database ( String dbName, JdbcUrl source, SystemDomain system )
    {
        setParent ( system );
        connSource = source.getConnectionSource ( dbName );
        connectionURL = ConnectionSettings.getFullURLPrefix() + dbName + ConnectionSettings.getAttributes();
        setName ( dbName );
    }

}
