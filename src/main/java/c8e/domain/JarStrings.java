package c8e.domain;

/**
 * Holds the label of app.domain.JarFilesDomain, under the name the jar file menu uses.
 */
public final class JarStrings {
	/**
	 * The value comes from JarFilesDomain, so the label is changed there, not here.
	 */
	public static final String STR_DELETE_JARS = app.domain.JarFilesDomain.STR_DELETE_JARS;

	private JarStrings() {
	}
}
