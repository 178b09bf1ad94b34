/*
 * Re-exports the twelve column labels of app.domain.Column through a class that is never
 * instantiated, for code that reads them under this name.
 */
package c8e.domain;

/**
 * Holds the column labels of app.domain.Column, under the name the table editor uses.
 */
public final class ColumnLabels {
	/**
	 * Each value is copied from app.domain.Column when this class is initialised.
	 */
	public static final String STR_COLNUM = app.domain.Column.STR_COLNUM;
	public static final String STR_NAME = app.domain.Column.STR_NAME;
	public static final String STR_TYPE = app.domain.Column.STR_TYPE;
	public static final String STR_NULLABLE = app.domain.Column.STR_NULLABLE;
	public static final String STR_LENGTH = app.domain.Column.STR_LENGTH;
	public static final String STR_PRECISION = app.domain.Column.STR_PRECISION;
	public static final String STR_SCALE = app.domain.Column.STR_SCALE;
	public static final String STR_DEAFULT = app.domain.Column.STR_DEAFULT;
	public static final String STR_AUTO_INC = app.domain.Column.STR_AUTO_INC;
	public static final String STR_AUTO_INC_INIT = app.domain.Column.STR_AUTO_INC_INIT;
	public static final String STR_AUTO_INC_VAL = app.domain.Column.STR_AUTO_INC_VAL;
	public static final String STR_CLASS = app.domain.Column.STR_CLASS;

	/**
	 * The only constructor is private, so no instance exists and the class just carries static
	 * labels.
	 */
	private ColumnLabels() {
	}
}
