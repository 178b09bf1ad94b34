/*
 * Answers plugin questions for the package. getPluginNames lists the entries of a plugin directory
 * derived from a loaded class's resource URL and caches that list. hasPlugin tests whether a class
 * can be loaded, and hasReplicationCode defers to ah.
 */
package c8e.ea;

import java.io.File;
import java.util.Vector;

public class PluginSupport {

	static Vector pluginNames;

	public PluginSupport() {
	}

	public static Vector getPluginNames() {
		// The list is built only once; later calls return the same Vector, even if the first scan
		// failed and left it empty.
		if (pluginNames != null) return pluginNames;
		pluginNames = new Vector();

		//work with names of the plugins from physical directory
		try {
			String resource = Class.forName("jbmsPlugins.Plugins").
									getResource("Plugins.class").toString();
			int slashInd = resource.lastIndexOf(":");
			int apostrInd = resource.indexOf("+") - 1;
			String dir = resource.substring(slashInd + 1, apostrInd) +
				"/jbmsPlugins";
			File plugDir = new File(dir);
			String allNames[] = plugDir.list();
			for (int i = 0; i < allNames.length; i++)
				pluginNames.addElement(allNames[i]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pluginNames;
	}


	public static boolean hasReplicationCode() {
		return ah.hasSynchronization();
	}

	/**
	 * Only ClassNotFoundException counts as absent; any other exception is printed and the class
	 * still counts as present.
	 */
	public static boolean hasPlugin(String className) {
		try {
   		 	Class.forName(className);
		} catch (ClassNotFoundException e) {
			return false;

		} catch (Exception e) {
			e.printStackTrace();
		}

	return true;
	}
}
