package cloudscape.catalog;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Maps statement keys to CachedStatements that all share one connection. The background preparer
 * works through the same table.
 */
public class StatementRegistry {
  Hashtable stmtList;
  boolean didPrepares = false;
  Connection conn;
  StatementPreparer prepareThread;
  boolean didCommit = false;

  public String getSqlFileName() {
    return "sql.properties";
  }

  /**
   * Add properties format statements from the file specified by
   * "resourceName".  Statements from the file are appended to 
   * the current list.  Statements are represented as name=value pairs
   * where "name" is the way of accessing the statement and "value"
   * is the SQL text for the statement.
   */
  public void addStatements(String resourceName) throws Exception {
    // The resource is resolved relative to this class's package. A missing file gives a null
    // stream, which Properties.load rejects.
    InputStream in = getClass().getResourceAsStream(resourceName);
    Properties statementProperties = new Properties();
    statementProperties.load(in);
    // Pairing keys with elements relies on a Hashtable enumerating both in the same order while
    // the table is unchanged.
    Enumeration keys = statementProperties.keys();
    Enumeration elements = statementProperties.elements();
    while (keys.hasMoreElements()) {
      String key = (String)keys.nextElement();
      String statement = (String)elements.nextElement();
      addStatement(key, statement);
    }
  }

  /**
   * Add a statement to the registry.
   */
  public void addStatement(String key, String statement) {
    // A repeated key replaces the earlier statement.
    stmtList.put(key, new CachedStatement(key, statement, conn));
  }

  /**
   * Runs only once until restartPreparing clears didPrepares. When SysVisual.singleThread is
   * "true", no thread is started and prepareThread stays null. The thread is named after the
   * connection URL.
   */
  protected synchronized void startPreparing() {
    if (didPrepares)
      return;

    Thread prepareThread = null;
    String url;
    try {
      DatabaseMetaData dmd = conn.getMetaData();
      url = dmd.getURL();
    } catch (Exception e)  { url = "PrepareThread"; }


    if (!Boolean.getBoolean("SysVisual.singleThread")) {
    this.prepareThread = new StatementPreparer(this, url);
    this.prepareThread.setPriority(Thread.MIN_PRIORITY);
    this.prepareThread.setDaemon(true);
    this.prepareThread.start();
    } 

    didPrepares = true;
  }


  /**
   * Raises the preparer's priority and polls its finished flag once a second. When the pass ends,
   * priority drops back and the connection is committed once. Autocommit is always left on
   * afterwards. Returns at once if no thread exists.
   */
  public void waitForPreparesToFinish() {
    if (prepareThread == null)
      return;
    
    prepareThread.setPriority(Thread.MAX_PRIORITY);
    while (!prepareThread.finishedPreparingStatements()) {
      try {
        synchronized (prepareThread) {
          prepareThread.wait(1000L);
        }
      } catch (InterruptedException ie) {
        
      }
    }
    prepareThread.setPriority(Thread.MIN_PRIORITY);

    try {
      if (!didCommit) {
	conn.setAutoCommit(false);
	conn.commit();
	conn.setAutoCommit(true);
	didCommit = true;
      }
    } catch (Exception e) {  }

  }
  
  /**
   * Clears didCommit so the next wait commits again. Without a thread, starting is retried.
   * Otherwise the preparer is asked for another pass, which runs at once if it is waiting or
   * right after the pass in progress; until then it counts as not finished.
   */
  synchronized void restartPreparing() {
    didCommit = false;
    if (prepareThread == null) {
      didPrepares = false;
      startPreparing();
    } else {
      synchronized (prepareThread) {
	prepareThread.passRequested = true;
	prepareThread.finishedPreparing = false;
	prepareThread.notify();
      }
    }
  }

  public Enumeration elements() {
    return stmtList.elements();
  }

  public Enumeration keys() {
    return stmtList.keys();
  }

  /**
   * An unknown key is registered as its own SQL text, so later calls find it in the table.
   */
  public PreparedStatement getPreparedStatement(String key) throws Exception {
    CachedStatement cstmt = (CachedStatement)stmtList.get(key);
    if (cstmt != null)
      return cstmt.getPreparedStatement();
    else {  // unknown key: register the text itself as a statement
      addStatement(key, key);
      cstmt = (CachedStatement)stmtList.get(key);
      if (cstmt != null)
	return cstmt.getPreparedStatement();
      else
	return null;
    }
  }

    /**
     * Has a prepared statement been created for this key?
     */
    public boolean hasStoredStatement(String key) {
	CachedStatement cstmt = (CachedStatement)stmtList.get(key);
	if (cstmt == null)
	    return false;
	else
	    return cstmt.hasStoredStatement();
    }

    /**
     * Return the statement from the registry
     */
    public PreparedStatement getStoredPreparedStatement(String key) {
	CachedStatement cstmt = (CachedStatement)stmtList.get(key);
	if (cstmt != null)
	    return cstmt.getStoredPreparedStatement();
	else
	    return null;
    }


    /**
     * Return the text of the statement from the registry.
     */
    public String getStatementText(String key) {
	// An unknown key is returned unchanged, matching how getPreparedStatement treats such keys as
	// SQL text.
	CachedStatement cstmt = (CachedStatement)stmtList.get(key);
	if (cstmt == null)
	    return key;
	else
	    return cstmt.getStatementText();
    }

    public StatementRegistry(Connection conn) throws Exception {
	stmtList = new Hashtable(53);
	this.conn = conn;
	addStatements(getSqlFileName());
    }

}
