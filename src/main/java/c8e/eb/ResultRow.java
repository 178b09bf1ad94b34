package c8e.eb;

import java.util.Hashtable;

/**
 * Another name of the result row (cloudscape.catalog.ResultRow). The containers make every row as
 * this class.
 */
public class ResultRow extends cloudscape.catalog.ResultRow {
  /**
   * Both constructors pass their arguments unchanged to the superclass; no state is added here.
   */
  public ResultRow(Object rowObjects[], Hashtable columnNames) {
    super(rowObjects, columnNames);
  }

  public ResultRow(String rowValues, String lookupName) {
    super(rowValues, lookupName);
  }
}
