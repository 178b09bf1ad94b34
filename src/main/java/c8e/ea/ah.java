/*
 * Keeps the tool's user settings in a properties file in the working directory. The file is read
 * once into the shared cachedProperties, and saveProperties rewrites it in full after each change.
 * For some keys, a getter that finds the key missing writes a default into the cache and the file.
 * Recently opened names are kept under one key as a '^'-terminated list, newest first, capped at
 * five. The class also derives help and install paths from the class path, holds a user name and
 * password in memory, and caches product version data.
 */
package c8e.ea;

import app.support.JdbcUrl;

import COM.telvarel.info.ProductGenusNames;
import COM.telvarel.info.ProductVersionHolder;

import c8e.e.aq;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class ah {

	static final String PROPERTIES_FILE = "SysVisual.properties";
	static final String LOG_FILE = "SysVisual.LOG";
	static final String START_NAMES_KEY = "SysVisual.startNames";

	static final String URL_PREFIX_KEY = "SysVisual.urlPrefix";
	
	static final String HOST_KEY = "SysVisual.host";
	static final String PORT_KEY = "SysVisual.port";
	static final String ATTRIBUTES_KEY = "SysVisual.attributes";
	static final String DRIVER_KEY = "SysVisual.driver";
	static final String QUERY_HISTORY_LIMIT_KEY = "SysVisual.queryHistoryLimit";
	static final String AUTO_SAVE_KEY = "SysVisual.autoSave";
	static final String CASE_INSENSITIVE_DDL_KEY = "SysVisual.caseInsensitiveDDL";
	static final String DRIVES_KEY = "SysVisual.drives";

	static final String HELP_LOCATION_KEY = "SysVisual.helpLocation";
	static final String BROWSER_PATH_KEY = "SysVisual.browserPath";
	static final String SOURCE_URL_KEY = "SysVisual.sourceUrl";
	static final String SOURCE_DRIVER_KEY = "SysVisual.sourceDriver";
	static final String SOURCE_PUBLISHER_DB_KEY = "SysVisual.sourcePublisherDB";
	static final String NAME_SEPARATOR = "|";
	/**
	 * The delimiter follows every name, including the last, so 'a^b^' holds two names;
	 * restoreState relies on that trailing delimiter to find the final name.
	 */
	static final String NAME_DELIMITER = "^";
	static final char NAME_DELIMITER_CHAR = '^';

	/**
	 * Null until the first getCurrentProperties call; after that, every getter and saver reads and
	 * changes this one object.
	 */
	static Properties cachedProperties;

	static final String DEFAULT_QUERY_HISTORY_LIMIT = "100";
	static final String DEFAULT_URL_PREFIX = JdbcUrl.URL_PREFIX_CL;
	static final String WEBLOGIC_URL_PREFIX = JdbcUrl.URL_PREFIX_WEBLOGIC;
	static final String DEFAULT_AUTO_SAVE = "true";
	static final String DEFAULT_CASE_INSENSITIVE_DDL = "true";
	static final String EMPTY_VALUE = "";

	/**
	 * Mode values for getDocHome: MODE_INDEX selects index.html, and any other value selects the
	 * online-help page.
	 */
	static final int MODE_INDEX = 1;
	static final int MODE_ONLINE_HELP = 2;

	/**
	 * Kept only in memory; no method here writes the user name or password to the properties file.
	 */
	static String userName = EMPTY_VALUE;
	static String password = EMPTY_VALUE;

	/**
	 * Filled lazily by getProductVersion and getDbmsPVH and then reused for the rest of the
	 * process.
	 */
	static ProductVersionHolder toolsVersion;
	static ProductVersionHolder dbmsVersion;
	
	public static String logFileName () {
		return LOG_FILE;
	}

	public static String getPropertiesFile () {
		return PROPERTIES_FILE;
	}
    //update properties file to the latest and greatest 		
	public static void saveOpenName(String fName) {
		// Moves fName to the front of the recent list. Example: the stored 'a^b^c^d^e^' plus a new
		// 'f' gives [f,a,b,c,d,e], and the last entry is dropped to leave five; saving 'C' instead
		// removes 'c' and gives [C,a,b,d,e].
		Vector names = openNamesExcluding (fName);
		names.insertElementAt (fName, 0);
		final int numStartNames = 5;
		// Only one element is dropped, so the list stays at five only while the stored list never
		// held more than five.
		if (names.size() > numStartNames)
			names.removeElementAt (names.size() - 1);
		setPropertyValue(START_NAMES_KEY, joinNames(names));
	}

	public static void removeOpenName(String fName) {
		// Rewrites the stored list without fName, matching it regardless of case.
		setPropertyValue(START_NAMES_KEY, joinNames(openNamesExcluding (fName)));
	}

	/**
	 * Builds a fresh list from the file text through restoreState and removes entries equal to
	 * fName regardless of case; fName must not be null.
	 */
	static Vector openNamesExcluding (String fName ) {
		Vector names = restoreState();
		for (Enumeration nms = names.elements(); nms.hasMoreElements(); ) {
			String nm = (String) nms.nextElement();
			if (nm.toUpperCase().equals(fName.toUpperCase()))
				names.removeElement(nm);
		}
		return names;
	}

	public static void saveUserNamePassword(String uName,String pswd) {
		userName = uName;
		password = pswd;
	}

	public static String getUserName() {
		return userName;
	}

	public static String getPassword() {
		return password;
	}

	private static String lastPath;

	/**
	 * On the first call, the path falls back from a system-home system property to user.dir and is
	 * then made canonical; if that fails, the non-canonical path is kept.
	 */
	public static String getLastPath() {
		if (lastPath == null) {
			setLastPath (System.getProperty("cloudscape.system.home"));
			if (lastPath == null)
				setLastPath (System.getProperty("user.dir"));
			try {
				setLastPath ((new File(lastPath)).getCanonicalPath());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return lastPath;

	}

	public static void setLastPath(String path) {
		lastPath = path;
	}

	/**
	 * Properties.put rejects null, so every argument must be non-null; the whole cache, not just
	 * these keys, is written back to the file.
	 */
	public static void saveConnection(String url, String host, String port,
									  String attributes, String driver) {
		Properties p = getCurrentProperties();
		p.put(URL_PREFIX_KEY, url);
		p.put(HOST_KEY, host);
		p.put(PORT_KEY, port);
		p.put(ATTRIBUTES_KEY, attributes);
		p.put(DRIVER_KEY, driver);
		saveProperties(p);
	}

	public static void saveDriver(String driver) {
		Properties p = getCurrentProperties();
		p.put(DRIVER_KEY, driver);
		saveProperties(p);
	}

	public static void saveUrlPrefix(String urlPrefix) {
		Properties p = getCurrentProperties();
		p.put(URL_PREFIX_KEY, urlPrefix);
		saveProperties(p);
	}

	public static void saveAttributes(String attributes) {
		Properties p = getCurrentProperties();
		p.put(ATTRIBUTES_KEY, attributes);
		saveProperties(p);
	}

	public static void savePreferences(boolean autoSave) {
		Properties p = getCurrentProperties();
		// Stored as the text 'true' or 'false', which getAutoSave reads back.
		p.put(AUTO_SAVE_KEY, new Boolean(autoSave).toString());
		saveProperties(p);

	}
	
	public static void saveBrowserPath(String cp) {
		Properties p = getCurrentProperties();
		p.put(BROWSER_PATH_KEY, cp);
		saveProperties(p);
	}
	
	public static void saveDDLCaseInsensitivity(boolean isCi) {
		Properties p = getCurrentProperties();
		p.put(CASE_INSENSITIVE_DDL_KEY, new Boolean(isCi).toString());
		saveProperties(p);
	}
	
	
	/**
	 * Overwrites the file in the current directory with everything in props. Failures are only
	 * printed, so the cache keeps the change while the file keeps its old contents.
	 */
	static void saveProperties(Properties props) {
		try {
			FileOutputStream out = new FileOutputStream(getPropertiesFile());
			props.save(out, "SysVisual Properties");
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Unlike the save* methods, this method stores the empty string for a null value and does
	 * nothing for a null key.
	 */
	static void setPropertyValue(String key, String value) {
		if (key == null) return;
		if (value == null) value = EMPTY_VALUE;
		Properties props = getCurrentProperties();
		if (props == null) return;
		props.put(key, value);
		saveProperties(props);
	}



	/**
	 * Example: [x, y] becomes 'x^y^'; an empty or null Vector gives ''.
	 */
	static String joinNames(Vector names) {
		StringBuffer sb = new StringBuffer();
		if (names == null) return EMPTY_VALUE;

		for (Enumeration enumer = names.elements(); enumer.hasMoreElements();) {
			sb.append((String) enumer.nextElement());
			sb.append(NAME_DELIMITER_CHAR);
		}
		return sb.toString();
	}

	/**
	 * A missing file leaves an empty cache. A read error is printed and whatever was loaded stays
	 * cached, because nothing here resets cachedProperties to force a reread.
	 */
	public static Properties getCurrentProperties() {
		if (cachedProperties == null) {
			cachedProperties = new Properties();

			File propsFile = new File(getPropertiesFile());
			try {
				if (propsFile.exists()){
				   FileInputStream fis = new FileInputStream(propsFile);
				   cachedProperties.load(fis);
				   fis.close();               
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} //cache properties
		return cachedProperties;
	}

	/**
	 * When no prefix is stored, initUrlPrefix writes DEFAULT_URL_PREFIX to the cache and the file
	 * and returns it, so the result is never null.
	 */
	public static String getURLPrefix() {
		String prefix =	(String) (getCurrentProperties().getProperty(URL_PREFIX_KEY));
		if (prefix == null) return initUrlPrefix();
		return prefix;
	}

	public static String getDriverFromFile() {
		String driver =	(String) (getCurrentProperties().getProperty(DRIVER_KEY));
		if (driver == null) return EMPTY_VALUE;
		return driver;
	}

	/**
	 * Returns the value read back from the cache after saving, which equals urlPrefix.
	 */
	public static String setURLPrefix(String urlPrefix) {
		Properties props = getCurrentProperties();
		props.put(URL_PREFIX_KEY, urlPrefix);
		saveProperties(props);
		return (String) (getCurrentProperties().getProperty(URL_PREFIX_KEY));
	}

	/**
	 * Only the URL_PREFIX_WEBLOGIC prefix gets a host and port appended, e.g. prefix + '//' + host
	 * + ':7001/' when no port is stored; other prefixes are returned unchanged.
	 */
	public static String getFullURLPrefix() {
        String prefix = getURLPrefix();
		if (prefix.equals(JdbcUrl.URL_PREFIX_WEBLOGIC))
			return prefix + "//" + getHost() + ":" + getPort() + "/";
        else
			return prefix;
	}

	/**
	 * Two known prefixes map to fixed driver classes from JdbcUrl; any other prefix uses the
	 * driver saved under DRIVER_KEY, or '' if none is saved.
	 */
	public static String getDriverClass() {
		String driver = getURLPrefix();
		if (driver.equals(JdbcUrl.URL_PREFIX_CL))
			return JdbcUrl.DRIVER_CL;
		else if (driver.equals(JdbcUrl.URL_PREFIX_WEBLOGIC))
			return JdbcUrl.DRIVER_CL_WEBLOGIC;
		else
			return getDriverFromFile();
	}
	
	public static String getAlternateDriverClass() {
		// This side effect saves the prefix, so later getURLPrefix, getHost and getPort calls
		// follow this switch.
		setURLPrefix (WEBLOGIC_URL_PREFIX);
		return JdbcUrl.DRIVER_CL_WEBLOGIC;
	}

	public static String getSysVisualProductName() {
		return "Cloudview";
	}

	public static String getProductName() {
		return "Cloudscape";
	}


	/**
	 * A stored host always wins; otherwise the default depends on the current URL prefix.
	 */
	public static String getHost() {
		String h =	(String) (getCurrentProperties().getProperty(HOST_KEY));
		if (h != null) return h;
		return 	getURLPrefix().equals(JdbcUrl.URL_PREFIX_WEBLOGIC) 
                ? JdbcUrl.LOCALHOST : EMPTY_VALUE;
	}

	/**
	 * A stored port always wins; otherwise it is 7001 for the URL_PREFIX_WEBLOGIC prefix and ''
	 * for any other.
	 */
	public static String getPort() {
		String p =	(String) (getCurrentProperties().getProperty(PORT_KEY));
		if (p != null) return p;
		return 	getURLPrefix().equals(JdbcUrl.URL_PREFIX_WEBLOGIC) ? "7001" : EMPTY_VALUE;
	}

	public static String getDrives() {
		// Returns null when the key is unset; no default is written.
		return	(String) (getCurrentProperties().getProperty(DRIVES_KEY));
	}

	/**
	 * Never returns null: an unset key gives ''.
	 */
	public static String getLastSourceDatabaseUrl() {
		Properties props = getCurrentProperties();
		String url = EMPTY_VALUE;
		if (props != null) {
			url =  (String) (props.getProperty(SOURCE_URL_KEY));
			if (url == null) url = EMPTY_VALUE;
		}

		return url;
	}

	public static String getLastSourceDatabaseDrv() {
		Properties props = getCurrentProperties();
		String url = EMPTY_VALUE;
		if (props != null) {
			url =  (String) (props.getProperty(SOURCE_DRIVER_KEY));
			if (url == null) url = EMPTY_VALUE;
		}
		
		return url;
	}

	public static String getHelpLocationProp() {
		return (String) (getCurrentProperties().getProperty(HELP_LOCATION_KEY));
	}

	public static String getBrowserPath() {
		return (String) (getCurrentProperties().getProperty(BROWSER_PATH_KEY));
	}

	public static String getAttributes() {
		String attributes = (String) (getCurrentProperties().getProperty(ATTRIBUTES_KEY));
		if (attributes == null) return EMPTY_VALUE;
		return attributes;
	}

	/**
	 * Returned as text; on first use, '100' is written into the file.
	 */
	public static String getQueryHistoryLimit() {
		String qhl = (String) getCurrentProperties().getProperty(QUERY_HISTORY_LIMIT_KEY);
		if (qhl == null) return initQueryHistoryLimit();
		return qhl;
	}

	public static boolean getAutoSave() {
		// new Boolean(s) is true only for 'true' in any letter case, so any other stored text
		// reads as false.
		String autoSave = (String) getCurrentProperties().getProperty(AUTO_SAVE_KEY);
		if (autoSave == null) autoSave = initAutoSave();
		return new Boolean(autoSave).booleanValue();

	}

	public static boolean getDDLCaseInsensitivity() {
		String ciddl = (String) getCurrentProperties().
            getProperty(CASE_INSENSITIVE_DDL_KEY);
        
		if (ciddl == null) ciddl = initCaseInsensitiveDdl();
		return new Boolean(ciddl).booleanValue();

	}

	/**
	 * Each init* method stores its default in the cache, writes the whole file and returns the
	 * value read back, so the default is written only the first time the key is missing.
	 */
	static String initQueryHistoryLimit() {
		Properties props = getCurrentProperties();
		props.put(QUERY_HISTORY_LIMIT_KEY, DEFAULT_QUERY_HISTORY_LIMIT);
		saveProperties(props);
		return (String) getCurrentProperties().getProperty(QUERY_HISTORY_LIMIT_KEY);
	}

	static String initAutoSave() {
		Properties props = getCurrentProperties();
		props.put(AUTO_SAVE_KEY, DEFAULT_AUTO_SAVE);
		saveProperties(props);
		return  (String) getCurrentProperties().getProperty(AUTO_SAVE_KEY);
	}
	
	static String initBrowserPath() {
		Properties props = getCurrentProperties();
		props.put(BROWSER_PATH_KEY, EMPTY_VALUE);
		saveProperties(props);
		return  (String) getCurrentProperties().getProperty(BROWSER_PATH_KEY);
	}
	
	static String initCaseInsensitiveDdl() {
		Properties props = getCurrentProperties();
		props.put(CASE_INSENSITIVE_DDL_KEY, DEFAULT_CASE_INSENSITIVE_DDL);
		saveProperties(props);
		return  (String) getCurrentProperties().getProperty(CASE_INSENSITIVE_DDL_KEY);
	}
	
	static String initUrlPrefix() {
		Properties props = getCurrentProperties();
		props.put(URL_PREFIX_KEY, DEFAULT_URL_PREFIX);
		saveProperties(props);
		return  (String) getCurrentProperties().getProperty(URL_PREFIX_KEY);
	}

	public static Vector restoreState() {
		// Returns a new Vector on each call, so callers may change it without touching the cache.
		Vector names = new Vector();
		Properties props = getCurrentProperties();

		//catch properties noexistence or non-initialization
		if (props.size() > 0) {
			String allNames =	(String) (props.getProperty(START_NAMES_KEY));
			if (allNames != null && allNames.length() > 0) {
				int prevInd = 0;
				int nxtInd = allNames.indexOf(NAME_DELIMITER);
				while (nxtInd != -1) {
					names.addElement(allNames.substring(prevInd, nxtInd));
					prevInd = nxtInd + 1;
					nxtInd = allNames.indexOf(NAME_DELIMITER, prevInd);
				}
			}
		}
		return names;
	}

	public static String getCodePath() {
		String cp = System.getProperty("java.class.path");
		int lastSepInd = cp.indexOf("icebrowserbean.jar") - 1;

		// indexOf returns -1 when the jar is absent, so subtracting one gives -2.
		if (lastSepInd == -2) {
			return null;
		}

		int firstSepInd = cp.lastIndexOf(";", lastSepInd) + 1;
		String path = cp.substring(firstSepInd, lastSepInd);
		
		firstSepInd = path.indexOf("tools");
		path = path.substring(0, firstSepInd);
		path += "userdocs" + "\\";
		return path;
	}

	public static String getSysVisualPath() {
		String cp = System.getProperty("java.class.path");
		// -2 means tools.jar is not on the class path; -1 means it is at index 0 with no directory
		// part. Example: 'a.jar:/opt/x/tools.jar' takes the text between the ':' and the '/'
		// before the jar, which is '/opt/x'.
		int lastSepInd = cp.indexOf("tools.jar") - 1;
		if (lastSepInd == -2) {
			return null;
		}
		if (lastSepInd == -1) {
			return System.getProperty("user.dir");
		}
		int firstSepInd = cp.lastIndexOf(System.getProperty("path.separator"), lastSepInd) + 1;
		String path = cp.substring(firstSepInd, lastSepInd);
		return (new File(path)).getAbsolutePath(); 
	}

	/**
	 * Both modes resolve a relative page against getHelpLocation; the non-index page lies under a
	 * folder whose name comes from the localized CV_Doc message.
	 */
	public static URL getDocHome(int mode) {
		String path = "";
		String separator = "/";
		if (mode == MODE_INDEX) {
            path += "index.html";

		}
		else {
            path += aq.getTextMessage("CV_Doc") + separator +
                "onlinehelp" + separator + "olhfrm.htm";
		}
		return getHelpURL(path);
	}

	/**
	 * Builds a file URL from the help directory plus the relative path; a malformed URL prints a
	 * message and returns null.
	 */
	public static URL getHelpURL(String path) {
		String helpLocation = getHelpLocation();
  		try {
			return (new URL("file", null, helpLocation + path));
		} catch (MalformedURLException e) {
			System.out.print("MalformedURLException");
			return null;
		}
	}

	public static URL getOnlineHelpURL(String path) {
		String separator = "/";
		return getHelpURL(aq.getTextMessage("CV_Doc") +
                              separator + "onlinehelp" + separator + path);
	}

	/**
	 * A configured location gets File.separator appended so that its last segment survives the
	 * trim, while a derived path loses its last segment. Example: a help property of 'C:\docs'
	 * becomes 'C:/docs/', while a derived '/opt/x' becomes '/opt/'.
	 */
	public static String getHelpLocation () {

		String sep = "/";
		String codePath = getHelpLocationProp();
		if (codePath != null) codePath += File.separator;
		else {
			codePath = getSysVisualPath();
			if (codePath == null) codePath = getCodePath();
			if (codePath == null) return null;
		}
		codePath = codePath.replace('\\', '/');
		int tmp = codePath.lastIndexOf(sep, codePath.length() - 1);
		// Null means the path has no '/' after backslashes are converted.
		if (tmp < 0) return null;		
		codePath = codePath.substring(0, tmp + 1);
		return codePath;
	}

	/**
	 * Formats the cached tools version as major.minor.maint, e.g. '3.5.1'.
	 */
	public static String getProductVersion() {
        if (toolsVersion == null) {
        	toolsVersion = ProductVersionHolder.getProductVersionHolderFromMyEnv(ProductGenusNames.TOOLS);
        }        		
        return "" + toolsVersion.getMajorVersion() + "." 
                + toolsVersion.getMinorVersion() + "." 
                + toolsVersion.getMaintVersion();
	}	

	public static ProductVersionHolder getDbmsPVH() {
		if (dbmsVersion == null) {
			dbmsVersion = ProductVersionHolder.getProductVersionHolderFromMyEnv(ProductGenusNames.DBMS);
		}
		return dbmsVersion;
	}
		
	/**
	 * With no DBMS version data this returns true; otherwise it returns true only when the product
	 * name does not contain the text tested below, ignoring case.
	 */
	public static boolean hasSynchronization () {
		getDbmsPVH();
		if (dbmsVersion == null)
			return true;
		else
		    return (dbmsVersion.getProductName().toUpperCase().
                    indexOf("CLOUDSCAPE") == -1);
	}
		
	public static String getStartNames() {
		// Returns the raw '^'-delimited text, or '' when the key is unset.
		return (String) (getCurrentProperties().getProperty(START_NAMES_KEY, ""));
	}

	/**
	 * The source and publisher getters below return null when a key is unset, unlike
	 * getLastSourceDatabaseUrl and getLastSourceDatabaseDrv, which substitute ''.
	 */
	public static void savePublisherDB(String publisherDB) {
		Properties p = getCurrentProperties();
		p.put(SOURCE_PUBLISHER_DB_KEY, publisherDB);
		saveProperties(p);
	}


	public static String getPublisherDB() {
		return (String) (getCurrentProperties().getProperty(SOURCE_PUBLISHER_DB_KEY));
	}


	public static void saveSourceUrl(String sourceUrl) {
		Properties p = getCurrentProperties();
		p.put(SOURCE_URL_KEY, sourceUrl);
		saveProperties(p);
	}

	public static String getSourceUrl() {
		return (String) (getCurrentProperties().getProperty(SOURCE_URL_KEY));
	}

	public static void saveSourceDriver(String driver) {
		Properties p = getCurrentProperties();
		p.put(SOURCE_DRIVER_KEY, driver);
		saveProperties(p);
	}

	public static String getSourceDriver() {
		return (String) (getCurrentProperties().getProperty(SOURCE_DRIVER_KEY));
	}


}
