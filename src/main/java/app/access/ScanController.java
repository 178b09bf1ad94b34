package app.access;

import c8e.error.DatabaseException;
import c8e.access.RowLocation;

/**
 * The ScanController is used to scan through a conglomerate.
 */

public interface ScanController extends RowCountEstimate
{

	/**
	 * Restarts the scan with new start and stop keys, each paired with its search operator.
	 */
	void reopenScan(Object[] startKeyValue,
					int startSearchOp, 
					Qualifier qualifier[],
					Object[] stopKeyValue,
					int stopSearchOp)
				throws DatabaseException;
		
	/**
	 * Restarts from a row location instead of a key range.
	 */
	void reopenScanByRowLocation(
		RowLocation			start_position,
		Qualifier           qualifier[]) 
		throws DatabaseException;
        
	boolean isKeyed();                           

	boolean isTableLocked();                           

    /**
     * Returns an empty row location that the caller fills in.
     */
    RowLocation newRowLocationTemplate() 
		throws DatabaseException;
		
	/**
     * Close the scan.
     *
     * @exception  DatabaseException  Thrown on error
	 */
    void close() 
		throws DatabaseException;
		
	ScanInfoProvider getScanInfo()
		 throws DatabaseException;
}
