package c8e.domain;

/**
 * Holds the labels of app.domain.StoredStatementsDomain, under the name the stored statement menu uses.
 */
public final class StatementStrings {
	/**
	 * Both values come from StoredStatementsDomain, so labels are changed there, not here.
	 */
	public static final String STR_STMTS = app.domain.StoredStatementsDomain.STR_STMTS;
	public static final String STR_DELETE_STMTS = app.domain.StoredStatementsDomain.STR_DELETE_STMTS;

	private StatementStrings() {
	}
}
