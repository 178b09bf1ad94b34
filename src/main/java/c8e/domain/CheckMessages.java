package c8e.domain;

/**
 * Holds the label of app.domain.ChecksGroup, under the name the check menu uses.
 */
public final class CheckMessages {
	/**
	 * The value comes from ChecksGroup, so the label is changed there, not here.
	 */
	public static final String STR_DELETE_CHECKS = app.domain.ChecksGroup.STR_DELETE_CHECKS;

	private CheckMessages() {
	}
}
