package c8e.dx;

import COM.telvarel.types.UUID;

import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.util.Vector;

/**
 * Source side of a transfer: reads metadata through sourceConnection and reports no views, stored
 * statements, triggers, aliases or database properties, all answered by one shared empty Vector.
 */
public class SourceDatabase extends bs {
    protected String sourceUrl;
    protected String sourceDrv;
    protected String sourceUsername;
    protected String sourcePassword;
    /**
     * Fallback schema returned by the schema lookups below whenever the inherited lookup finds
     * nothing, so callers never get null from them.
     */
    protected dh defaultSchema = new dh("APP", this);

    protected c8e.eb.c sourceConnection;
    protected VectorArray sourceColumnTypes = null;
    /**
     * One instance shared by several getters; a caller that adds to it changes what all of them
     * return.
     */
    protected Vector emptyList = new Vector(1);

    public void setSourceUsername(String username) {
        this.sourceUsername = username;
    }

    public void setSourcePassword(String password) {
        this.sourcePassword = password;
    }

    public void _c43() {

        // Clears feature bits on this database and on the q and t children, so the source exposes
        // fewer actions than the inherited setup.
        supportedFeatures &= ~0x830;

        q = new aw(this);
        q.supportedFeatures &= ~0xf;

        r = new ad(this);

        s = new br(this);

        t = new bc(this);
        t.supportedFeatures &= ~0xf;

        u = new an(this);

        v = new dk(this);

        w = new q(this);

        ((db) this).f = new Vector(3);
        ((db) this).f.addElement(q);
        ((db) this).f.addElement(t);
        // w is built in every case but only listed among the children when replication code is
        // present.
        if (c8e.ea.j.hasReplicationCode()) {
            ((db) this).f.addElement(w);
        }

        // Reset to empty, so these lists never stay null after setup.
        i = new Vector(1);
        j_2 = new Vector(1);
        l = new Vector(1);
        m = new Vector(1);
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

    public Vector getColumns(dj table) {
        return sourceConnection.getColumns(table);
    }

    /**
     * Loaded once from the source connection and cached in k; later calls return the same Vector
     * without asking the source again.
     */
    public Vector getJarFiles() {
        if (k == null) {
            k = sourceConnection.getJarFiles();
        }
        return k;
    }

    public Vector getSchemas() {
        if (f == null) {
            f = sourceConnection.getSchemas();
        }
        return f;
    }

    /**
     * The first call fills both g and i from one getColumnHolders result and loads column types if
     * am is still empty; later calls reuse g.
     */
    public Vector getTables() {
        if (g == null) {
            Vector[] v = sourceConnection.getColumnHolders();
            g = (Vector) v[0];
            i = (Vector) v[1];
            if (am == null || am.size() == 0) {
                getColumnTypes();
            }
        }
        return g;
    }

    /**
     * Only q is offered here, in a new Vector on each call.
     */
    public Vector getAutoTextChildren() {
        Vector v = new Vector();
        v.addElement(q);
        return v;
    }

    public c8e.eb.c getSourceConnection() {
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
        try {
            x.getContainer(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object executeForObject(String sql) {
        return (Object) x.executeForObject(sql);
    }

    /**
     * The credentials are appended to connectionURL before the early return, so every call appends
     * them again, even when already connected.
     */
    public void connect() throws Exception {
        // the source credentials are passed on in the connection URL
        connectionURL = connectionURL + ";user=" + sourceUsername +
                ";password=" + sourcePassword;

        // A second call keeps the existing x and skips creating the source connection.
        if (x != null) {
            return;
        }
        x = new c8e.eb.v();

        // Catching and rethrowing leaves the exception unchanged; it propagates as if uncaught.
        try {
            x.setSelectedDatabase(this);
        } catch (Exception e) {
            throw e;
        }

        // Only reached when x was just created; an existing sourceConnection set through
        // setSourceConnection is kept, not replaced.
        if (sourceConnection != null) {
            return;
        }

        sourceConnection = new c8e.eb.z();
        sourceConnection.setURL(sourceUrl);
        sourceConnection.setDriverString(sourceDrv);
        sourceConnection.setUsername(sourceUsername);
        sourceConnection.setPassword(sourcePassword);
        try {
            // The source connection is registered with this database before being handed to x.
            sourceConnection.setSelectedDatabase(this);
            ((c8e.eb.v) x).setSourceConnection(sourceConnection);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Closes the inherited resources first, then the source connection if one was created.
     */
    public void close() {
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
        x.getContainer(sql);
    }

    /**
     * Always 2 for the source, whatever the table.
     */
    public byte getTableLockLevel(cn table) throws Exception {
        return 2;
    }

    public void setSourceConnection(c8e.eb.c s) {
        sourceConnection = s;
    }

    public UUID getUUID() {
        return getDomainConnection().getDatabaseUUID();
    }

    /**
     * Types come from the source connection only once x exists; before connect() the list stays
     * empty and is fetched again on the next call.
     */
    public VectorArray getSourceColumnTypes() {
        if (sourceColumnTypes == null || sourceColumnTypes.size() == 0) {
            if (x != null) {
                sourceColumnTypes = new VectorArray(sourceConnection.
                        getColumnTypes());
            } else {
                sourceColumnTypes = new VectorArray(new Vector(1, 1));
            }
        }
        // Sorted on every call, even when cached, so callers always get string order.
        Sorting.sort(sourceColumnTypes, new LessString());
        return sourceColumnTypes;
    }

    /**
     * The name is made unique among PUB items; with a null schema the publication keeps no schema
     * name or id.
     */
    public au createNewPublication(dh schema) {
        String publicationToken = getPublicationNewName();
        String newPubName = getUniqueItemName(publicationToken, PUB);
        au newPub = new Publication(newPubName);
        newPub.setParent(getPublicationsGroup());
        if (schema != null) {
            newPub.setSchemaName(schema.getName());
            newPub.setSchemaId(schema.getId());
        }
        addPublication(newPub);
        return newPub;
    }


    /**
     * Unknown ids resolve to the default schema name "APP" instead of null.
     */
    public String getSchemaNameForId(String schemaId) {
        String s = super.getSchemaNameForId(schemaId);
        return (s != null) ? s : defaultSchema.getName();
    }

    public dh getSchemaForId(String schemaId) {
        dh s = super.getSchemaForId(schemaId);
        return (s != null) ? s : defaultSchema;
    }

    public dh getSchemaForName(String schemaName) {
        dh s = super.getSchemaForName(schemaName);
        return (s != null) ? s : defaultSchema;
    }

    public SourceDatabase() {
        super();
    }

    public SourceDatabase(String s, c8e.ea.m jsi, bn parent) {
        super(s, jsi, parent);
    }

}
