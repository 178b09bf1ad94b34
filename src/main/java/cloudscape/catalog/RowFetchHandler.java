/*
 * Implements the fetch callbacks by handing batch reads to a RowContainer that also fills a
 * GridDataModel. The container's row count and next() time are mirrored into the DomainConnection,
 * which supplies the status text. initialCleanup zeroes both values, workAfterFetchMoreRows copies
 * them after each batch, and cleanUp refreshes the grid and status, then queues the end-of-fetch
 * report.
 */
package cloudscape.catalog;

import com.borland.jbcl.control.StatusBar;

import java.awt.Frame;
import java.sql.ResultSet;

import javax.swing.SwingUtilities;

public class RowFetchHandler implements RowFetchCallback {
  DomainConnection domainConnection;
  RowContainer rsContainer;
  GridDataModel aContainerForGridData;
  StatusBar statusBar;
  Frame frame;

  public void initialCleanup() {
    domainConnection.setRowCount(0);
    domainConnection.setResultSetTime(0);
  }


  public boolean fetchMoreRows(ResultSet rs, int nRowsToFetch) throws Exception {
    return rsContainer.fetchMoreRows(rs, nRowsToFetch, aContainerForGridData, frame); 
  }
 
  public void workAfterFetchMoreRows() {
    // update status bar gui
    domainConnection.setResultSetTime(rsContainer.getResultSetTime());
    domainConnection.setRowCount(rsContainer.getRowCount());
    // statusBar may be null; the connection's counters are updated either way.
    if (statusBar != null) {
      statusBar.setText(domainConnection.getQueryStatus());
    }
  }

  public void cleanUp(int terminating) {
    // make sure grid gets repainted
    aContainerForGridData.fireEvent();
 
    // update status bar gui
    if (statusBar != null)
      statusBar.setText(domainConnection.getQueryStatus());

    
    // invokeLater runs dataFetchThreadStopped on the AWT event thread, after events already
    // queued, whichever thread calls cleanUp.
    SwingUtilities.invokeLater(new FetchCompletion(terminating,rsContainer));
  }

  public RowFetchHandler(DomainConnection domainConnection,
			 RowContainer rsContainer, GridDataModel aContainerForGridData,
			 StatusBar statusBar,  Frame frame) {
    this.domainConnection = domainConnection;
    this.rsContainer = rsContainer;
    this.aContainerForGridData = aContainerForGridData;
    this.statusBar = statusBar;
    this.frame = frame;
  }

  /**
   * Carries the termination status and container across to the event thread.
   */
  class FetchCompletion implements Runnable {
    int dataThreadStatus;
    RowContainer rsContainer;
    public void run() {
      domainConnection.dataFetchThreadStopped(dataThreadStatus,(cloudscape.catalog.RowContainer)rsContainer);
    }
    FetchCompletion (int dataThreadStatus, RowContainer rsContainer) {
      this.dataThreadStatus = dataThreadStatus;
      this.rsContainer = rsContainer;
    }
  }
}
