package c8e.eb;

/**
 * Obfuscated name of the generic JDBC connection (JdbcConnection).
 */
public class d extends JdbcConnection {
  public d() {
    super();
  }
}
