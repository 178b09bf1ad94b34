package cloudscape.catalog;

import java.sql.Connection;

/**
 * Another name of the statement registry; made as a c8e.eb.o so it fits the connection's field.
 */
public class StatementCache extends c8e.eb.o {
  /**
   * Any exception the superclass constructor raises passes straight to the caller.
   */
  public StatementCache(Connection conn) throws Exception {
    super(conn);
  }
}
