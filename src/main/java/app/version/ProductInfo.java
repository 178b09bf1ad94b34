package app.version;

import COM.telvarel.info.ProductVersionHolder;
import COM.telvarel.info.PropertyNames;
import app.messages.TextMessages;

import java.io.OutputStream;
import java.util.Properties;

/**
	ProductInfo
	<p>
	Version and product information, kept as properties.
 */
public class ProductInfo extends Properties {

	/**
	 * Returned by the version number getters when the property is missing or not a whole number;
	 * callers compare against -1 directly.
	 */
	public final static int INVALID_VERSION = -1;

	// delivered properties
	protected String major = PropertyNames.PRODUCT_INFO_UNAVAILABLE;
	protected String minor = PropertyNames.PRODUCT_INFO_UNAVAILABLE;
	protected String maint = PropertyNames.PRODUCT_INFO_UNAVAILABLE;
	protected String build = PropertyNames.PRODUCT_INFO_UNAVAILABLE;
	protected String vendor = PropertyNames.PRODUCT_INFO_UNAVAILABLE;
	protected String internalProduct = PropertyNames.PRODUCT_INFO_UNAVAILABLE;
	protected String externalProduct = PropertyNames.PRODUCT_INFO_UNAVAILABLE;
	protected String zipNameString = PropertyNames.PRODUCT_INFO_UNAVAILABLE;

	// whether it's a BETA drop
	protected boolean isBeta = false;

	// a runtime only property---where it was found
	protected String location = PropertyNames.PRODUCT_INFO_UNAVAILABLE;

	/**
	  * @return	Version build string built for informational purposes
	 */
	public String getVersionBuildInfo() {
		// A null holder means the properties could not be turned into a version, so a localized
		// message is returned in place of a build string.
		ProductVersionHolder vh = ProductVersionHolder.getProductVersionHolder(this);
		if (vh == null) {
			return TextMessages.getTextMessage("SIF04.C");
		}
		else {
			return vh.getVersionBuildString();
		}
	}

	/**
	  * @return	Version string built for informational purposes
	 */
	public String getVersionNumberString() {
		// Only filled in when all three components parse; any -1 yields the not-available marker
		// instead of a partial "1.-1.0" style string.
		StringBuffer retval;

		// check each component for possible error return
		int majorVer = getMajorVersionNumber();
		// Each getter reparses its property, so a property changed between these calls and the
		// append below could give a mixed result.
		int minorVer = getMinorVersionNumber();
		int maintVer = getMaintenanceVersionNumber();

		// if any component is invalid ...
		if (majorVer == -1 || minorVer == -1 || maintVer == -1) {
			
			// return the not-available message
			return PropertyNames.PRODUCT_INFO_UNAVAILABLE;
		}
		else {
			
			// build version numbers from components
			retval = new StringBuffer().append(getMajorVersionNumber())
					.append(".").append(getMinorVersionNumber())
					.append(".").append(getMaintenanceVersionNumber());

			// and return it now
			return retval.toString();
		}
	}

	/**
	  * @return	The beta property string
	 */
	public String getBeta() {
		// No default here, so this returns null when the beta property was never set or loaded.
		return this.getProperty("cloudscape.version.beta");
	}

	/**
	  * @return	true if this is a beta product
	 */
	public boolean isBeta() {
		return isBeta;
	}

	/**
	  * @return	Is string describing this product---minimal form
	 */
	public String getInternalName() {
		return this.getProperty("cloudscape.product.internal.name",
							PropertyNames.PRODUCT_INFO_UNAVAILABLE);
	}

	/**
	  * @return	Is string describing this product---full description
	 */
	public String getExternalName() {
		return this.getProperty("cloudscape.product.external.name", 
							PropertyNames.PRODUCT_INFO_UNAVAILABLE);
	}

	/**
	  * @return Is string describing the jar or zip file we matched against
	 */
	public String whichZipFile() {
		return this.getProperty("cloudscape.this.file.name",
							PropertyNames.PRODUCT_INFO_UNAVAILABLE);
	}

	/**
	  * @return Is string describing where this was found
	 */
	public String getLocation() {
		return location;
	}

	/**
	  * @return	maintenance version number
	 */
	public int getMaintenanceVersionNumber() {
		
		int retval = INVALID_VERSION;
		// The default marker is not a number, so a missing property falls into the catch and
		// yields -1, the same as a malformed one.
		String which = this.getProperty("cloudscape.version.maint",
							PropertyNames.PRODUCT_INFO_UNAVAILABLE);
		try {         
			// Negative values other than -1 parse and are returned as they are, so only -1 signals
			// failure.
			retval = Integer.parseInt(which);
		}
		catch (NumberFormatException ne) {
			retval = INVALID_VERSION;
		}

		return retval;
	}

	/**
	 * @return	minor version number
	 */
	public int getMinorVersionNumber() {

		int retval = INVALID_VERSION;
		String which = this.getProperty("cloudscape.version.minor",
							PropertyNames.PRODUCT_INFO_UNAVAILABLE);
		try {         
			retval = Integer.parseInt(which);
		}
		catch (NumberFormatException ne) {
			retval = INVALID_VERSION;
		}

		return retval;
	}

	/**
	  * @return	major version number
	 */
	public int getMajorVersionNumber() {

		int retval = INVALID_VERSION;
		// A value such as "3.1" is not a whole number and gives -1 rather than 3.
		String which = this.getProperty("cloudscape.version.major",
							PropertyNames.PRODUCT_INFO_UNAVAILABLE);
		try {         
			retval = Integer.parseInt(which);
		}
		catch (NumberFormatException ne) {
			retval = INVALID_VERSION;
		}

		return retval;
	}

	/**
	  * @return	build number
	 */
	public int getBuildNumber() {

		int retval = INVALID_VERSION;
		// The build number is read from the property table, not from the build field set by
		// setBuild, which only reaches the table in save.
		String which = this.getProperty("cloudscape.build.number",
							PropertyNames.PRODUCT_INFO_UNAVAILABLE);
		try {         
			retval = Integer.parseInt(which);
		}
		catch (NumberFormatException ne) {
			retval = INVALID_VERSION;
		}

		return retval;
	}

	/**
	  * Note whether this is a "beta" version
	  *
	  * @param betaVer is TRUE if beta
	 */
	public void setBeta(boolean betaVer) {
		isBeta = betaVer;
	}
	/**
	  * Note where this is located, if found in some jar or zip file
	  *
	  * @param where is the name of where this is to be found
	 */
	public void setLocation(String where) {
		location = where;
	}
	/**
	  * Note which major version this is
	  *
	  * @param verString is the major version
	 */
	public void setMajor(String verString) {
		// The setters only change fields; getters read properties, so a new value is visible to
		// them only after save copies it into the table.
		major = verString;
	}
	/**
	  * Note which minor version this is
	  *
	  * @param verString is the minor version
	 */
	public void setMinor(String verString) {
		minor = verString;
	}
	/**
	  * Note which maintenance version this is
	  *
	  * @param verString is the maintenance version
	 */
	public void setMaint(String verString) {
		maint = verString;
	}
	/**
	  * Note which build number this is
	  *
	  * @param verString is the build number
	 */
	public void setBuild(String verString) {
		build = verString;
	}
	/**
	  * Set the fully-qualified product name.
	  *
	  * @param longProduct is the full name of this product
	 */
	public void setExternalProductName(String longProduct) {
		externalProduct = longProduct;
	}
	/**
	  * Set the product name as it stands at minimum.
	  *
	  * @param shortProduct is the base name of this product
	 */
	public void setInternalProductName(String shortProduct) {
		internalProduct = shortProduct;
	}
	/**
	  * Set the name of the zip file.
	  *
	  * @param zipName is the name of the zipfile which contains this product
	 */
	public void setZipNameString(String zipName) {
		zipNameString = zipName;
	}
	/**
	  * Set who produced this product
	  * @param v is the vendor
	 */
	public void setVendor(String v) {
		vendor = v;
	}
	/**
	  * Write ourselves out to the given stream
	 */
	public void save(OutputStream to, String ignoreheader) {

		// Every field is written into the property table before saving, overwriting any loaded
		// values; unset fields write the not-available marker.
		this.put("cloudscape.product.internal.name", internalProduct);
		this.put("cloudscape.product.external.name", externalProduct);
		this.put("cloudscape.this.file.name", zipNameString);
		this.put("cloudscape.version.major", major);
		this.put("cloudscape.version.minor", minor);
		this.put("cloudscape.version.maint", maint);
		this.put("cloudscape.build.number", build);
		this.put("cloudscape.product.vendor", vendor);
		// Stored as the text "true" or "false"; isBeta reads the field, while getBeta reads this
		// property.
		this.put("cloudscape.version.beta", "" + isBeta);

		// The header argument is passed on as the comment line Properties writes at the top of the
		// stream.
		super.save(to, ignoreheader);
	}
}
