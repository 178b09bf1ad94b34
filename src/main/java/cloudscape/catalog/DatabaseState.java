package cloudscape.catalog;

import c8e.eb.JdbcConnection;

/**
 * Another name of the generic JDBC connection (c8e.eb.JdbcConnection), plus the flag that tells
 * whether the engine was shut down.
 */
public class DatabaseState extends JdbcConnection {
  /**
   * Set by CloudscapeCatalog.shutdown() and cleared when a database is selected again.
   */
  public static boolean shutDown = false;

  /**
   * shutDown is static, so one flag serves every instance of this class.
   */
  public DatabaseState() {
    super();
  }
}
