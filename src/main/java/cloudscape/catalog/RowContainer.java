/*
 * Copies a ResultSet's column metadata and row values into memory as parallel column arrays and a
 * Vector of rows, so callers read rows by index instead of walking the cursor. The (ResultSet,
 * int) constructor records only metadata, and fetchMoreRows then appends batches while also
 * filling a GridDataModel. The (ResultSet) constructor reads every row at once, and the (String[],
 * String) constructor builds a one-column container. Columns are numbered from 1 as in JDBC; rows
 * are numbered from 0.
 */
package cloudscape.catalog;

import c8e.ui.ApplicationUI;
import c8e.dialogs.ErrorDialog;
import app.domain.view.DataEditor;
import app.domain.view.HexEditor;
import app.domain.view.HexPainter;
import app.domain.view.ImagePainter;

import com.borland.jbcl.model.BasicMatrixContainer;
import com.borland.jbcl.view.ColumnView;
import com.borland.jbcl.view.CompositeItemPainter;
import com.borland.jbcl.view.FocusableItemPainter;
import com.borland.jbcl.view.ImageItemEditor;
import com.borland.jbcl.view.SelectableItemPainter;

import java.awt.Frame;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

   /** RowContainer - this class essentially just makes column and value lists from a 
    *		      resultset instead of returning the resultset itself
    ***************************************************************/
public class RowContainer {

  /**
   * Shared placeholder that getRow returns for rows not yet fetched; its single column, named by
   * the empty string, holds null.
   */
  static ResultRow emptyRow = new ResultRow(null,"");

  ResultSetMetaData metaData;
  int columnCount;
  String columnName[];
  String columnLabel[];
  String columnType[];
  int columnSize[];
  Vector rows = new Vector(); // each elem is a ResultRow

  /**
   * Counts only milliseconds spent inside ResultSet.next; value conversion and grid updates are
   * not included.
   */
  long resultSetTime = 0;
  /**
   * Grid row that the next fetched row is written to.
   */
  private int rowIndex = 0;
  public Vector getRowVector() {
    return rows;
  }

  /**
   * For example, with 5 rows fetched, getRow(5) returns emptyRow rather than null.
   */
  public ResultRow getRow(int rowNum) {
    if (rows.size() <= rowNum) {
      // the requested row has not been fetched
      return emptyRow;
    }
    return (ResultRow)rows.elementAt(rowNum);
  }

  public Enumeration getRows() {
    return rows.elements();
  }

  public int getRowCount() {
    return rows.size();
  }

  public int getSize() {
    return rows.size();
  }

  /**
   * Uses columnType and columnSize, which only initColumnMetadata sets. BIT and BIT VARYING
   * columns get an image-or-hex painter sized from the display size, with an editor that matches
   * the hex painter's mode. Any exception is printed, and the array is returned as far as it was
   * built.
   */
  public ColumnView[] getColumnViews() {
    ColumnView gridModel[] = null;
    try {
      int numcols = getColumnCount();
      gridModel = new ColumnView[numcols];
      for (int i = 1; i <= numcols; i++) {
        ColumnView gridColumn = new ColumnView();
        gridColumn.setCaption(getColumnLabel(i));

	
	if (columnType[i - 1].equals("BIT VARYING") || columnType[i -1].equals("BIT")) {
	  ImagePainter ip = new ImagePainter();
	  HexPainter hp = new HexPainter();
	  hp.setColumnSize(columnSize[i - 1]);
	  gridColumn.setItemPainter(new FocusableItemPainter(new SelectableItemPainter(new CompositeItemPainter(ip, hp))));
	  gridColumn.setAlignment(1);
	  if (hp.isHex()) {
	    gridColumn.setItemEditor(new HexEditor());
	  }
	  else {
	    gridColumn.setItemEditor(new ImageItemEditor());
	  }
	} else {
	  DataEditor de = new DataEditor();
	  de.setIgnoreValue();
	  gridColumn.setItemEditor(de);
	}
        
        gridModel[i - 1] = gridColumn;
      }
      return gridModel;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return gridModel;
  }

  public String getColumnName(int index) 
                     throws Exception {
    return columnName[index - 1];
  }

  public String getColumnLabel(int index) 
                     throws Exception {
    return columnLabel[index - 1];
  }

  public int getColumnCount() 
                     throws Exception {
    return columnCount;
  }

  /**
   * Maps each uppercased column name to its 1-based position, the form that
   * ResultRow.getObject(String) looks up. For columns id and Name the result is {ID=1, NAME=2}. A
   * later column with the same uppercased name replaces the earlier entry, and a new table is
   * built on every call.
   */
  public Hashtable getColumnNames() {
    Hashtable columnNames;
    columnNames = new Hashtable();
    try {
      int columnCount = getColumnCount();
      for (int i = 1; i <= columnCount; i++) 
        columnNames.put(getColumnName(i).toUpperCase(), new Integer(i));
      return columnNames;
    } catch (Exception e) { e.printStackTrace();}
    return columnNames;
  }

  /**
   * Returns a container object that contains the data in this row container
   * as a matrix.
   */
  public BasicMatrixContainer getMatrixContainer() {
    BasicMatrixContainer matrix = new BasicMatrixContainer();
    try {
      Enumeration e = rows.elements();
      // Each slot is then replaced by the row's own value array, so the matrix shares those arrays
      // with the container.
      Object items[][] = new Object[rows.size()][getColumnCount()];
      for (int i = 0; e.hasMoreElements(); i++) {
        ResultRow row = (ResultRow)e.nextElement();
        items[i] = row.getRowObjects();
      }
      matrix.setItems(items);
    } catch (Exception e) {e.printStackTrace();}
    return matrix;
  }


  
  /**
   * A null ResultSet yields zero columns. Exceptions from the metadata calls are printed, not
   * thrown, so the arrays can be left partly filled.
   */
  private void initColumnMetadata(ResultSet rs) throws  Exception {
    try {
      if (rs == null) {  // in this case we want an empty container
        columnCount = 0;
        columnName = new String[0];
        columnLabel = new String[0];
        columnType = new String[0];
        columnSize = new int[0];
        return;
      }

      ResultSetMetaData rsMetaData = rs.getMetaData();
      columnCount = rsMetaData.getColumnCount();
      
      String columnName[] = new String[columnCount];
      this.columnName = columnName;
      
      String columnLabel[] = new String[columnCount];
      this.columnLabel = columnLabel;
      
      String columnType[] = new String[columnCount];
      this.columnType = columnType;
      
      int columnSize[] = new int[columnCount];
      this.columnSize = columnSize;


      // save the resultset columns
      for(int i = 0; i < columnCount; i++) {
        columnName[i] = rsMetaData.getColumnName(i + 1);
        columnLabel[i] = columnName[i];
	columnType[i] = rsMetaData.getColumnTypeName(i+1);;
	columnSize[i] = rsMetaData.getColumnDisplaySize(i+1);
      }
    } catch (Exception e) { e.printStackTrace();}
  }



  /**
   * Returns false once next() reports the end. Example: asking for 3 rows with 2 left calls next()
   * three times, stores 2 rows, advances rowIndex by 3 and returns false.
   */
  public boolean fetchMoreRows(ResultSet rs, int nRowsToFetch, GridDataModel gridData, Frame frame) throws Exception {
    // save the next resultset rows into the container
    Object row[];
    Object retrievedObject;
    boolean retVal = true;

    try {
      Hashtable columnNames = getColumnNames();
      ResultSetMetaData md = rs.getMetaData();
      
      while(retVal && nRowsToFetch > 0) {
	long stt = System.currentTimeMillis();
        retVal = rs.next();
	resultSetTime += System.currentTimeMillis() - stt;
        --nRowsToFetch;
        if (retVal) {
	  gridData.addRow();
          row = new Object[columnCount];
          for (int j = 0; j < columnCount; j++) {
            retrievedObject = rs.getObject(j + 1);
	    int type = md.getColumnType(j+1);
	    
	    // binary and OTHER values are kept as returned by getObject
	    if ((retrievedObject != null) && 
		(type != Types.OTHER &&
		 type != Types.BINARY &&
		 type != Types.VARBINARY &&
		 type != Types.LONGVARBINARY)) {
	      // Null values skip this conversion as well, so the grid cell and the stored row always
	      // receive the same value.
	      retrievedObject = ApplicationUI.getLocalizedString(rs, md, j+1);
	    }
	    gridData.set(rowIndex,j,retrievedObject);
            row[j] = retrievedObject;
          }
          // One columnNames table, built at the start of the call, is shared by every row of this
          // batch.
          ResultRow resultRow = new c8e.eb.ResultRow(row, columnNames);
	  rows.addElement(resultRow);
        }
	// This runs even when next() returns false, so once the end is reached rowIndex is greater
	// than the stored row count.
	rowIndex++;
      }
      return retVal;
    }
    catch (java.lang.OutOfMemoryError ooe) {
      // Out-of-memory is shown in an ErrorDialog on frame and rethrown as a plain Exception; rows
      // already stored stay in the container.
      new ErrorDialog(frame, ooe);
      throw new Exception();
    }
    catch (Exception e) {
      throw e;
    }
  }



  /**
   * Reads every remaining row without conversion or grid updates, and restarts resultSetTime at
   * zero. Unlike initColumnMetadata it sets only names and labels.
   */
  public void makeContainer(ResultSet rs) throws Exception {
    // save all the resultset rows into the container
    Object row[];
    String columnName[] = null;
    try {
      if (rs == null) {  // in this case we want an empty container
        columnCount = 0;
        this.columnName = new String[0];
        columnLabel = new String[0];
        return;
      }
      ResultSetMetaData rsMetaData = rs.getMetaData();
      columnCount = rsMetaData.getColumnCount();
      columnName = new String[columnCount];
      this.columnName = columnName;
      columnLabel = new String[columnCount];

      // save the resultset columns
      for(int i = 0; i < columnCount; i++) {
        columnName[i] = rsMetaData.getColumnName(i + 1);
        columnLabel[i] = columnName[i];
      }
      Hashtable columnNames = getColumnNames();
      boolean retVal = true;
      resultSetTime = 0L;
      while(retVal) {
	long stt = System.currentTimeMillis();
        retVal = rs.next();
	resultSetTime += System.currentTimeMillis() - stt;
        if (retVal) {
          row = new Object[columnCount];
          for (int j = 0; j < columnCount; j++) {
            Object retrievedObject = rs.getObject(j + 1);
            row[j] = retrievedObject;
          }
          ResultRow resultRow = new c8e.eb.ResultRow(row, columnNames);
          rows.addElement(resultRow);
        }
      }
    }
    catch (Exception e) {
      throw e;
    }
  }

  public long getResultSetTime() {
    return resultSetTime;
  }

  /**
   * Adds one single-column row per value, in array order; the constructor sets the column metadata
   * afterwards.
   */
  public void makeContainer(String rowValues[], String columnName) throws Exception {
    try {
      for (int i = 0; i < rowValues.length; i++) {
        ResultRow resultRow = new c8e.eb.ResultRow(rowValues[i], columnName);
        rows.addElement(resultRow);
      }
    }
    catch (Exception e) {
      throw e;
    }
  }

  public RowContainer(ResultSet rs, int rowCount) throws Exception {
    initColumnMetadata(rs);
    resultSetTime = 0;
    rowIndex = 0;
  }

  public RowContainer(ResultSet rs) throws Exception {
    makeContainer(rs);
  }

  public RowContainer(String rowValues[], String columnName) throws Exception {
    makeContainer(rowValues, columnName);
    columnCount = 1;
    this.columnName = new String[1];
    this.columnName[0] = columnName;
    columnLabel = new String[1];
    columnLabel[0] = columnName;
  }

}
