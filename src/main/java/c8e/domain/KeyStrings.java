package c8e.domain;

/**
 * Holds the labels of app.domain.KeyConstraint, under the name the key menu uses.
 */
public final class KeyStrings {
	/**
	 * Both values come from KeyConstraint, so labels are changed there, not here.
	 */
	public static final String STR_KEY = app.domain.KeyConstraint.STR_KEY;
	public static final String STR_DELETE_KEY = app.domain.KeyConstraint.STR_DELETE_KEY;

	private KeyStrings() {
	}
}
