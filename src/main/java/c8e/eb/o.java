package c8e.eb;

import cloudscape.catalog.StatementRegistry;

import java.sql.Connection;

/**
 * Obfuscated name of the statement registry (cloudscape.catalog.StatementRegistry).
 */
public class o extends StatementRegistry {
  /**
   * Passes the connection unchanged; any exception comes from the StatementRegistry constructor.
   */
  public o(Connection conn) throws Exception {
    super(conn);
  }

  /**
   * Starts the background preparing of the registered statements.
   */
  public void _u67() {
    startPreparing();
  }
}
