package c8e.eb;

/**
 * Obfuscated name of the generic JDBC connection (JdbcConnection), used for a source database.
 */
public class z extends JdbcConnection {
  public z() {
    super();
  }
}
