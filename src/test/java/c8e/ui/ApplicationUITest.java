/*
 * Checks ApplicationUI's message lookup and its locale-aware formatting of result-set values. The
 * default locale is saved before each test and restored after it, and localization is switched off
 * again, because both are process-wide state that the tests change. Result sets come from dynamic
 * proxies that answer only the methods the formatter calls. Any other call fails with
 * UnsupportedOperationException naming the method.
 */
package c8e.ui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ApplicationUITest {

	private Locale saved;

	@Before
	public void setUp() {
		saved = Locale.getDefault();
	}

	@After
	public void tearDown() {
		Locale.setDefault(saved);
		ApplicationUI.enableLocalization(false);
	}

	@Test
	public void keyWithoutTextComesBackWithItsArguments() {
		// When no text exists for a key, the key comes back unchanged, with each argument appended
		// after a space and null printed as "null".
		assertEquals("CV_NoSuchKey", ApplicationUI.getTextMessage("CV_NoSuchKey"));
		assertEquals("CV_RowsLoad 12", ApplicationUI.getTextMessage("CV_RowsLoad", Integer.valueOf(12)));
		assertEquals("CV_X a null 3 b", ApplicationUI.getTextMessage("CV_X", "a", null, Integer.valueOf(3), "b"));
		// the other names share the same lookup, also through the instance API
		assertEquals("CV_Tab", c8e.e.aq.getTextMessage("CV_Tab"));
		assertEquals("CV_Tab", ApplicationUI.getAppUIInstance().getTextMessageInstance("CV_Tab"));
		assertEquals("SIF04.C", app.messages.TextMessages.getTextMessage("SIF04.C"));
	}

	/** One row: DATE 2024-03-05, TIME 13:45:10, DECIMAL(10,2) 1234567.50. */
	private static final int[] TYPES = { Types.DATE, Types.TIME, Types.DECIMAL };

	/**
	 * getColumnType maps the 1-based column index into TYPES, so column 3 reports DECIMAL.
	 */
	private static ResultSetMetaData metaData() {
		return (ResultSetMetaData) Proxy.newProxyInstance(ApplicationUITest.class.getClassLoader(),
			new Class[] { ResultSetMetaData.class }, (p, m, a) -> {
				if (m.getName().equals("getColumnType"))
					return Integer.valueOf(TYPES[((Integer) a[0]).intValue() - 1]);
				throw new UnsupportedOperationException(m.getName());
			});
	}

	private static ResultSet row() {
		Object[] values = { java.sql.Date.valueOf("2024-03-05"), java.sql.Time.valueOf("13:45:10"),
			new BigDecimal("1234567.50") };
		return (ResultSet) Proxy.newProxyInstance(ApplicationUITest.class.getClassLoader(),
			new Class[] { ResultSet.class }, (p, m, a) -> {
				// A call with a single Integer argument reads that 1-based column. Other calls get
				// null, so getString without a column index would throw.
				Object v = (a != null && a.length == 1 && a[0] instanceof Integer)
					? values[((Integer) a[0]).intValue() - 1] : null;
				switch (m.getName()) {
				case "getString": return v.toString();
				case "getDate": case "getTime": case "getBigDecimal": return v;
				// Always false, so no column is treated as SQL NULL.
				case "wasNull": return Boolean.FALSE;
				default: throw new UnsupportedOperationException(m.getName());
				}
			});
	}

	@Test
	public void valuesAreLocalizedOnlyWhenLocalizationIsOn() throws Exception {
		// German is used because its date order and number separators differ visibly from the JDBC
		// text forms.
		Locale.setDefault(Locale.GERMANY);
		ResultSet rs = row();
		ResultSetMetaData md = metaData();

		// With localization off, values keep their JDBC string forms and the date pattern is the
		// ISO one.
		ApplicationUI.enableLocalization(false);
		assertEquals("2024-03-05", ApplicationUI.getLocalizedString(rs, md, 1));
		assertEquals("13:45:10", ApplicationUI.getLocalizedString(rs, md, 2));
		assertEquals("1234567.50", ApplicationUI.getLocalizedString(rs, md, 3));
		assertEquals("yyyy-MM-dd", ApplicationUI.getDatePattern());

		ApplicationUI.enableLocalization(true);
		// With localization on, the date is reordered to day, month, year joined by dots and the
		// time stays unchanged. The decimal uses dots for thousands and a comma before its two
		// fraction digits, so 1234567.50 becomes 1.234.567,50.
		assertEquals("05.03.2024", ApplicationUI.getLocalizedString(rs, md, 1));
		assertEquals("13:45:10", ApplicationUI.getLocalizedString(rs, md, 2));
		assertEquals("1.234.567,50", ApplicationUI.getLocalizedString(rs, md, 3));
		// getDatePattern now yields a pattern that SimpleDateFormat renders exactly as
		// getLocalizedString does.
		assertEquals("05.03.2024", new java.text.SimpleDateFormat(ApplicationUI.getDatePattern())
			.format(java.sql.Date.valueOf("2024-03-05")));
		// Whole numbers are grouped the same way but get no fraction digits.
		assertEquals("1.234.567", ApplicationUI.getNumberAsString(1234567));
	}
}
