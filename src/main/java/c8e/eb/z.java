package c8e.eb;

/**
 * Obfuscated name of the generic JDBC connection (JdbcConnection), used for a source database.
 */
public class z extends JdbcConnection {
  public z() {
    super();
  }

  /** A source's tables are there already: read as saved, so that their keys are loaded. */
  protected app.domain.Table tableFromResultSet(java.sql.ResultSet r) {
    app.domain.Table table = super.tableFromResultSet(r);
    // Every table read from a source is marked saved before it reaches the caller.
    table.setStatusSaved();
    return table;
  }
}
