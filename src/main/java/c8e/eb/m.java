package c8e.eb;

import cloudscape.catalog.RowContainer;

import java.sql.ResultSet;

/**
 * Obfuscated name of the result container; the class is cloudscape.catalog.RowContainer.
 */
public class m extends RowContainer {
  public m(ResultSet rs, int rowCount) throws Exception {
    super(rs, rowCount);
  }

  public m(ResultSet rs) throws Exception {
    super(rs);
  }

  public m(String rowValues[], String columnName) throws Exception {
    super(rowValues, columnName);
  }
}
