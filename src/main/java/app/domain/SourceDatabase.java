/*
 * A database node for a source database, with two connections. Tables, jar files, schemas and
 * columns are read through sourceConnection and cached on first use, while executeQuery and
 * executeForObject run SQL through the inherited domainConnection. init builds the child group
 * nodes, and connect must run before any getter that dereferences sourceConnection. Views,
 * triggers, stored statements, aliases and database properties are all reported as one shared
 * empty Vector, and the show and load methods do nothing. Schema lookups fall back to a default
 * schema named "APP" instead of returning null.
 */
package app.domain;

import COM.telvarel.types.UUID;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.util.Vector;

public class SourceDatabase extends Database {
    protected String sourceUrl;
    protected String sourceDrv;
    protected String sourceUsername;
    protected String sourcePassword;
    /**
     * Returned, or its name returned, by the three schema lookups below whenever the inherited
     * lookup finds nothing.
     */
    protected Schema defaultSchema = new Schema("APP", this);

    protected c8e.eb.DomainConnection sourceConnection;
    /**
     * Cached list of the source's type names; it is rebuilt only while null or empty, and sorted
     * again on every read.
     */
    protected VectorArray sourceColumnTypes = null;
    /**
     * The same instance is returned by five getters, so anything added to it through one of them
     * shows up in all of them.
     */
    protected Vector emptyList = new Vector(1);

    public void setSourceUsername(String username) {
        this.sourceUsername = username;
    }

    public void setSourcePassword(String password) {
        this.sourcePassword = password;
    }

    public void init() {

        // Clears feature bits on this database and on the tables and jar files groups, so the source exposes
        // fewer actions than the inherited setup.
        supportedFeatures &= ~0x830;

        tablesGroup = new TablesDomain(this);
        tablesGroup.supportedFeatures &= ~0xf;

        viewsGroup = new ViewsDomain(this);

        aliasesGroup = new AliasGroup(this);

        jarFilesGroup = new JarFilesDomain(this);
        jarFilesGroup.supportedFeatures &= ~0xf;

        storedStatementsGroup = new StoredStatementsDomain(this);

        triggersGroup = new TriggersGroup(this);

        publicationsGroup = new PublicationsDomain(this);

        // The order of adding sets the child order: the tables group, then the jar files group,
        // then publications when present.
        domains = new Vector(3);
        domains.addElement(tablesGroup);
        domains.addElement(jarFilesGroup);
        // The publications group is built in every case but only listed among the children when replication code is
        // present.
        if (c8e.ea.PluginSupport.hasReplicationCode()) {
            domains.addElement(publicationsGroup);
        }

        views = new Vector(1);
        triggers = new Vector(1);
        storedStatements = new Vector(1);
        databaseProperties = new Vector(1);
    }

    public Vector getViews() {
        return emptyList;
    }

    public Vector getStoredStatements() {
        return emptyList;
    }

    public Vector getTriggers() {
        return emptyList;
    }

    public Vector getAliases() {
        return emptyList;
    }

    public Vector getColumns(ColumnHolder table) {
        // sourceConnection stays null until connect or setSourceConnection has run, so an earlier
        // call throws NullPointerException.
        return sourceConnection.getColumns(table);
    }

    /**
     * Loaded once from the source connection and cached in jarFiles; later calls return the same Vector
     * without asking the source again.
     */
    public Vector getJarFiles() {
        if (jarFiles == null) {
            jarFiles = sourceConnection.getJarFiles();
        }
        return jarFiles;
    }

    public Vector getSchemas() {
        // Cached the same way as the jar files: the first non-null result is kept for all later
        // calls.
        if (schemas == null) {
            schemas = sourceConnection.getSchemas();
        }
        return schemas;
    }

    /**
     * The first call fills both tables and views from one getColumnHolders result and loads column types if
     * columnTypes is still empty; later calls reuse tables.
     */
    public Vector getTables() {
        if (tables == null) {
            // Index 0 of the result holds the tables and index 1 the views. The views field is
            // overwritten here, but getViews still returns emptyList.
            Vector[] v = sourceConnection.getColumnHolders();
            tables = (Vector) v[0];
            views = (Vector) v[1];
            if (columnTypes == null || columnTypes.size() == 0) {
                getColumnTypes();
            }
        }
        return tables;
    }

    /**
     * Only the tables group is offered here, in a new Vector on each call.
     */
    public Vector getAutoTextChildren() {
        Vector v = new Vector();
        v.addElement(tablesGroup);
        return v;
    }

    public c8e.eb.DomainConnection getSourceConnection() {
        return sourceConnection;
    }

    public void setSourceUrl(String url) {
        sourceUrl = url;
    }

    public void setSourceDrv(String drv) {
        sourceDrv = drv;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getSourceDrv() {
        return sourceDrv;
    }


    public boolean getShowSystemTables() {
        return false;
    }

    public boolean getShowSystemStoredStatements() {
        return false;
    }

    public boolean isShowingSchemas() {
        return false;
    }

    public void setShowSystemTables(boolean flag) {
    }

    public void setShowSystemStoredStatements(boolean flag) {
    }

    public void setShowSchemas(boolean flag) {
    }

    public void loadAllKeys() {
    }

    public void loadAllChecks() {
    }

    public void loadAllIndexes() {
    }

    public void loadAllColumns() {
    }

    public void loadAllTableDetails() {
    }

    public void executeQuery(String sql) {
        // Failures are only printed here. executeQuery_noCatch runs the same call and lets the
        // exception reach the caller.
        try {
            domainConnection.getContainer(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object executeForObject(String sql) {
        return (Object) domainConnection.executeForObject(sql);
    }

    public void connect() throws Exception {
        // the source credentials are passed on in the connection URL
        connectionURL = connectionURL + ";user=" + sourceUsername +
                ";password=" + sourcePassword;

        // When domainConnection already exists, connect returns here and never reaches the source
        // connection setup below.
        if (domainConnection != null) {
            return;
        }
        domainConnection = new cloudscape.catalog.CloudscapeCatalog();

        // The exception is passed on unchanged; the connection object is cleared first, so a later
        // connect call retries.
        try {
            domainConnection.setSelectedDatabase(this);
        } catch (Exception e) {
            domainConnection = null;
            throw e;
        }

        // Reached only after a new domain connection succeeded. A source connection already set
        // through setSourceConnection is kept and is not passed to the catalog here.
        if (sourceConnection != null) {
            return;
        }

        sourceConnection = new c8e.eb.z();
        sourceConnection.setURL(sourceUrl);
        sourceConnection.setDriverString(sourceDrv);
        sourceConnection.setUsername(sourceUsername);
        sourceConnection.setPassword(sourcePassword);
        // The source connection must be selected before it is handed to the catalog. If either
        // step throws, domainConnection stays set, so a repeated connect returns at the first
        // check.
        try {
            sourceConnection.setSelectedDatabase(this);
            ((cloudscape.catalog.CloudscapeCatalog) domainConnection).setSourceConnection(sourceConnection);
        } catch (Exception e) {
            throw e;
        }
    }

    public void close() {
        // The inherited connection is closed first. sourceConnection is closed only when it was
        // ever set, and the field is not cleared.
        super.close();
        if (sourceConnection != null) {
            sourceConnection.close();
        }
    }

    public boolean isSourceDatabase() {
        return true;
    }

    public boolean isTargetDatabase() {
        return false;
    }

    public Vector getDatabaseProperties() {
        return emptyList;
    }

    public void executeQuery_noCatch(String sql) throws Exception {
        domainConnection.getContainer(sql);
    }

    public byte getTableLockLevel(Table table) throws Exception {
        // Returns the constant 2 for every table, without asking either connection.
        return 2;
    }

    public void setSourceConnection(c8e.eb.DomainConnection s) {
        sourceConnection = s;
    }

    public UUID getUUID() {
        return getDomainConnection().getDatabaseUUID();
    }

    public VectorArray getSourceColumnTypes() {
        // The cache is tested against domainConnection, but the list itself comes from
        // sourceConnection. With no domain connection, an empty list is cached and built again on
        // the next call.
        if (sourceColumnTypes == null || sourceColumnTypes.size() == 0) {
            if (domainConnection != null) {
                sourceColumnTypes = new VectorArray(sourceConnection.
                        getColumnTypes());
            } else {
                sourceColumnTypes = new VectorArray(new Vector(1, 1));
            }
        }
        // Sorting runs on each call, also on a cached list. For example, VARCHAR, INT becomes INT,
        // VARCHAR in ascending string order.
        Sorting.sort(sourceColumnTypes, new LessString());
        return sourceColumnTypes;
    }

    public Publication createNewPublication(Schema schema) {
        String publicationToken = getPublicationNewName();
        // The proposed name is made unique among the existing PUB items. A null schema leaves the
        // new publication's schema name and id unset.
        String newPubName = getUniqueItemName(publicationToken, PUB);
        Publication newPub = new DdlTargetPublication(newPubName);
        newPub.setParent(getPublicationsGroup());
        if (schema != null) {
            newPub.setSchemaName(schema.getName());
            newPub.setSchemaId(schema.getId());
        }
        addPublication(newPub);
        return newPub;
    }


    public String getSchemaNameForId(String schemaId) {
        String s = super.getSchemaNameForId(schemaId);
        // For example, an id the inherited lookup does not know yields "APP".
        return (s != null) ? s : defaultSchema.getName();
    }

    public Schema getSchemaForId(String schemaId) {
        Schema s = super.getSchemaForId(schemaId);
        return (s != null) ? s : defaultSchema;
    }

    public Schema getSchemaForName(String schemaName) {
        Schema s = super.getSchemaForName(schemaName);
        return (s != null) ? s : defaultSchema;
    }

    public SourceDatabase() {
        super();
    }

    public SourceDatabase(String s, app.support.JdbcUrl jsi, SystemDomain parent) {
        super(s, jsi, parent);
    }

}
