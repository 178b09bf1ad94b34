/*
 * Stand-in for the original database engine's COM.telvarel.info.ProductVersionHolder: the product
 * name and version of the running engine, which is Derby. It hands on to Derby's
 * org.apache.derby.shared.common.info.ProductVersionHolder, which reads them from the info
 * properties inside Derby's jars.
 */
package COM.telvarel.info;

import java.util.Enumeration;
import java.util.Properties;

public final class ProductVersionHolder {

	private static final String MAINT_KEY = org.apache.derby.shared.common.info.PropertyNames.PRODUCT_MAINT_VERSION;
	private static final int MAINT_ENCODING = org.apache.derby.shared.common.info.PropertyNames.MAINT_ENCODING;

	private final org.apache.derby.shared.common.info.ProductVersionHolder derbyVersion;

	private ProductVersionHolder(org.apache.derby.shared.common.info.ProductVersionHolder derbyVersion) {
		this.derbyVersion = derbyVersion;
	}

	private static ProductVersionHolder wrap(org.apache.derby.shared.common.info.ProductVersionHolder derbyVersion) {
		return (derbyVersion == null) ? null : new ProductVersionHolder(derbyVersion);
	}

	/**
	 * The version of the product family genus (ProductGenusNames) found in the running
	 * environment, or null when that family is not there.
	 */
	public static ProductVersionHolder getProductVersionHolderFromMyEnv(String genus) {
		return wrap(org.apache.derby.shared.common.info.ProductVersionHolder.getProductVersionHolderFromMyEnv(genus));
	}

	/**
	 * The version described by product info properties, whose keys start with "cloudscape."
	 * where Derby's start with "derby."; null when they describe no version.
	 */
	public static ProductVersionHolder getProductVersionHolder(Properties productInfo) {
		Properties derbyInfo = new Properties();
		for (Enumeration e = productInfo.propertyNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			String derbyKey = key.startsWith("cloudscape.") ? "derby." + key.substring("cloudscape.".length()) : key;
			derbyInfo.setProperty(derbyKey, productInfo.getProperty(key));
		}
		// Derby keeps the third and fourth numbers in one: third * MAINT_ENCODING + fourth.
		try {
			int maint = Integer.parseInt(derbyInfo.getProperty(MAINT_KEY));
			if (maint >= 0 && maint < MAINT_ENCODING)
				derbyInfo.setProperty(MAINT_KEY, String.valueOf(maint * MAINT_ENCODING));
		} catch (NumberFormatException e) {
		}
		ProductVersionHolder holder = wrap(org.apache.derby.shared.common.info.ProductVersionHolder.getProductVersionHolder(derbyInfo));
		return (holder == null || holder.getMajorVersion() < 0) ? null : holder;
	}

	public String getProductName() {
		return derbyVersion.getProductName();
	}

	public int getMajorVersion() {
		return derbyVersion.getMajorVersion();
	}

	public int getMinorVersion() {
		return derbyVersion.getMinorVersion();
	}

	/** The third number of the version (Derby's fix pack number, 1 in 10.16.1.1). */
	public int getMaintVersion() {
		return derbyVersion.getFixPackVersion();
	}

	/** The full version followed by the build number. */
	public String getVersionBuildString() {
		return derbyVersion.getVersionBuildString(true);
	}

	public String toString() {
		return derbyVersion.toString();
	}
}
