/*
 * Builds, shortens and parses JDBC connection URLs for four known driver classes, using parallel
 * tables indexed by the same position. getURLPrefix, getHost, getPort and getAttributes reload
 * their fields from ConnectionSettings each time they are called, so a value stored through a
 * setter is replaced on the next get. The driver comes from the field unless a DriverFeed is set.
 * Only the second and third drivers put host and port into the URL, and that choice decides how
 * getBaseURL, getShortForm and the String constructor treat the text after the prefix.
 */
package app.support;

import c8e.common.ApplicationUI;

public class JdbcUrl {
	// -- known default drivers
	public static String DRIVER_CL = "COM.telvarel.core.JDBCDriver";
    public static String DRIVER_CL_WEBLOGIC = "COM.telvarel.core.WebLogicDriver";
    public static String DRIVER_WEBLOGIC_T3 = "weblogic.jdbc.t3.Driver";
    public static String DRIVER_CL_RMI = "COM.telvarel.core.RmiJdbcDriver";
	/**
	 * Position i here matches position i in DEFAULT_PREFIX, and in DEFAULT_SUFFIX and END_CHAR
	 * where those arrays reach.
	 */
	public static final String[] DEFAULT_DRIVERS = {
			DRIVER_CL,
			DRIVER_CL_WEBLOGIC,
			DRIVER_WEBLOGIC_T3,
			DRIVER_CL_RMI };

	// -- known default URLs
	public static String URL_PREFIX_CL = "jdbc:cloudscape:";
	public static String URL_PREFIX_CL_RMI = "jdbc:cloudscape:rmi:";
	public static String URL_PREFIX_WEBLOGIC = "jdbc:cloudscape:weblogic:";
    public static String URL_PREFIX_WEBLOGIC_T3 = "jdbc:weblogic:t3?weblogic.t3.serverURL=t3:";
	public static String LOCALHOST = "localhost";

	/**
	 * Unlike the named prefix constants, the host-and-port entries here already include "//".
	 */
	public static final String[] DEFAULT_PREFIX = {
			URL_PREFIX_CL,
			"jdbc:cloudscape:weblogic://",
            "jdbc:weblogic:t3?weblogic.t3.serverURL=t3://",
			URL_PREFIX_CL_RMI };

	/**
	 * Appended after host:port by getBaseURL for the host-and-port drivers.
	 */
	public static final String[] DEFAULT_SUFFIX = {
	                null,
	                "/",
	                "&weblogic.t3.driverClassName=COM.telvarel.core.JDBCDriver&weblogic.t3.driverURL=jdbc:cloudscape:"
	        };

	// -- default syntax
	public static final char[] END_CHAR = { ' ', '/', '&' };

	/**
	 * Index into DEFAULT_DRIVERS of the driver used when no system property names one.
	 */
	public static final int DEFAULT_DEFAULT = 0;
	public static final String DEFAULT_HOST = "localhost";
	public static final String DEFAULT_PORT = "7001";

	// -- additional features
	DriverFeed feed;
	
	// -- feed own values
	public String host;
	public String port;
	public String urlPrefix;
	public String attributes;
	public String driver;

	// -- factory
	public JdbcUrl getConnectionSource(String name) {
		return new JdbcUrl(getURLPrefix(), getDriverClassName(), getHost(), getPort());
	}

	// -- properties: accessing
    public String getURLPrefix() {
        this.urlPrefix = ConnectionSettings.getURLPrefix();
        return urlPrefix;
    }

	public void setURLValues(String urlPrefix, String host, String port, String attributes, String driver) {
		setURLPrefix(urlPrefix);
		setHost(host);
		setPort(port);
		setAttributes(attributes);
		setDriver(driver);
	}

	// -- properties: updating
	public void setURLPrefix(String urlPrefix) 	{ this.urlPrefix = urlPrefix; }
	public void setHost(String host) 			{ this.host = host; }
	public void setPort(String port) 			{ this.port = port; }
	public void setAttributes(String attributes){ this.attributes = attributes; }
	public void setDriver(String driver) 		{ this.driver = driver; }

	// -- services
	public String getCompleteURL(String s) {
		if (urlPrefix != null) {
			return new StringBuffer().append(urlPrefix).append(s).toString();
		}
		
		String prefix;
		if (s.startsWith("jdbc:")) {
			prefix = "";
		} else if (s.startsWith("weblogic://")) {
			prefix = URL_PREFIX_CL;
		} else if (s.startsWith("//")) {
			prefix = URL_PREFIX_WEBLOGIC;
		} else {
			prefix = getBaseURL();
		}
		return new StringBuffer().append(prefix).append(s).toString();
	}
	public String getFullURL(String shortForm) {
		String result = new StringBuffer().append(getURLPrefix()).append(shortForm).toString();
		ApplicationUI.out.println(result);
		return result;
	}
	public String getShortForm(String url) {
		for (int i = 0; i < DEFAULT_DRIVERS.length; i++) {
		    if (driver.equals(DEFAULT_DRIVERS[i])) {
		        if (url.startsWith(DEFAULT_PREFIX[i])) {
		    		String shorter = url.substring(DEFAULT_PREFIX[i].length(), url.length());
		    		
		    		// it still might have host and port details which have to be removed
		    		if (allowsHostAndPort()) {
		    		    if (shorter.startsWith(getHost())) {
                            shorter = shorter.substring(getHost().length(), shorter.length());
                            if (shorter.startsWith(":")) {
                                shorter = shorter.substring(1, shorter.length());
                                if (shorter.startsWith(getPort())) {
                                    shorter = shorter.substring(getPort().length(), shorter.length());
                                    if (shorter.startsWith("/")) {
                                        shorter = shorter.substring(1, shorter.length());
                                    } else {
				                        shorter = url;
                                    }
                                } else {
			                        shorter = url;
                                }
                            } else {
			                    shorter = url;
                            }
                        } else {
			                shorter = url;
                        }
		    		}
		    		
		            return shorter;
		        }
				return url;
		    }
		}
		return url;
	}
	public JdbcUrl makeCopy() {
		return new JdbcUrl(getURLPrefix(), getDriver(), getHost(), getPort());
	}
	/**
	 * Positions 1 and 2 are the only drivers whose URLs carry host and port.
	 */
	public boolean allowsHostAndPort() {
		return getDriver().equals(DEFAULT_DRIVERS[1])
		    || getDriver().equals(DEFAULT_DRIVERS[2]);
	}
	public static boolean allowsHostAndPort(String driver) {
		return driver.equals(DEFAULT_DRIVERS[1])
		    || driver.equals(DEFAULT_DRIVERS[2]);
	}

	// -- constructor helpers
	public String getDriver() {
		// A set feed overrides the stored driver field for every lookup in this class.
		if (feed != null) {
			return feed.getSourceDriver();
		}
		return driver;
	}
	public String getDriverClassName() {
		return ConnectionSettings.getDriverClass();
	}
	public String getHost() {
		this.host = ConnectionSettings.getHost();
		return host;
	}

	public String getPort() {
		this.port = ConnectionSettings.getPort();
		return port;
	}
	public String getAttributes() {
		this.attributes = ConnectionSettings.getAttributes();
		return attributes;
	}
	public void setFeed(DriverFeed feed) {
		this.feed = feed;
	}
	// -- understanding URLs
	public String getBaseURL() {
		for (int i = 0; i < DEFAULT_DRIVERS.length; i++) {
			if (DEFAULT_DRIVERS[i].equals(getDriver())) {
				if (allowsHostAndPort()) {
					return new StringBuffer()
						.append(DEFAULT_PREFIX[i])
						.append(getHost())
						.append(":")
						.append(getPort())
						.append(DEFAULT_SUFFIX[i])
						.toString();
	        	} else {
	        		return DEFAULT_PREFIX[i];
		    	}
	    	}
		}
		return urlPrefix;
	}
	// -- logic
	public String getDatabaseName(String databaseName) {
		// Strips the base URL from the completed URL, then cuts at the first ';', or else the
		// first '&'. Example: with the default driver, "mydb;create=true" completes to
		// "jdbc:cloudscape:mydb;create=true" and yields "mydb".
		String complete = getCompleteURL(databaseName);
		String initialPart = getBaseURL();
		
		int dbnPos = initialPart.length();
		int completePos = complete.length();
		
		if (dbnPos == -1)
			return "";
		if (completePos == -1)
			return "";
		
		String result;
		// When the base is at least as long as the complete URL, nothing is stripped.
		if (dbnPos >= completePos) {
			result = complete;
		} else {
			result = complete.substring(initialPart.length(), complete.length());
		}
		
		int pos = result.indexOf(';');
		if (pos == -1) {
			pos = result.indexOf('&');
			if (pos == -1) {
				pos = result.length();
			}
		}
		
		if (pos > 0) {
			return result.substring(0, pos);
		} else
			return "";
	}
	// -- construction
	public JdbcUrl(boolean preliminary) {
		// Driver, host and port come from the SysVisual.* system properties, with defaults for any
		// that are missing. Drivers without host and port get empty strings.
		if (preliminary) {
			driver = System.getProperty("SysVisual.driver");
			if (driver == null) { // if unspecified, use the default driver
				driver = DEFAULT_DRIVERS[DEFAULT_DEFAULT];
			}
			if (driver.equals(DEFAULT_DRIVERS[1])
			 || driver.equals(DEFAULT_DRIVERS[2])) {
				host = System.getProperty("SysVisual.host");
				if (host == null) {
					host = DEFAULT_HOST;
				}
				port = System.getProperty("SysVisual.port");
				if (port == null) {
					port = DEFAULT_PORT;
				}
			} else {
				host = "";
				port = "";
			}
		}
	}
	public JdbcUrl(String prefix, String driver, String host, String port) {
		urlPrefix = prefix;
		this.driver = driver;
		this.host = host;
		this.port = port;
	}
	public JdbcUrl() {
	}
	public JdbcUrl(String value) {
		for (int i = 0; i < DEFAULT_PREFIX.length; i++) {
			if (value.startsWith(DEFAULT_PREFIX[i])) {
				driver = DEFAULT_DRIVERS[i];
				
				if (allowsHostAndPort()) {
					String rest = value.substring(DEFAULT_PREFIX[i].length(), value.length());
					host = rest.substring(0, rest.indexOf(':'));
					
					int len = rest.indexOf(END_CHAR[i]);
					if (len == -1) len = rest.length();
					
					port = rest.substring(host.length()+1, len);
					
				}
			}
		}
	}
}
