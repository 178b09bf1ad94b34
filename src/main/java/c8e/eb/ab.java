package c8e.eb;

import app.domain.JarFile;

import java.util.Vector;

/**
 * Obfuscated name of the engine catalog connection. The class itself is
 * cloudscape.catalog.AbstractCatalog, which extends this base, so every catalog connection can be
 * cast to ab.
 */
public abstract class ab extends JdbcConnection {
	/**
	 * The entries of a jar file stored in the database, as zip entries.
	 */
	public abstract Vector getJarFileContents(JarFile jarFile);

	/**
	 * The value of a Java system property as the engine sees it.
	 */
	public abstract String getSystemProperty(String name);
}
