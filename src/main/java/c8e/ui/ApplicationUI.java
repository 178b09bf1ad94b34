/*
 * Holds the message texts of the user interface and turns values into text. Messages are looked up
 * in a resource bundle that is loaded on first use and filled in by MessageFormatter, while
 * numbers go through NumberFormat for the current locale. Column values from a ResultSet are
 * formatted by their JDBC type only after enableLocalization(true); until then they come back as
 * getString gives them, and the pattern getters report fixed patterns. All state is static, so
 * every caller and every subclass shares the bundle, the locale and the localization switch.
 */
package c8e.ui;

import app.messages.MessageFormatter;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The text messages of the user interface and the locale-dependent formatting of values.
 * Messages come from the bundle {@link #MESSAGE_BUNDLE}; a key without text comes back as the
 * key followed by its arguments. Column values are formatted for the locale only while
 * localization is on (View > Localized Data Representation).
 */
public class ApplicationUI {

	public static final String MESSAGE_BUNDLE = "c8e.loc.uiMessages";

	/** Where the tool prints its messages and exceptions. */
	public static PrintStream out = System.out;

	/** The application locale; null when none is set (the JVM default is used then). */
	private static Locale locale = null;

	/**
	 * Off by default, so column values and patterns keep their fixed ISO-style forms until
	 * enableLocalization(true).
	 */
	private static boolean localizationEnabled = false;

	private static ResourceBundle messageBundle;
	/**
	 * Set before the load is tried, so a missing bundle is looked up only once and messageBundle
	 * then stays null.
	 */
	private static boolean bundleLoaded = false;

	private static ApplicationUI appUIInstance;

	/**
	 * Protected so that subclasses can exist; getAppUIInstance creates the one shared instance.
	 */
	protected ApplicationUI() {
	}

	// ---------------------------------------------------------------- messages

	private static synchronized ResourceBundle getMessageBundle() {
		if (!bundleLoaded) {
			bundleLoaded = true;
			try {
				// The bundle is chosen for the locale current at the first call, and later locale
				// changes do not reload it.
				messageBundle = ResourceBundle.getBundle(MESSAGE_BUNDLE, currentLocale());
			} catch (MissingResourceException e) {
				messageBundle = null;
			}
		}
		return messageBundle;
	}

	private static String format(String key, Object[] args) {
		// The bundle may be null here when it was missing; the key and arguments still go to the
		// formatter.
		return MessageFormatter.formatMessage(getMessageBundle(), key, args, false);
	}

	public static String getTextMessage(String key) {
		// With no arguments this passes null, not an empty array; the other overloads wrap their
		// arguments in order.
		return format(key, null);
	}

	public static String getTextMessage(String key, Object arg0) {
		return format(key, new Object[] { arg0 });
	}

	public static String getTextMessage(String key, Object arg0, Object arg1) {
		return format(key, new Object[] { arg0, arg1 });
	}

	public static String getTextMessage(String key, Object arg0, Object arg1, Object arg2) {
		return format(key, new Object[] { arg0, arg1, arg2 });
	}

	public static String getTextMessage(String key, Object arg0, Object arg1, Object arg2, Object arg3) {
		return format(key, new Object[] { arg0, arg1, arg2, arg3 });
	}

	// ---------------------------------------------------------------- instance API

	public static synchronized ApplicationUI getAppUIInstance() {
		if (appUIInstance == null)
			appUIInstance = new ApplicationUI();
		return appUIInstance;
	}

	public String getTextMessageInstance(String key) {
		return getTextMessage(key);
	}

	/** A writer on the UI's output stream. */
	public MessageStreamWriter getStreamWriter() {
		// Each call makes a new writer on whatever out holds at that moment, so reassigning out
		// affects only writers made later.
		return new MessageStreamWriter(out);
	}

	// ---------------------------------------------------------------- locale

	public static Locale getLocale() {
		return locale;
	}

	private static Locale currentLocale() {
		// With no locale set, Locale.getDefault() is read again on every call.
		return (locale == null) ? Locale.getDefault() : locale;
	}

	public static void enableLocalization(boolean on) {
		localizationEnabled = on;
	}

	public static String getNumberAsString(int number) {
		// Formats for the locale even while localization is off: 1234567 gives 1,234,567 for US
		// English and 1.234.567 for German.
		return NumberFormat.getNumberInstance(currentLocale()).format(number);
	}

	public static String getNumberAsString(long number) {
		return NumberFormat.getNumberInstance(currentLocale()).format(number);
	}

	public static String getNumberAsString(double number) {
		return NumberFormat.getNumberInstance(currentLocale()).format(number);
	}

	// ---------------------------------------------------------------- data formats

	private static DateFormat getDateFormat() {
		// A new format is made on every call, because SimpleDateFormat is not thread-safe and
		// callers change getNumberFormat's result, so no instance is shared.
		if (localizationEnabled)
			return DateFormat.getDateInstance(DateFormat.DEFAULT, currentLocale());
		return new SimpleDateFormat("yyyy-MM-dd");
	}

	private static DateFormat getTimeFormat() {
		if (localizationEnabled)
			return DateFormat.getTimeInstance(DateFormat.DEFAULT, currentLocale());
		return new SimpleDateFormat("HH:mm:ss");
	}

	private static DateFormat getTimestampFormat() {
		if (localizationEnabled)
			return DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, currentLocale());
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	}

	private static NumberFormat getNumberFormat() {
		// Off: pattern 0.# with up to 15 fraction digits and no grouping, so 2.5 gives 2.5 and 3.0
		// gives 3. On: the locale's format, with its fraction limit raised to 15.
		NumberFormat nf = localizationEnabled ? NumberFormat.getNumberInstance(currentLocale())
			: new DecimalFormat("0.#");
		nf.setMaximumFractionDigits(15);
		return nf;
	}

	private static String patternOf(Object format) {
		// Any other format class gives null, so each pattern getter can return null.
		if (format instanceof SimpleDateFormat)
			return ((SimpleDateFormat) format).toPattern();
		if (format instanceof DecimalFormat)
			return ((DecimalFormat) format).toPattern();
		return null;
	}

	public static String getDatePattern() {
		return patternOf(getDateFormat());
	}

	public static String getTimePattern() {
		return patternOf(getTimeFormat());
	}

	public static String getTimestampPattern() {
		return patternOf(getTimestampFormat());
	}

	public static String getNumberPattern() {
		return patternOf(getNumberFormat());
	}

	/**
	 * The value of column col of the current row: formatted for the locale when localization is
	 * on, its plain string otherwise.
	 */
	public static String getLocalizedString(ResultSet rs, ResultSetMetaData md, int col) throws SQLException {
		if (!localizationEnabled)
			return rs.getString(col);
		switch (md.getColumnType(col)) {
		case Types.DATE: {
			java.sql.Date d = rs.getDate(col);
			return (d == null) ? null : getDateFormat().format(d);
		}
		case Types.TIME: {
			java.sql.Time t = rs.getTime(col);
			return (t == null) ? null : getTimeFormat().format(t);
		}
		case Types.TIMESTAMP: {
			java.sql.Timestamp ts = rs.getTimestamp(col);
			return (ts == null) ? null : getTimestampFormat().format(ts);
		}
		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
		case Types.BIGINT: {
			// Integer types are read as long, which is wide enough for BIGINT. The wasNull check
			// is needed because getLong returns 0 for SQL NULL.
			long l = rs.getLong(col);
			return rs.wasNull() ? null : getNumberFormat().format(l);
		}
		case Types.REAL:
		case Types.FLOAT:
		case Types.DOUBLE: {
			double v = rs.getDouble(col);
			return rs.wasNull() ? null : getNumberFormat().format(v);
		}
		case Types.DECIMAL:
		case Types.NUMERIC: {
			BigDecimal bd = rs.getBigDecimal(col);
			if (bd == null)
				return null;
			NumberFormat nf = getNumberFormat();
			// The minimum fraction digits follow the scale so that trailing zeros stay: 12.50 with
			// scale 2 prints 12.50, not 12.5. A negative scale counts as 0.
			nf.setMinimumFractionDigits(Math.max(bd.scale(), 0));
			return nf.format(bd);
		}
		default:
			return rs.getString(col);
		}
	}
}
