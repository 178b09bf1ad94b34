package c8e.domain;

/**
 * Holds the label of app.domain.CheckConstraint, under the name the check menu uses.
 */
public final class CheckStrings {
	/**
	 * The value comes from CheckConstraint, so the label is changed there, not here.
	 */
	public static final String STR_CHECK = app.domain.CheckConstraint.STR_CHECK;

	private CheckStrings() {
	}
}
