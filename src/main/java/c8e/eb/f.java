/*
 * Pulls rows from a ResultSet in batches through a RowFetchCallback on a background thread,
 * calling the callback's post-batch hook after each batch. Other threads steer it through the
 * status field: pause makes it wait on its own monitor after the current batch, resume sets the
 * status back and notifies, and stop ends the loop after the current batch. On exit the result set
 * and statement are closed and the callback's cleanUp receives the final status. Any Exception or
 * OutOfMemoryError sets the error status, tries the same cleanup with its failures ignored, and
 * schedules an error dialog on the Swing event thread.
 */
package c8e.eb;

import cloudscape.catalog.RowFetchCallback;

import java.awt.Frame;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.SwingUtilities;

/**
 * Thread that fetches result set rows in the background
 *
 */

public class f extends Thread {
    /**
     * Batch size passed to fetchMoreRows on each pass; the status codes below split into requests
     * set from outside (0 to 2) and end states written by run (3 to 5).
     */
    public static final int NUMBER_OF_ROWS = 1000;
    public static final int GETTING_DATA = 0;
    public static final int REQUEST_FOR_STOP = 1;
    public static final int REQUEST_FOR_PAUSE = 2;
    public static final int STOPPED_GETTING_DATA = 3;
    public static final int FINISHED_GETTING_DATA = 4;
    public static final int ERR_GETTING_DATA = 5;
    Connection con;
    ResultSet rsWithData;
    PreparedStatement pStmt;
    int dataThreadStatus = GETTING_DATA;
    Frame aFrame;
    RowFetchCallback dataThreadContainer;

    /**
     * notify requires holding this thread object'TypeMapping monitor, so the caller must be synchronized on
     * it. Otherwise this throws IllegalMonitorStateException after the status has already been set
     * back to GETTING_DATA.
     */
    public void resumeDataThread() {
	dataThreadStatus = GETTING_DATA;
	notify();
    }

    public void stopDataThread() {
	dataThreadStatus = REQUEST_FOR_STOP;
    }

    public void pauseDataThread() {
	dataThreadStatus = REQUEST_FOR_PAUSE;
    }

    public int checkDataThreadStatus() {
	return dataThreadStatus;
    }

    public void run() {
        try {
	    dataThreadContainer.initialCleanup();

	    while (true) {
		// A false return means the result set is exhausted; a stop requested during that last
		// batch is still reported as STOPPED rather than FINISHED.
		if (dataThreadContainer.fetchMoreRows(rsWithData, NUMBER_OF_ROWS) == false) {
		    afterFetch();
		    if (dataThreadStatus == REQUEST_FOR_STOP) {
			dataThreadStatus = STOPPED_GETTING_DATA;
		    } else {
			dataThreadStatus = FINISHED_GETTING_DATA;
		    }
		    break;
		}
		afterFetch();
		synchronized (this) {
		    while (dataThreadStatus == REQUEST_FOR_PAUSE) {
			// An interrupt while waiting throws InterruptedException, which the Exception handler
			// reports as an error rather than a stop.
			wait();
		    }
		}
		// Checked only between batches, so a stop or interrupt takes effect after the current
		// batch completes.
		if (dataThreadStatus == REQUEST_FOR_STOP || isInterrupted())  {
		    dataThreadStatus = STOPPED_GETTING_DATA;
		    break;
		}
	    }
	    cleanUpAfterFetch();
        } catch (java.lang.OutOfMemoryError e) {
	    dataThreadStatus = ERR_GETTING_DATA;
	    try {
		cleanUpAfterFetch();
	    } catch (Exception ee) {
	    } 
	    reportError(e);
	    return;
        } catch (Exception e) {
	    dataThreadStatus = ERR_GETTING_DATA;
	    try {
		cleanUpAfterFetch();
	    } catch (Exception ee) {
	    } 
	    reportError(e);
	    return;
        }
    }

    private void afterFetch() {
	dataThreadContainer.workAfterFetchMoreRows();
    }

    /**
     * Closes the result set before its statement, then passes the final status so the callback can
     * tell STOPPED, FINISHED and ERR apart.
     */
    private void cleanUpAfterFetch() throws Exception {
	rsWithData.close();
	pStmt.close();
	dataThreadContainer.cleanUp(dataThreadStatus);
    }

    /**
     * The dialog is built later on the Swing event thread through invokeLater, with aFrame passed
     * as its frame, since run executes off that thread.
     */
    private void reportError(final Throwable error) {
        class ErrorDisplay implements Runnable {
            ErrorDisplay() {
            }
            Throwable error;
            public void run() {
                if (error != null) {
                    new c8e.dialogs.ErrorDialog(aFrame, error);
                }
            }
        }
        ErrorDisplay errorDisplay = new ErrorDisplay();
        errorDisplay.error = error;
        SwingUtilities.invokeLater(errorDisplay);
    }

    /**
     * Nothing runs until start(); from then on run closes rsWithData and pStmt when it ends.
     */
    public f(Connection con, ResultSet rsWithData, PreparedStatement pStmt, Frame aFrame, RowFetchCallback dataThreadContainer) {
        this.con = con;
        this.rsWithData = rsWithData;
        this.pStmt = pStmt;
        this.aFrame = aFrame;
        this.dataThreadContainer = dataThreadContainer;
    }
}
