/*
 * Declares a single lookup that returns the ResourceBundle for a key.
 */
package app.messages;

import java.util.ResourceBundle;

public interface BundleLoader {
	
	ResourceBundle getBundle(String key);

}
