package cloudscape.catalog;

import java.sql.Connection;

public class ConnectionFactory {

/**
 * Wraps an existing connection together with its driver and URL
 * in a DatabaseState object.
 */
  public static DatabaseState createJDBCConnection(String newDriver, String newURL, Connection conn) {

    // No connection is opened here. The caller's connection is stored as given.
    DatabaseState dbState = new DatabaseState();
    dbState.setDriverString(newDriver);
    dbState.setURL(newURL);
    dbState.setConnection(conn);
    return dbState;
  }

}
