package c8e.w;

import c8e.ae.DatabaseException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

/**
A class for verifying that a version level 3 license.properties file exists
and is valid.
<p>
*/
public abstract class b
{
	/**
	 * Loads the default license file and verifies it. Every failure surfaces as a
	 * DatabaseException that names the file path.
	 */
	public static void verifyLicense() throws DatabaseException
	{
		Properties lp = loadProperties();
		b.verifyLicense(lp,
				b.LicensePropertiesPath);
		return;
	}

	public static Properties loadProperties() throws DatabaseException
	{
		return loadProperties(b.LicensePropertiesPath);
	}

	/**
	 * Checks run in this order: the version, then the expiration and signature entries for EVAL
	 * licenses, then the checksum. The signature and local entries are removed from lp, so the
	 * caller's Properties is changed.
	 */
	public static void verifyLicense(Properties lp, String path)
		throws DatabaseException
	{
		String version = lp.getProperty("cloudscape.license.version");
		//a missing or different version is rejected

		if ((version == null) || !(version.equals("3")))
			throw DatabaseException.newException("XBM0F.M",
				 "3", version);

		String licType = lp.getProperty("cloudscape.license.type");
		
		if (licType.equals("EVAL"))
		{
			// Both expiration checks compare against this one instant, in milliseconds since the
			// epoch.
			Date myDate = new GregorianCalendar().getTime();
			long mytime = myDate.getTime();
			long lsig;
			long sig;
			String mymillis;
			String ereg;
			String ml;
			String val;
			int index;		
			//take the current time & verify with local expiration
			//time (_les)
			val = lp.getProperty("cloudscape.local.license.expiration.millis");
			if (val == null)
				throw DatabaseException.newException(
					"XBM0D.M", path);
			else
			{	ml = val; }

			lsig = Long.parseLong(ml);
			// The license fails at exactly the stored millisecond, not only after it.
			if (mytime >= lsig)
				throw DatabaseException.newException("XBM0A.M", path);

			// take the current time & verify with the master value
			// (lmv)
			val = lp.getProperty("cloudscape.license.master.value");

			if (val == null)
				throw DatabaseException.newException(
								"LicenseMasterDateExpired", path);
			else
				if (mytime >= (new Long(val)).longValue())
					throw DatabaseException.newException("XBM0A.M", path);
				//the local signature must decode to the local expiration time
				val = lp.getProperty("cloudscape.local.license.signature");
				// The local signature has the form decimal part, "O", hex part. Its decoded value
				// must equal the local expiration millis.
				index = val.indexOf("O");
				ereg = val.substring(0, index);
				mymillis = val.substring(index+1);
				sig = Long.parseLong(ereg) ^
						((Long.parseLong(mymillis, 16)) ^ 0x9a1b2c3d4e5f678L);
				
				if (lsig != sig)
					throw DatabaseException.newException(
						"XBM0D.M",
						path);
				else //the install date must not lie in the future
					if ((Long.parseLong(mymillis, 16) / 10) >
						(System.currentTimeMillis()))
					throw DatabaseException.newException(
								"LicenseBadInstallDate",path);

		}

		/* Now for the signature value */
		String signature = lp.getProperty("cloudscape.license.signature", null);

		if (signature == null)
			throw DatabaseException.newException("XBM0B.M", path);

		//the checksum covers the properties without the signature
		//and the local license entries
		lp.remove("cloudscape.license.signature");

		lp.remove("cloudscape.local.license.expiration.date");
		lp.remove("cloudscape.local.license.expiration.millis");
		lp.remove("cloudscape.local.license.signature");

		Enumeration list = lp.keys();
		Vector sortedProps = new Vector();
	
		// Keys are kept in ascending compareTo order so the checksum does not depend on the
		// hashtable's iteration order.
		for (; list.hasMoreElements(); )
		{
			String cur = (String) list.nextElement();
			insertItem(sortedProps, cur);
		}

		// Now build a string of the names and values
		// in sorted order
	
		String pnames = "";

		for (int i = 0; i < sortedProps.size(); i++)
		{
			String cur = (String) sortedProps.elementAt(i);
			String value = (String) lp.get(cur);
			// Names and values are joined with no separator.
			pnames = pnames + cur + value;
		}

		long len = pnames.length();
		long val = 0;
		long prevVal = 0;
		int offset = 0;

		for (int i = 0; i < len; i++)
		{
			 // The shift cycles through 0..30. For example, "ab" gives 10<<0 + 11<<1 = 32, which
			 // is hex "20".
			 offset %= 31;
			 char c = pnames.charAt(i);
			 // Characters with no numeric value give -1, which the mask turns into 65535.
			 int n = Character.getNumericValue(c);
			 val += (n & 0xffffL) << offset;
			 if (val < prevVal)
			 {
				System.out.println("Overflow has occurred.");
			 }
			 prevVal = val;
			 offset++;
		}	
		boolean ok = false;

		// The match is exact, so the stored signature must be lowercase hex without leading zeros.
		if (Long.toHexString(val).equals(signature))
			ok = true;

		if (!ok)
			throw DatabaseException.newException(
				"XBM0D.M",
				path);
	}

	/**
	 * Returns one "key=value" per entry in propertyNames order, unsorted. The file is reloaded on
	 * every call.
	 */
	public static String[] toStringArray()
	   throws DatabaseException
	{
		Properties lp = loadProperties(b.LicensePropertiesPath);
		Vector v = new Vector();
		
		for (Enumeration pnames = lp.propertyNames(); pnames.hasMoreElements();)
		{
			String key = (String)pnames.nextElement();
			String value = lp.getProperty(key);
			v.addElement(key + "=" + value);
		}
		String[] s = new String [v.size()];
		for(int i = 0; i < v.size(); i++)
			s[i] = (String)v.elementAt(i);

		return s;
	}
	    		
	public static Properties loadProperties(String path)
		 throws DatabaseException
	{
		try
		{
			/* the resource is loaded relative to this class, resolved by name */
			Class refClass = (b.cachedClass 
				!= null ? b.cachedClass : (b.cachedClass = 
					b.loadClassByName("c8e.w.b")));

			// The leading slash makes the path resolve from the classpath root, not from this
			// class's package.
			InputStream getIt = refClass.getResourceAsStream(path);

			// A missing resource yields null rather than an IOException, so it gets its own error.
			if (getIt == null)
				throw DatabaseException.newException("XBM09.M", path);

			BufferedInputStream getItBuffered = new BufferedInputStream(getIt);
			Properties prop = new Properties();
			prop.load(getItBuffered);
			getItBuffered.close();
			return prop;
		}	
		catch (IOException ioe)
			{
			  {
				throw DatabaseException.newException(
					 "XBM0E.M",
					path,
					ioe);
			  }
			}
	}

	/**
	 * Puts key before the first larger element. Equal keys land after the existing ones.
	 */
	public static void insertItem(Vector v, String key)
	{
		int size = v.size();
		String nextItem;

		for (int i = 0; i < size; i++)
		{
			nextItem = (String) v.elementAt(i);
			if (key.compareTo(nextItem) < 0)
			{
				v.insertElementAt(key, i);
				return;
			}
		}
		//the item is larger than any other item in the Vec, just add it

		v.addElement(key);
	}
	
	static Class loadClassByName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException ecnfe)
		{
			// The checked exception becomes an Error, so callers need not declare it.
			throw new NoClassDefFoundError(ecnfe.getMessage());
		}
	}

	/* ** Static fields */

	private	static	final	String	LicensePropertiesPath = "/COM/telvarel/info/license.properties";
	/**
	 * Set on first load without locking. Concurrent first calls may resolve the class twice.
	 */
	private static Class cachedClass;		
}
