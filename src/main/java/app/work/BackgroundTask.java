package app.work;

import c8e.error.DatabaseException;
import c8e.context.WorkContext;

/**
	The BackgroundTask interface is implemented by work that is to be
	performed later, in the background, by a daemon.
*/
public interface BackgroundTask {
	
	/**
		Returned by <i>performWork()</i> to indicate that it is done
		processing work.
	 */
	public static final int DONE = 1;

	/**
		Returned by <i>performWork()</i> to indicate that it needs to be called again.
	 */
	public static final int REQUEUE = 2;

	/**
		@return true if the task wishes to be serviced at the earliest
		opportunity, false otherwise
	 */
	public boolean serviceASAP();
	
	/**
		@return true if the task wishes to be serviced in RRR, false otherwise
	 */
	public boolean serviceInRRR();
	
	/**
		Perform the work of this task.
		@param spin the context in which the work is performed
		@return DONE or REQUEUE
		@exception DatabaseException on error
	 */
	public int performWork(WorkContext spin) throws DatabaseException;
}
