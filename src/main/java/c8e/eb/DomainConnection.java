/*
 * Declares the operations of a database connection: connection settings, catalog reads returning
 * Vectors or RowContainers, saves for each domain type, SQL execution and transactions, query
 * timing and history, and progress listeners. Which methods declare throws Exception varies, and
 * that sets where callers must catch failures.
 */
package c8e.eb;

import COM.telvarel.types.UUID;
import COM.telvarel.ui.panel.DataPanel;

import app.domain.Publication;
import app.domain.ColumnHolderPublication;
import app.domain.DatabaseProperty;
import app.domain.Database;
import app.domain.KeyConstraint;
import app.domain.Alias;
import app.domain.View;
import app.domain.Index;
import app.domain.Table;
import app.domain.Domain;
import app.domain.Schema;
import app.domain.ColumnHolder;
import app.domain.QueryHistory;
import app.domain.JarFile;
import app.domain.StoredStatement;
import app.domain.Trigger;
import cloudscape.catalog.RowContainer;

import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.control.StatusBar;

import java.sql.Connection;
import java.util.Properties;
import java.util.Vector;

/**
 * An interface to bring in all classes into the same interface for working with
 *
 */

public interface DomainConnection {
	/**
	 * Interface fields are implicitly public static final, so isShutdown is a constant false that
	 * no implementation can change.
	 */
	static final boolean isShutdown = false;

	/**
	 * Driver, URL, user name and password each have a setter and a getter.
	 */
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
	/**
	 * Selecting a database declares throws Exception, so a caller switching databases must catch
	 * or pass on the failure.
	 */
	public void setSelectedDatabase( Database db ) throws Exception;
	public void waitForPreparesToFinish();
	/**
	 * Every save method here declares throws Exception except saveTriggerUpdate. resetTrigger
	 * declares none either, so neither can report failure as a checked exception.
	 */
	public void saveDomain( Domain domain ) throws Exception;
	public void saveTable( Table table ) throws Exception;
	public void saveTrigger( Trigger trigger ) throws Exception;
	public void saveTriggerUpdate( Trigger trigger );
	public void resetTrigger( Trigger trigger );
	public void saveView( View view ) throws Exception;
	public void saveAlias( Alias alias ) throws Exception;
	public void saveSchema( Schema schema ) throws Exception;
	/**
	 * saveDatabaseProps is the only save that returns a value, a boolean, in addition to possibly
	 * throwing.
	 */
	public boolean saveDatabaseProps( Vector props ) throws Exception;
	public void savePublication( Publication publication ) throws Exception;
	public void saveJarFile( JarFile jarFile ) throws Exception;
	public void replaceJarFile( JarFile jarFile ) throws Exception;
	public void deleteJarFile( JarFile jarFile ) throws Exception;
	public String getJarFileSavedName( String fileName );
	public void saveIndex( Index index ) throws Exception;
	public void saveKey( KeyConstraint index ) throws Exception;
	public void saveStoredStatement( StoredStatement stm ) throws Exception;
	/**
	 * Catalog reads return plain Vectors with no element type, so callers cast each element to the
	 * class they expect.
	 */
	public Vector getViewColumns( View view );
	public Vector getViews( );
	public String getViewDefinition( View view );
	public Vector getSchemas();
	public Vector[] getColumnHolders();
	public Vector getColumnTypes();
	public Vector getColumns( ColumnHolder tv );
	public Vector getIndexes( Table th );
	public Vector getKeys( Table th );
	public Vector getChecks( Table th );
	/**
	 * Index properties are looked up by name and type strings, and table properties by the Table
	 * object itself.
	 */
	public Properties getIndexProperties( String indexName, String indexType );
	public Properties getTableProperties( Table tableHolder );
	public Vector getStoredStatementsAll();
	public Vector getStoredStatementsNonSystem();
	public Vector getTriggers();
	public Vector getPublications();
	public Vector getPublicationJarFiles( Publication publication );
	public Vector getPublicationStoredStatements( Publication publication );
	public Vector getPublicationTriggers( Publication publication );
	public String getDatabasePropValue( DatabaseProperty element );
	public String getDatabasePropValueByStringProp( String element );
	/**
	 * Unlike the neighbouring reads, this one declares throws Exception and returns a single char.
	 */
	public char getTableLockGranularityForId( String schemaTableID ) throws Exception;
	public Properties getDatabaseProperties();
	public Vector getPrimaryKeys( Table tableHolder );
	public Vector getForeignKeys( Table tableHolder );
	public Vector getAliases();
	public Vector getPublicationTables( Publication pub );
	public Vector getPublicationViews( Publication pub );
	public Vector getPublicationAliases( Publication publication );
	public Vector getPublicationParameters( Publication pub );
	public Vector getPubColumnHolderColumns( ColumnHolderPublication ch );
	public Vector getJarFiles();
	/**
	 * Publication index, key, foreign-key and check data come back as RowContainers looked up by
	 * two id strings rather than as Vectors.
	 */
	public RowContainer getPubIndexesContainer( String pubTableID, String pubUUID );
	public RowContainer getPubKeysContainer( String pubTableID, String pubUUID );
	public RowContainer getPubForeignKeysContainer( String pubTableID, String pubUUID );
	public RowContainer getPubChecksContainer( String pubTableID, String pubUUID );
	public void setRowCount(int rowCount );
	public void setResultSetTime( long ms );
	/**
	 * getContainer and executeForObject_noCatch declare throws Exception while executeForObject
	 * and executeUpdate declare none, so a caller that must see failures uses the throwing forms.
	 */
	public RowContainer getContainer(String sql) throws Exception;
	public java.lang.Object executeForObject(String sql);
	public java.lang.Object executeForObject_noCatch(String sql) throws Exception;
	public void executeUpdate(String sql);
	public void isConnectionClosed(Connection con);
	/**
	 * setAutoCommit and commit declare throws Exception, while setAutoCommitAndHandle and rollback
	 * declare none.
	 */
	public void setAutoCommit( boolean onOff ) throws Exception;
	public void setAutoCommitAndHandle( boolean onOff );
	public void commit() throws Exception;
	public void rollback();
	public String getQueryStatus();
    public long getCompileTime();
    public long getExecuteTime();
	/**
	 * The affected row count is a long, wider than the int that setRowCount accepts.
	 */
	public long getEffectedRowCount();
	public void resumeTheDataThread();
	public void dataFetchThreadStopped( int dataThreadStatus, RowContainer container );
	/**
	 * Takes the panel, timing grid and status bar to fill along with the SQL, table name and key
	 * columns, and can throw.
	 */
	public e fillPanelFromQuery(DataPanel dataPanel, GridControl timeStats, StatusBar statusBar, String sql, String qualifiedTableName, String[] tableKeys) throws Exception;
	public Connection getPhysicalConnection();
	public e makeHistory( String query, RowContainer container, String status );

	public e getQueryHistory(String query) throws Exception;
	public String getSQLKeywords();

	/**
	 * close declares no exception, while isClosed declares throws Exception.
	 */
	public void close();
	public boolean isClosed() throws Exception;
	/**
	 * Listeners can be set, added and removed, yet getProgressListener returns just one.
	 */
	public void setProgressListener( app.common.TaskListener progressListener );
	public void addProgressListener( app.common.TaskListener progressListener );
	public void removeProgressListener( app.common.TaskListener progressListener );
	public app.common.TaskListener getProgressListener();
	public String getIdentifierQuoteString(boolean isQuotedIdentifierName);

	// miscellaneous
    public void loadAllKeys();
    public void loadAllIndexes();
    public void loadAllChecks();
    public void loadAllColumns();

    // action commands
    public void compressTable(Table th, boolean shouldPopDialogI);
    public Vector getPublicationTargetDDLItems( Publication pub );
    public QueryHistory getHistoryManager();
}
