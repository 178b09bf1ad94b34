/*
 * Gives cloudscape.catalog.RowContainer a second name. Both constructors pass their arguments
 * straight to it and let any Exception through.
 */
package c8e.eb;

import cloudscape.catalog.RowContainer;

import java.sql.ResultSet;

/**
 * Another name of the result container (cloudscape.catalog.RowContainer).
 */
public class ResultTable extends RowContainer {
  public ResultTable(ResultSet rs) throws Exception {
    super(rs);
  }

  public ResultTable(String rowValues[], String columnName) throws Exception {
    super(rowValues, columnName);
  }
}
