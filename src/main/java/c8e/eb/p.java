package c8e.eb;

import java.util.Hashtable;

/**
 * Obfuscated name of the result row (cloudscape.catalog.ResultRow). RowContainer makes its rows
 * as p, so a row can be cast to any of the row names.
 */
public class p extends ResultRow {
  public p(Object rowObjects[], Hashtable columnNames) {
    super(rowObjects, columnNames);
  }

  public p(String rowValues, String lookupName) {
    super(rowValues, lookupName);
  }
}
