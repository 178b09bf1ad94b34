package c8e.eb;

import c8e.e.aq;

import com.borland.jb.util.EventMulticaster;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixModelEvent;
import com.borland.jbcl.model.MatrixModelListener;
import com.borland.jbcl.model.WritableMatrixModel;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * A MatrixModel implementation that stores rows as Object arrays in a Vector.
 */

public class VectorMatrixModel implements WritableMatrixModel {
  /**
   * allocatedRows counts the Object arrays held in rows; rowCount counts rows reported to callers
   * and may be lower, so pre-allocated slots get used before the vector grows.
   */
  private int allocatedRows=0;
  private int columnCount;
  private int rowCount;
  private Vector rows=new Vector();
  private EventMulticaster listeners = new EventMulticaster();
  private boolean variableRows=true;
  private boolean variableColumns=true;
  private boolean modelEventsEnabled=true;
  private Boolean [] sortState;
  
  public boolean isVariableColumns() {
    return variableColumns;
  }
  /**
   * Adds a column to the model.
   * This is only allowed if this model is instantiated as Resizable.
   */
  public void addColumn() {
    if(!variableColumns)
      throw new IllegalStateException(aq.getTextMessage("CV_ThisModeDoesNotSuppV"));
  }
  /**
   * Adds a column to the model at the specified location.
   * This is only allowed if this model is instantiated as Resizable.
   *
   * @param column the index at which to insert the column
   */
  public void addColumn(int column) {
    if(!variableColumns)
      throw new IllegalStateException(aq.getTextMessage("CV_ThisModeDoesNotSuppV"));
  }

  /**
   * Adds a row to this model.
   * This is only allowed if this model is instantiated as resizable.
   */
  
  public void addRow() {
    if(!variableRows)
      throw new IllegalStateException(aq.getTextMessage("CV_ThisModeDoesNotSuppV_65"));
    rowCount++;
    // A pre-allocated slot still exists, so no array is created and no event fires.
    if(rowCount<allocatedRows)return;
      rows.addElement(new Object[columnCount]);
      // Fills the slots up to the vector's current capacity in one pass. For example, with
      // capacity 10 and 4 arrays, the arrays become 5 after this add and the loop brings them to
      // 10, so later calls return early until rowCount reaches allocatedRows again.
      int c=rows.capacity();
      allocatedRows++;
      while(allocatedRows<c) {
	rows.addElement(new Object[columnCount]);
	allocatedRows++;
      }
      // The event location is the last allocated row, not the row just counted.
      fireModelEvent(new MatrixModelEvent(this, 18, new MatrixLocation(allocatedRows-1,0)));
  }

  public void fireEvent() {
    fireModelEvent(new MatrixModelEvent(this, 18, new MatrixLocation(allocatedRows-1,0)));
  }
  /**
   * Adds a row to this model at a specified location.
   * This is only allowed if this model is instantiated as resizable.
   *
   * @param row the index at which to insert the new row
   */
  public void addRow(int row) {
    if(!variableRows)
      throw new IllegalStateException(aq.getTextMessage("CV_ThisModeDoesNotSuppV_65"));
    rowCount++;
    // A spare pre-allocated slot is given up for the inserted row, so the rows after the index
    // move down by one.
    if(rowCount<=allocatedRows)rows.removeElementAt(--allocatedRows);
      rows.insertElementAt(new Object[columnCount], row);
      allocatedRows++;
      fireModelEvent(new MatrixModelEvent(this, 18, new MatrixLocation(row,0)));
  }

  public boolean isVariableRows() {
    return variableRows;
  }

  public void addModelListener(MatrixModelListener listener) {
    listeners.add(listener);
  }

  public void removeModelListener(MatrixModelListener listener) {
    listeners.remove(listener);
  }

  public void touched(int column, int row) {
    // nothing to do here
  }

  protected void fireModelEvent(final MatrixModelEvent event) {
    // Listeners always receive events on the Swing event thread; events raised from other threads
    // are queued with invokeLater.
    if (!SwingUtilities.isEventDispatchThread()) {
      class ModelEventTask implements Runnable {
	MatrixModelEvent event;
        public void run() {
	  // The enabled flag and listener presence are read when the task runs, not when the event is
	  // raised.
	  if (modelEventsEnabled && listeners.hasListeners())
	    listeners.dispatch(event);
        }
      }
      ModelEventTask task = new ModelEventTask();
      task.event = event;
      SwingUtilities.invokeLater(task);
    }
    else {
      if (modelEventsEnabled && listeners.hasListeners())
	listeners.dispatch(event);
    }
  }

  public Object get(int column, int row) {
      // The first argument indexes the rows vector and is checked against allocatedRows, and the
      // second indexes within a row array and is checked against columnCount. Any index outside
      // those ranges returns null instead of throwing.
      if(column>=0 && column<allocatedRows && row>=0 && row < columnCount) {
        Object o=rows.elementAt(column);
        if(o instanceof Object[])
	  return ((Object[])o) [row];
      }
    return null;
  }

  public void set(int column, int row, Object obj) {
      // Uses the same bounds as get; a write outside them is silently ignored.
      if(column>=0 && column<allocatedRows && row>=0 && row < columnCount) {
        Object o=rows.elementAt(column);
        if(o instanceof Object[])
	  ((Object[])o) [row]=obj;
    }
  }

  public MatrixLocation find(Object obj) {
    Enumeration e=rows.elements();
    // column counts only elements that are Object arrays, so it matches the vector index only
    // while every element is one.
    int column=0,row=0;
    Object o;
    boolean found=false;
    while(e.hasMoreElements() && !found) {    
      o=e.nextElement();
      if(o instanceof Object[]) {
	Object [] objs = (Object [])o;
	for(row=0;row<columnCount;row++) {
	  // Matches by identity or equals, and returns the first match in row-major order.
	  if(objs[row] == obj || (objs[row] != null && objs[row].equals(obj))) 
	    return new MatrixLocation(column,row);
	}
        column++;
      }
    }
    return null;
  }
  private class AscendingSorter extends app.common.QuickSorter {
    int sortBy;
    public boolean isBigger(int r1, int r2) {
	Object o1, o2;
	o1=rows.elementAt(r1);
	o2=rows.elementAt(r2);
	Object o11, o22;
	o11=((Object [])o1)[sortBy];
	o22=((Object [])o2)[sortBy];
	// A null cell counts as "bigger" than a non-null one, so in the ascending order nulls end up
	// relative to values by this rule alone.
	if(o11==null && o22 != null)
	  return true;
	else if(o11!=null && o22==null)
	  return false;
	else if(o11==null && o22==null)
	  return false;
	else {
	  // Values are compared by their toString text, so numbers order lexically. For example, "10"
	  // sorts before "9".
	  String s1=o11.toString();
	  String s2=o22.toString();
	  return s1.compareTo(s2.toString())<0;
	}
    }
    public void swap(int i, int j) {
      Object o1 =rows.elementAt(i);
      rows.setElementAt(rows.elementAt(j), i);
      rows.setElementAt(o1,j);
    }
  }
  private class DescendingSorter extends app.common.QuickSorter {
    int sortBy;
    public boolean isBigger(int r1, int r2) {
	Object o1, o2;
	o1=rows.elementAt(r1);
	o2=rows.elementAt(r2);
        Object o11, o22;
        o11=((Object [])o1)[sortBy];
        o22=((Object [])o2)[sortBy];
        if(o11==null && o22 != null)
          return false;
        else if(o11!=null && o22==null)
          return true;
        else if(o11==null && o22==null)
          return false;
        else {
          String s1=o11.toString();
          String s2=o22.toString();
          return s1.compareTo(s2.toString())>0;
        }
    }
    public void swap(int i, int j) {
      Object o1 =rows.elementAt(i);
      rows.setElementAt(rows.elementAt(j), i);
      rows.setElementAt(o1,j);
    }
  }
  private AscendingSorter ascendingSorter = new AscendingSorter();
  private DescendingSorter descendingSorter = new DescendingSorter();

  public void sortRows(int column) {
    if(rows.size()>0) {
      // Each call toggles the column between ascending and descending. The first call on a column
      // is ascending. sortState is only created by the two-argument constructor.
      if(sortState[column]==null || sortState[column]==Boolean.FALSE) {
        // Locks this model during the sort; get and set do not take the lock.
        synchronized(this) {
          ascendingSorter.sortBy = column;
          // Sorts only the first rowCount entries; allocated but unused slots stay in place.
          ascendingSorter.sort(0,rowCount-1);
          sortState[column]=Boolean.TRUE;
        }
      }
      else {
        synchronized(this) {
          descendingSorter.sortBy = column;
          descendingSorter.sort(0,rowCount-1);
          sortState[column]=Boolean.FALSE;
        }
      }
    }
  }

  public int getColumnCount() {
    return columnCount;
  }
  
  public int getRowCount() {
    return rowCount;
  }

  public boolean canSet(int column, int row, boolean value) {
    return column>=0 && column<allocatedRows && row>=0 && row<columnCount;
  }
  /**
   * Temporarily turns off or on sending of model events to model listeners.
   * This is useful when a large number of modifications to the model will be
   * made in quick succession, in which case turning off events to listeners
   * until the modifications are complete provides a performance improvement.
   */
  public void enableModelEvents(boolean enabled) {
    // Events raised while disabled are dropped, not queued.
    if(modelEventsEnabled != enabled) {
      modelEventsEnabled=enabled;
    }
  }

  public void removeAllColumns() {
    if(!variableColumns)
      throw new IllegalStateException(aq.getTextMessage("CV_ThisModeDoesNotSuppV"));
    for(int i=0;i<allocatedRows;i++) {
      rows.setElementAt(new Object[0], i);
    }
    columnCount=0;
  }

  public void removeAllRows() {
    if(!variableRows)
      throw new IllegalStateException(aq.getTextMessage("CV_ThisModeDoesNotSuppV_65"));
    // rowCount is reset along with the storage.
    rows = new Vector(0);
    allocatedRows=0;
    rowCount=0;
  }

  public void removeColumn(int column) {
    if(!variableColumns)
      throw new IllegalStateException(aq.getTextMessage("CV_ThisModeDoesNotSuppV"));
    for(int i=0;i<allocatedRows;i++) {
      Object[] o=(Object[])rows.elementAt(i);
      Object[] n=new Object[columnCount-1];
      System.arraycopy(o,0,n,0,column);
      System.arraycopy(o,column+1,n,column,columnCount-column-1);
      rows.setElementAt(n,i);
    }
    columnCount--;
  }

  public void removeRow(int row) {
    if(!variableRows)
      throw new IllegalStateException(aq.getTextMessage("CV_ThisModeDoesNotSuppV_65"));
    rows.removeElementAt(row);
    if(row<rowCount)
      rowCount--;
    // The element is removed before this check, so an out-of-range row throws from the vector
    // first.
    if(row>allocatedRows)
      return;
    allocatedRows--;
  }
  public VectorMatrixModel() {
    ;
  }

  /**
   * Creates a matrix model with the specified number of columns and rows.
   *
   * @param columns the number of columns to create
   * @param rows the number of rows to create
   */
  public VectorMatrixModel(int rows, int columns) {
    // All rows are pre-allocated, but rowCount starts at zero, so getRowCount reports 0 until
    // addRow is called.
    allocatedRows=rows;
    this.columnCount=columns;
    rowCount=0;
    this.rows = new Vector(rows);
    // One sort direction per column, where null means the column has not been sorted yet.
    sortState = new Boolean[columns];
    for(int i=0; i<rows;i++) {
      this.rows.addElement(new Object[columns]);
    }
  }
}
