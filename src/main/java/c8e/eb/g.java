package c8e.eb;

import java.io.InputStream;

/**
 * Utility for loading resources relative to this class
 *
 */

public class g
{
	/**
	 * Class used to resolve resource names, so relative names are looked up in this package.
	 */
	private static final Class loaderClass;
	static
	{
		loaderClass = new g().getClass();
	}

	public g()
	{
	}

	/**
	 * Returns null when no resource has this name.
	 */
	public static InputStream getProperties( String properties )
	{
		return loaderClass.getResourceAsStream( properties );
	}
}
