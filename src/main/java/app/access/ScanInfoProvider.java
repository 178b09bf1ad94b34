/*
 * Returns a scan's information as Properties and takes an output Properties object.
 */
package app.access;

import c8e.error.DatabaseException;

import java.util.Properties;

public interface ScanInfoProvider
{
	 public Properties getAllScanInfo(Properties outProperties)
	 throws DatabaseException;
}
