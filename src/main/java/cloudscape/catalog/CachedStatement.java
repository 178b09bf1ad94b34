/*
 * Holds one named SQL text and prepares it lazily on a connection in one of two forms: directly,
 * or as the stored statement sysvisual.<key>, which is created on the server and then run through
 * "execute statement". Both forms fill the same prepared field, so whichever getter succeeds first
 * fixes the cached form for every later call.
 */
package cloudscape.catalog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

class CachedStatement {
  String key;
  String statement;
  PreparedStatement prepared;
  Connection conn;

  /**
   * Synchronized so concurrent callers prepare only once; returns null without preparing when the
   * connection is closed.
   */
  public synchronized PreparedStatement getPreparedStatement() throws Exception {
    if (prepared == null) {
      if (conn.isClosed())
	return null;
      prepared = conn.prepareStatement(statement);
    }
    return prepared;
  }

  public void createStoredStatement() {
    try {
      PreparedStatement stmt = conn.prepareStatement("create statement sysvisual." +
						     key +
						     " as " + statement);
      stmt.execute();
      stmt.close();
      String estmt = "execute statement sysvisual." + key;
      prepared = conn.prepareStatement(estmt);
    } catch (SQLException sqle) {
      // Any other SQL state is dropped silently and leaves prepared unchanged.
      if (sqle.getSQLState().equals("X0X80")) { //already exists
	try {
	  prepared = conn.prepareStatement("execute statement sysvisual." + key);
	} catch (Exception e) {  //maybe it's there with a different value
	  // Reached when the existing statement cannot be prepared for execution: it is dropped and
	  // recreated from the current text.
	  try {
	    Statement stmt = conn.createStatement();
	    stmt.executeUpdate("drop statement sysvisual." + key);
	    stmt.close();
	    
	    PreparedStatement pstmt = conn.prepareStatement("create statement sysvisual." +
							   key +
							   " as " + statement);
	    pstmt.execute();
	    pstmt.close();
	    prepared = conn.prepareStatement("execute statement sysvisual." + key);
	  } catch (Exception ie) {
	    ie.printStackTrace();
	  } 
	}
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public boolean hasStoredStatement() {
    return (prepared != null);
  }

  public PreparedStatement getStoredPreparedStatement() {
    if (prepared == null) {
      try {
	if (conn.isClosed())
	  return null;
	prepared = conn.prepareStatement("execute statement sysvisual." + key);
      } catch (SQLException sqle) { //quite possible it's not there...
      // A failure to prepare the execute form is taken to mean the stored statement is missing, so
      // it is created here.
      createStoredStatement();
      } catch (Exception e) {
	e.printStackTrace();
      }
    }
    return prepared;
  }
  
  public String getStatementText() {
    return statement;
  }

  CachedStatement(String statement, Connection conn) {
    this.conn = conn;
    this.statement = statement;
  }

  CachedStatement(String key, String statement, Connection conn) {
    this.key = key;
    this.conn = conn;
    this.statement = statement;
  }

}
