package c8e.domain;

/**
 * Holds the labels of app.domain.JarFile, under the name the jar file menu uses.
 */
public final class JarFileStrings {
	/**
	 * Both values come from JarFile, so labels are changed there, not here.
	 */
	public static final String STR_JARFILE = app.domain.JarFile.STR_JARFILE;
	public static final String STR_EDIT_JAR = app.domain.JarFile.STR_EDIT_JAR;

	private JarFileStrings() {
	}
}
