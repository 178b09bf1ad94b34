package c8e.domain;

/**
 * Holds the label of app.domain.StoredStatement, under the name the stored statement menu uses.
 */
public final class StoredStatementStrings {
	/**
	 * The value comes from StoredStatement, so the label is changed there, not here.
	 */
	public static final String STR_STMT = app.domain.StoredStatement.STR_STMT;

	private StoredStatementStrings() {
	}
}
