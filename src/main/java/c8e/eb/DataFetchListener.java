/*
 * Callback told when a data-fetch thread stops, with that fetch's context.
 */
package c8e.eb;

import cloudscape.catalog.RowContainer;

public interface DataFetchListener {
		public void dataFetchThreadStopped(int productNo, String mappingFileName, RowContainer mm, String file);
}
