package app.access;

import c8e.error.DatabaseException;

/**
 * CacheStatsProvider provides interface to get Cache statistics.
 */
public interface CacheStatsProvider
{
	/**
	  * Get the statistics from cache with given cacheName
	  */
	long[] getCacheStats(String cacheName);

	/**
	  * Reset the statistics of cache with given cacheName
	  */
	void resetCacheStats(String cacheName)
		throws DatabaseException;
}
