package cloudscape.importexport.format;

import c8e.ui.ApplicationUI;

import java.io.FileOutputStream;
import java.util.Properties;

/**
 * The PropertyFileControl saves import/export properties, such as the field and record separators, to the control file.
 */

public class PropertyFileControl extends ControlFileProperties
{
	/**
	  * saveCurrentProperties(Properties)
	  *
	  * Save current properties in the control file
	  *
	  * @exception Exception On errors.
	  */
	public void saveCurrentProperties (Properties propertySet) throws Exception
	{
		// FileOutputStream truncates the control file, so the property set passed in replaces all
		// of its previous content.
		FileOutputStream fos = new FileOutputStream(controlFileName);
		// Properties.save, unlike store, does not report write errors. The header text is written
		// into the file as a comment line.
		propertySet.save(fos, "Import/Export " +
			"Properties");
		fos.close();
	}

	/**
	  * saveProperty(String, String)
	  *
	  * Save this name/value pair as a property
	  *
	  * @param propertyName The name of the property
	  * @param propertyValue The value of the property
	  *
	  * @exception Exception On errors.
	  */
	public void saveProperty (String propertyName, String propertyValue) throws Exception
	{
		// Set the desired property to the desired value and 
		// re-save the property file
		Properties propertySet = getCurrentProperties();
		// Replaces any earlier value under the same name. The whole set is then written back, so
		// each call rewrites the entire file.
		propertySet.put(propertyName, propertyValue);
		saveCurrentProperties(propertySet);
	}

	/**
	  * saveFieldSeparator(String)
	  *
	  * Save field separator to control file.  If user passes no separator default will be used in its place.
	  *
	  *	@param separator User desired field separator
	  *
	  * @exception Exception On errors.
	  */
	public void saveFieldSeparator (String separator) throws Exception
	{
    // choose default field separator if no separator chosen
    if (separator == null || separator.equals(""))
      separator = ",";
    
		// Only null and the empty string fall back to the comma. A single space or tab is kept as
		// given.
		saveProperty("FieldSeparator", separator);
	}

	/**
	  * saveRecordSeparator(String)
	  *
	  * Save record separator to control file.  If user passes no separator default will be used in its place.
	  *
	  *	@param separator User desired record separator
	  *
	  * @exception Exception On errors.
	  */
	public void saveRecordSeparator (String separator) throws Exception
	{
    // choose default record separator if no record separator
    if (separator == null || separator.equals(""))
      separator = FormatSettings.DEFAULT_LINE_SEPARATOR;
    
		// Same rule as for the field separator, with FormatSettings.DEFAULT_LINE_SEPARATOR as the
		// fallback.
		saveProperty("RecordSeparator", separator);
	}
	
	/**
	  * PropertyFileControl(String) 
	  *
	  * Constructor
	  *
	  * @param	dataFormat	Passed on to the superclass
	  */	
	public PropertyFileControl (String dataFormat) throws Exception 
	{
		super(dataFormat);
	}
	
	/**
	  * PropertyFileControl(String, ApplicationUI) 
	  *
	  * Constructor
	  *
	  * @param	dataFormat	Passed on to the superclass
	  * @param	appUI		The ApplicationUI object
	  */	
	public PropertyFileControl (String dataFormat, ApplicationUI appUI) throws Exception 
	{
		super(dataFormat, appUI);
	}
}
