/*
 * Opens the SQL property resources, and loads the help-context properties found beside the class
 * named by helpClassName, caching them after the first call.
 */
package app.support;

import cloudscape.catalog.ResourceStreams;

import java.io.InputStream;
import java.util.Properties;

public class k {

	public static InputStream getSQLProperties() {
		return ResourceStreams.getProperties("sql.properties");
	}

	public static InputStream getRepSQLProperties() {
		return ResourceStreams.getProperties("repsql.properties");
	}

	public static InputStream getHelpContextInputStream() {
		Class cs = null;

		try {
			cs = Class.forName(helpClassName);
		}
		catch (ClassNotFoundException cfe) {
			// With that class absent, no stream is returned, and the loader below fails and prints
			// the exception.
			return null;
		}

		return cs.getResourceAsStream("helpContext.properties");
	}
	
	public static Properties getHelpContextProperties() {
		// Loaded only once. A failed load still caches the empty Properties, so later lookups
		// return null without retrying.
		if (helpProperties == null) {
			helpProperties = new Properties();
			InputStream in = getHelpContextInputStream();
			try {
				helpProperties.load(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return helpProperties;
	}

	public static String getHelpContextProperty(String propertyName) {
		return getHelpContextProperties().getProperty(propertyName);
	}

	private static final String helpClassName = "c8e.ea.k";
	static Properties helpProperties;
}
