/*
 * Returns a sort's information as Properties and takes an output Properties object.
 */
package app.access;

import c8e.error.DatabaseException;

import java.util.Properties;

public interface SortInfoProvider
{
	Properties getAllSortInfo(Properties outputProperties)
		 throws DatabaseException;
}
