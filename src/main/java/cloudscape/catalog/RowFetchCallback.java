/*
 * Steps a row fetch calls on its handler: batch reads, progress updates, initial reset and final
 * cleanup.
 */
package cloudscape.catalog;

import java.sql.ResultSet;

public interface RowFetchCallback {
  public boolean fetchMoreRows(ResultSet rs, int nRowsToFetch)
    throws Exception;
 
  public void workAfterFetchMoreRows();

  public void cleanUp(int terminating);

  public void initialCleanup();
}
