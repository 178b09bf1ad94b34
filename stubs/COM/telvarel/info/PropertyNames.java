/*
 * Stand-in for the original database engine's COM.telvarel.info.PropertyNames: the marker shown
 * where product information is missing. Its text is Derby's own (sysinfo message SIF01.H).
 */
package COM.telvarel.info;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class PropertyNames {

	private static final String UNAVAILABLE_KEY = "SIF01.H";

	public static final String PRODUCT_INFO_UNAVAILABLE = unavailableText();

	private static String unavailableText() {
		try {
			return ResourceBundle.getBundle("org.apache.derby.loc.tools.sysinfoMessages")
				.getString(UNAVAILABLE_KEY);
		} catch (MissingResourceException e) {
			return UNAVAILABLE_KEY;
		}
	}
}
