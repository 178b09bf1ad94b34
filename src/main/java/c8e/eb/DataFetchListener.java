package c8e.eb;

public interface DataFetchListener {
		/**
		 * Called when a data-fetch thread ends for the given product and mapping file.
		 */
		public void dataFetchThreadStopped(int productNo, String mappingFileName, m mm, String file);
}
