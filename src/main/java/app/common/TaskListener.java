package app.common;

/**
 * Each callback passes the reporting object as source so one listener can serve several workers.
 */
public interface TaskListener {

	/**
	 * Called at different intervals to report progress. The second parameter provides
	 * the information of how many percent the worker has done while the third is an
	 * Object with more details.
	 */
	void onProgress(Object source, double percent, Object details);

	void onSuccess(Object source, Object results);

	void onFailure(Object source, Object reason);

	void onSendBackMessage(Object source, Object message);

}
