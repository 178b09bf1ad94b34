package c8e.eb;

import COM.telvarel.types.UUID;
import COM.telvarel.ui.panel.DataPanel;

import c8e.dx.au;
import c8e.dx.ba;
import c8e.dx.bj;
import c8e.dx.bs;
import c8e.dx.ci;
import c8e.dx.cj;
import c8e.dx.cl;
import c8e.dx.cm;
import c8e.dx.cn;
import c8e.dx.db;
import c8e.dx.dh;
import c8e.dx.dj;
import c8e.dx.ds;

import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.control.StatusBar;

import java.sql.Connection;
import java.util.Properties;
import java.util.Vector;

/**
 * An interface to bring in all classes into the same interface for working with
 *
 */

public interface c {
	/**
	 * Interface constant, implicitly public static final, so it is always false for every
	 * implementer and cannot change at run time.
	 */
	static final boolean isShutdown = false;

	public void setDriverString( String driver );
	public String getDriverString();
	public void setURL( String URL );
	public String getURL();
	public void setUsername( String username );
	public String getUsername();
	public void setPassword( String password );
	public String getPassword();
	public UUID getDatabaseUUID();
	public void stopDataThread();
	public void shutDownSelectedDB();
	public Connection getConnection();
	public void setSelectedDatabase( bs db ) throws Exception;
	public void waitForPreparesToFinish();
	public void saveDomain( db domain ) throws Exception;
	public void saveTable( cn table ) throws Exception;
	public void saveTrigger( c8e.dx.e trigger ) throws Exception;
	public void saveTriggerUpdate( c8e.dx.e trigger );
	public void resetTrigger( c8e.dx.e trigger );
	public void saveView( cl view ) throws Exception;
	public void saveAlias( cj alias ) throws Exception;
	public void saveSchema( dh schema ) throws Exception;
	public boolean saveDatabaseProps( Vector props ) throws Exception;
	public void savePublication( au publication ) throws Exception;
	public void saveJarFile( c8e.dx.g jarFile ) throws Exception;
	public void replaceJarFile( c8e.dx.g jarFile ) throws Exception;
	public void deleteJarFile( c8e.dx.g jarFile ) throws Exception;
	public String getJarFileSavedName( String fileName );
	public void saveIndex( cm index ) throws Exception;
	public void saveKey( ci index ) throws Exception;
	public void saveStoredStatement( c8e.dx.c stm ) throws Exception;
	public Vector getViewColumns( cl view );
	public Vector getViews( );
	public String getViewDefinition( cl view );
	public Vector getSchemas();
	public Vector[] getColumnHolders();
	public Vector getColumnTypes();
	public Vector getColumns( dj tv );
	public Vector getIndexes( cn th );
	public Vector getKeys( cn th );
	public Vector getChecks( cn th );
	public Properties getIndexProperties( String indexName, String indexType );
	public Properties getTableProperties( cn tableHolder );
	public Vector getStoredStatementsAll();
	public Vector getStoredStatementsNonSystem();
	public Vector getTriggers();
	public Vector getPublications();
	public Vector getPublicationJarFiles( au publication );
	public Vector getPublicationStoredStatements( au publication );
	public Vector getPublicationTriggers( au publication );
	public String getDatabasePropValue( bj element );
	public String getDatabasePropValueByStringProp( String element );
	public char getTableLockGranularityForId( String schemaTableID ) throws Exception;
	public Properties getDatabaseProperties();
	public Vector getPrimaryKeys( cn tableHolder );
	public Vector getForeignKeys( cn tableHolder );
	public Vector getAliases();
	public Vector getPublicationTables( au pub );
	public Vector getPublicationViews( au pub );
	public Vector getPublicationAliases( au publication );
	public Vector getPublicationParameters( au pub );
	public Vector getPubColumnHolderColumns( ba ch );
	public Vector getJarFiles();
	/**
	 * The four publication container lookups take a publication table ID and a publication UUID,
	 * both as strings.
	 */
	public m getPubIndexesContainer( String pubTableID, String pubUUID );
	public m getPubKeysContainer( String pubTableID, String pubUUID );
	public m getPubForeignKeysContainer( String pubTableID, String pubUUID );
	public m getPubChecksContainer( String pubTableID, String pubUUID );
	public void setRowCount(int rowCount );
	public void setResultSetTime( long ms );
	/**
	 * Runs the SQL and wraps its results in an m container. Failures are thrown to the caller.
	 */
	public m getContainer(String sql) throws Exception;
	/**
	 * executeForObject declares no checked exception; callers who need the failure use
	 * executeForObject_noCatch, which declares Exception.
	 */
	public java.lang.Object executeForObject(String sql);
	public java.lang.Object executeForObject_noCatch(String sql) throws Exception;
	public void executeUpdate(String sql);
	public void isConnectionClosed(Connection con);
	public void setAutoCommit( boolean onOff ) throws Exception;
	public void setAutoCommitAndHandle( boolean onOff );
	public void commit();
	public void rollback();
	public String getQueryStatus();
    public long getCompileTime();
    public long getExecuteTime();
	public long getEffectedRowCount();
	public void resumeTheDataThread();
	/**
	 * Called back when the background fetch ends. dataThreadStatus carries one of the f status
	 * codes, such as STOPPED_GETTING_DATA or ERR_GETTING_DATA.
	 */
	public void dataFetchThreadStopped( int dataThreadStatus, m container );
	/**
	 * Runs the query, fills the given panel and status widgets, and returns a history entry for
	 * it. tableKeys names the key columns of qualifiedTableName.
	 */
	public e fillPanelFromQuery(DataPanel dataPanel, GridControl timeStats, StatusBar statusBar, String sql, String qualifiedTableName, String[] tableKeys) throws Exception;
	public Connection getPhysicalConnection();
	/**
	 * Builds a history entry from a query, its result container and a status text.
	 */
	public e makeHistory( String query, m container, String status );

	public e getQueryHistory(String query) throws Exception;
	public String getSQLKeywords();

	public void close();
	public boolean isClosed() throws Exception;
	public void setProgressListener( c8e.gr.c progressListener );
	public void addProgressListener( c8e.gr.c progressListener );
	public void removeProgressListener( c8e.gr.c progressListener );
	public c8e.gr.c getProgressListener();
	/**
	 * The boolean selects the quote string used for quoted identifier names.
	 */
	public String getIdentifierQuoteString(boolean isQuotedIdentifierName);

	// miscellaneous
    public void loadAllKeys();
    public void loadAllIndexes();
    public void loadAllChecks();
    public void loadAllColumns();

    // action commands
    public void compressTable(cn th, boolean shouldPopDialogI);
    public Vector getPublicationTargetDDLItems( au pub );
    public ds getHistoryManager();
}
