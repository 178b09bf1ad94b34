package cloudscape.catalog;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * One row of values plus a map from uppercased column name to 1-based index.
 */
public class ResultRow {
  Object rowObjects[];
  Hashtable columnNames;

  /**
   * Retrieve a named column from this row.  Column names are
   * case insensitive so they are uppercased before the name
   * to index lookup is done.  Note this requires a lookup into
   * a hashtable.  It is more efficient when doing sequential
   * processing of row data to use the getObject(int columnIndex)
   * method.
   */
  public Object getObject(String columnName) {
    Object foundIndex = columnNames.get(columnName.toUpperCase());
    if (foundIndex == null) {
      return null;
    } else {
      int index = ((Integer)foundIndex).intValue();
      // Stored indexes are 1-based, so subtract one for the array.
      return rowObjects[index - 1];
    }
  }

  /**
   * Return the data object from the column identified
   * by columnIndex.  This index is 1 based like it is for JDBC calls.
   * Throws ArrayIndexOutOfBoundsException if the column index is
   * out of range.
   */
  public Object getObject(int columnIndex) {
    return rowObjects[columnIndex - 1];
  }

  public Object[] getRowObjects() {
    return rowObjects;
  }

  /**
   * Columns appear in hashtable order, not result-set order.
   */
  public String toString() {
    Enumeration e = columnNames.keys();
    StringBuffer b = new StringBuffer();
    while (e.hasMoreElements()) {
      Object name = e.nextElement();
      b.append("[ ");
      b.append(name);
      b.append(" : ");
      b.append(rowObjects[((Integer)columnNames.get(name)).intValue() - 1]);
      b.append("]");
    }
    return b.toString();
  }

  /**
   * Both the array and the map are kept by reference. RowContainer passes the same map to every
   * row of a batch.
   */
  public ResultRow(Object rowObjects[], Hashtable columnNames) {
    this.rowObjects = rowObjects;
    this.columnNames = columnNames;
  }

  /**
   * A one-column row. The name is uppercased so getObject(String) finds it in any case.
   */
  public ResultRow(String rowValues, String lookupName) {
      rowObjects = new Object[1];
      rowObjects[0] = rowValues;
      columnNames = new Hashtable();
      columnNames.put(lookupName.toUpperCase(), new Integer(1));
  }


}
