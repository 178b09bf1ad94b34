/*
 * Defines an abstract base for reading import/export data through the JDBC ResultSet interface,
 * built on VTITemplate, where rows can only be read forward and never changed. Subclasses supply
 * the cursor (next, getRow, close), column access as text (getString by index and by name,
 * findColumn, wasNull), metadata and warnings. Almost every other ResultSet operation throws the
 * exception returned by ImportExportSQLException.methodNotSupported, passing a text form of the
 * method's signature together with the shared appUI field. Four capability queries return fixed
 * constants instead of throwing, and they match what the throwing methods refuse to do. A caller
 * should therefore step with next and read each column with getString.
 */
package cloudscape.importexport.format;

import COM.telvarel.tools.ImportExportSQLException;
import COM.telvarel.vti.VTITemplate;

import c8e.ui.ApplicationUI;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * A concrete subclass must implement every abstract member shown here and nothing else; any typed
 * getter it leaves alone keeps throwing, so a subclass that wants to offer getInt or getDate must
 * override those methods itself.
 */
public abstract class ImportExportResultSet extends VTITemplate {
	/**
	 * Starts as null, and nothing in this class assigns it, so every unsupported-method exception
	 * built here receives null unless a subclass sets this field before such a call is made.
	 */
	protected ApplicationUI appUI = null;

    /**
     * Does no setup of its own; appUI stays null until a subclass assigns it.
     */
    public ImportExportResultSet () {
    }

    /**
     * Cursor positioning other than next is refused by throwing an exception rather than by
     * returning false, so a caller that probes for scrolling should check getType first, which
     * reports a forward-only cursor.
     */
    public boolean absolute (int row) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("absolute(int row)", appUI);
	}

    public void afterLast () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("afterLast()", appUI);
	}

    public void beforeFirst () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("beforeFirst()", appUI);
	}

    public void cancelRowUpdates () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("cancelRowUpdates()", appUI);
	}

    /**
     * Abstract and paired with getWarnings, so the subclass owns whatever warning chain it keeps
     * and decides what clearing it means.
     */
    public abstract void clearWarnings () throws SQLException;

    /**
     * Abstract because this class holds no resource of its own; releasing the underlying data
     * source is entirely the subclass's job.
     */
    public abstract void close () throws SQLException;

    public void deleteRow () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("deleteRow()", appUI);
	}

    public boolean first () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("first()", appUI);
	}

    /**
     * The subclass maps a column name to an index here, while getString(String) is separately
     * abstract, so the two implementations must agree on names or a lookup by name and a read by
     * name will disagree.
     */
    public abstract int findColumn (String columnName) throws SQLException;

    /**
     * The only way to move the cursor, since first, last, absolute, relative and previous all
     * throw; end of data is signalled by this returning false.
     */
    public abstract boolean next () throws SQLException;

    /**
     * Even a single backward step is refused, which is consistent with the forward-only type
     * reported by getType.
     */
    public boolean previous () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("previous()", appUI);
	}

    public void refreshRow () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("refreshRow()", appUI);
	}

    public boolean relative (int rows) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("relative(int rows)", appUI);
	}

    public boolean rowDeleted () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("rowDeleted()", appUI);
	}

    public boolean rowInserted () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("rowInserted()", appUI);
	}

    public boolean rowUpdated () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("rowUpdated()", appUI);
	}

    /**
     * Throws for every argument, including ResultSet.FETCH_FORWARD, the very value
     * getFetchDirection reports, so a caller cannot hand back the reported direction without
     * getting an exception.
     */
    public void setFetchDirection (int direction) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("setFetchDirection(int direction)", appUI);
	}

    /**
     * Throws for every argument, including 1, the value getFetchSize reports.
     */
    public void setFetchSize (int rows) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("setFetchSize(int rows)", appUI);
	}

    /**
     * Abstract, so the subclass must remember whether the last getString call read a null column
     * for this answer to be correct.
     */
    public abstract boolean wasNull () throws SQLException;

    /**
     * Each update method, in both its column-index and column-name form, throws, which matches the
     * read-only concurrency reported by getConcurrency.
     */
    public void updateAsciiStream (int columnIndex, InputStream x, int length) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateAsciiStream(int columnIndex, InputStream x, int length)", appUI);
	}

    public void updateAsciiStream (String columnName, InputStream x, int length) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateAsciiStream(String columnName, InputStream x, int length)", appUI);
	}

    public void updateBigDecimal (int columnIndex, BigDecimal x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateBigDecimal(int columnIndex, BigDecimal x)", appUI);
	}

    public void updateBigDecimal (String columnName, BigDecimal x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateBigDecimal(String columnName, BigDecimal x)", appUI);
	}

    public void updateBinaryStream (int columnIndex, InputStream x, int length) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateBinaryStream(int columnIndex, InputStream x, int length)", appUI);
	}

    public void updateBinaryStream (String columnName, InputStream x, int length) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateBinaryStream(String columnName, InputStream x, int length)", appUI);
	}

    public void updateBoolean (int columnIndex, boolean x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateBoolean(int columnIndex, boolean x)", appUI);
	}

    public void updateBoolean (String columnName, boolean x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateBoolean(String columnName, boolean x)", appUI);
	}

    public void updateByte (int columnIndex, byte x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateByte(int columnIndex, byte x)", appUI);
	}

    public void updateByte (String columnName, byte x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateByte(String columnName, byte x)", appUI);
	}

    public void updateBytes (int columnIndex, byte x[]) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateBytes(int columnIndex, byte x[])", appUI);
	}

    public void updateBytes (String columnName, byte x[]) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateBytes(String columnName, byte x[])", appUI);
	}

    public void updateCharacterStream (int columnIndex, Reader x, int length) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateCharacterStream(int columnIndex, Reader x, int length)", appUI);
	}

    public void updateCharacterStream (String columnName, Reader reader, int length) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateCharacterStream(String columnName, Reader x, int length)", appUI);
	}

    public void updateDate (int columnIndex, Date x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateDate(int columnIndex, Date x)", appUI);
	}

    public void updateDate (String columnName, Date x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateDate(String columnName, Date x)", appUI);
	}

    public void updateDouble (int columnIndex, double x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateDouble(int columnIndex, double x)", appUI);
	}

    public void updateDouble (String columnName, double x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateDouble(String columnName, double x)", appUI);
	}

    public void updateFloat (int columnIndex, float x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateFloat(int columnIndex, float x)", appUI);
	}

    public void updateFloat (String columnName, float x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateFloat(String columnName, float x)", appUI);
	}

    public void updateInt (int columnIndex, int x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateInt(int columnIndex, int x)", appUI);
	}

    public void updateInt (String columnName, int x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateInt(String columnName, int x)", appUI);
	}

    public void updateLong (int columnIndex, long x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateLong(int columnIndex, long x)", appUI);
	}

    public void updateLong (String columnName, long x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateLong(String columnName, long x)", appUI);
	}

    public void updateNull (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateNull(int columnIndex)", appUI);
	}

    public void updateNull (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateNull(String columnName)", appUI);
	}

    public void updateObject (int columnIndex, Object x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateObject(int columnIndex, Object x)", appUI);
	}

    public void updateObject (int columnIndex, Object x, int scale) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateObject(int columnIndex, Object x, int scale)", appUI);
	}

    public void updateObject (String columnName, Object x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateObject(String columnName, Object x)", appUI);
	}

    public void updateObject (String columnName, Object x, int scale) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateObject(String columnName, Object x, int scale)", appUI);
	}

    /**
     * Because updateRow throws as well, no change can ever be written back through this result
     * set, even in a subclass that stored pending updates.
     */
    public void updateRow () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateRow()", appUI);
	}

    public void updateShort (int columnIndex, short x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateShort(int columnIndex, short x)", appUI);
	}

    public void updateShort (String columnName, short x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateShort(String columnName, short x)", appUI);
	}

    public void updateString (int columnIndex, String x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateString(int columnIndex, String x)", appUI);
	}

    public void updateString (String columnName, String x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateString(String columnName, String x)", appUI);
	}

    public void updateTime (int columnIndex, Time x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateTime(int columnIndex, Time x)", appUI);
	}

    public void updateTime (String columnName, Time x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateTime(String columnName, Time x)", appUI);
	}

    public void updateTimestamp (int columnIndex, Timestamp x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateTimestamp(int columnIndex, Timestamp x)", appUI);
	}

    public void updateTimestamp (String columnName, Timestamp x) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("updateTimestamp(String columnName, Timestamp x)", appUI);
	}

    /**
     * One of only two abstract value getters; every column must be readable as a String by index,
     * because every other getter in the base throws.
     */
    public abstract String getString (int columnIndex) throws SQLException;

    /**
     * Typed getters do not convert from the string value; they throw, so a caller wanting a
     * boolean or a number must parse the result of getString itself unless a subclass overrides
     * them.
     */
    public boolean getBoolean (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getBoolean(int columnIndex)", appUI);
	}

    public byte getByte (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getByte(int columnIndex)", appUI);
	}

    /**
     * Abstract; the subclass keeps its own row counter, presumably advanced by its next, since
     * nothing here tracks position.
     */
    public abstract int getRow () throws SQLException;

    public short getShort (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getShort(int columnIndex)", appUI);
	}

    public int getInt (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getInt(int columnIndex)", appUI);
	}

    public long getLong (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getLong(int columnIndex)", appUI);
	}

    /**
     * Returns the fixed forward constant whatever the cursor state is, matching the forward-only
     * type from getType.
     */
    public int getFetchDirection () throws SQLException {
		return ResultSet.FETCH_FORWARD;
	}

    /**
     * Always reports a fetch size of 1; this base keeps no row buffer, and setFetchSize cannot
     * change the value because it throws.
     */
    public int getFetchSize () throws SQLException {
		return 1;
	}
	
	public float getFloat (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getFloat(int columnIndex)", appUI);
	}

    public double getDouble (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getDouble(int columnIndex)", appUI);
	}

    /**
     * Both BigDecimal forms, with and without a scale, throw rather than parsing the column text.
     */
    public BigDecimal getBigDecimal (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getBigDecimal(int columnIndex)", appUI);
	}

    public BigDecimal getBigDecimal (int columnIndex, int scale) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getBigDecimal(int columnIndex, int scale)", appUI);
	}

    public byte[] getBytes (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getBytes(int columnIndex)", appUI);
	}

    /**
     * Date, time and timestamp getters throw in every form, including those taking a Calendar, so
     * temporal values are only available as text from getString.
     */
    public java.sql.Date getDate (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getDate(int columnIndex)", appUI);
	}

    public java.sql.Date getDate (int columnIndex, Calendar cal) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getDate(int columnIndex, Calendar cal)", appUI);
	}

    public Time getTime (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getTime(int columnIndex)", appUI);
	}

    public Time getTime (int columnIndex, Calendar cal) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getTime(int columnIndex, Calendar cal)", appUI);
	}

    public Timestamp getTimestamp (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getTimestamp(int columnIndex)", appUI);
	}

    public Timestamp getTimestamp (int columnIndex, Calendar cal) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getTimestamp(int columnIndex, Calendar cal)", appUI);
	}

    /**
     * Stream getters for ASCII, Unicode and binary data throw; a column's content is reachable
     * only as a whole String.
     */
    public InputStream getAsciiStream (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getAsciiStream(int columnIndex)", appUI);
	}

    public InputStream getUnicodeStream (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getUnicodeStream(int columnIndex)", appUI);
	}

    public InputStream getBinaryStream (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getBinaryStream(int columnIndex)", appUI);
	}

    /**
     * The by-name string getter is abstract separately from the by-index one, so a subclass may
     * resolve the name through its own findColumn and delegate, but this class does not do that
     * for it.
     */
    public abstract String getString (String columnName) throws SQLException;

    public boolean getBoolean (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getBoolean(String columnName)", appUI);
	}

    public byte getByte (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getByte(String columnName)", appUI);
	}

    /**
     * Throws instead of returning null, so code that walks from a result set back to its statement
     * fails here.
     */
    public Statement getStatement () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getStatement()", appUI);
	}
	/**
	 * By-name typed getters mirror the by-index ones and also throw; they do not route through
	 * findColumn.
	 */
	public short getShort (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getShort(String columnName)", appUI);
	}

    public int getInt (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getInt(String columnName)", appUI);
	}

    public long getLong (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getLong(String columnName)", appUI);
	}

    public float getFloat (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getFloat(String columnName)", appUI);
	}

    public double getDouble (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getDouble(String columnName)", appUI);
	}

    public BigDecimal getBigDecimal (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getBigDecimal(String columnName)", appUI);
	}

    public BigDecimal getBigDecimal (String columnName, int scale) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getBigDecimal(String columnName, int scale)", appUI);
	}

    public byte[] getBytes (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getBytes(String columnName)", appUI);
	}

    /**
     * Both character-stream forms throw, even though the data is text; only getString serves it.
     */
    public Reader getCharacterStream (int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getCharacterStream(int columnIndex)", appUI);
	}

    public Reader getCharacterStream (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getCharacterStream(String columnName)", appUI);
	}

    public java.sql.Date getDate (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getDate(String columnName)", appUI);
	}

    public java.sql.Date getDate (String columnName, Calendar cal) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getDate(String columnName, Calendar cal)", appUI);
	}

    public Time getTime (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getTime(String columnName)", appUI);
	}

    public Time getTime (String columnName, Calendar cal) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getTime(String columnName, Calendar cal)", appUI);
	}

    public Timestamp getTimestamp (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getTimestamp(String columnName)", appUI);
	}

    public Timestamp getTimestamp (String columnName, Calendar cal) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getTimestamp(String columnName, Calendar cal)", appUI);
	}

    /**
     * Forward-only type is reported as a constant, consistent with every scrolling method
     * throwing.
     */
    public int getType () throws SQLException {
		return ResultSet.TYPE_FORWARD_ONLY;
	}

    public InputStream getAsciiStream (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getAsciiStream(String columnName)", appUI);
	}

    public InputStream getUnicodeStream (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getUnicodeStream(String columnName)", appUI);
	}

    public InputStream getBinaryStream (String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getBinaryStream(String columnName)", appUI);
	}

    /**
     * Abstract; whatever warnings a subclass gathers while reading come back from its own
     * implementation.
     */
    public abstract SQLWarning getWarnings () throws SQLException;

    /**
     * Insert-row support is refused, like moveToInsertRow and moveToCurrentRow, matching the
     * read-only concurrency.
     */
    public void insertRow () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("insertRow()", appUI);
	}

    /**
     * Position queries throw rather than reporting false, so the only way to detect the end of
     * data is next returning false.
     */
    public boolean isAfterLast () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("isAfterLast()", appUI);
	}

    public boolean isBeforeFirst () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("isBeforeFirst()", appUI);
	}

    public boolean isFirst () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("isFirst()", appUI);
	}

    public boolean isLast () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("isLast()", appUI);
	}

    public boolean last () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("last()", appUI);
	}

    public void moveToCurrentRow () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("moveToCurrentRow()", appUI);
	}

    public void moveToInsertRow () throws SQLException {
		throw ImportExportSQLException.methodNotSupported("moveToInsertRow()", appUI);
	}
	
	/**
	 * Read-only concurrency is reported as a constant, which is why every update, insert and
	 * delete method throws.
	 */
	public int getConcurrency() throws SQLException {
		return ResultSet.CONCUR_READ_ONLY;
	}
	
    /**
     * No cursor name is available; the call throws rather than returning null.
     */
    public String getCursorName() throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getCursorName()", appUI);
	}

	/**
	 * Abstract; the subclass alone describes the columns, and its column count and names should
	 * match what findColumn and getString accept.
	 */
	public abstract ResultSetMetaData getMetaData() throws SQLException;

	/**
	 * Generic consumers that read every column through getObject will fail here; they must use
	 * getString, since this base does not wrap the string value as an object.
	 */
	public Object getObject(int columnIndex) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getObject(int columnIndex)", appUI);
	}

    /**
     * The by-name form also throws and does not fall back to getString(String).
     */
    public Object getObject(String columnName) throws SQLException {
		throw ImportExportSQLException.methodNotSupported("getObject(String columnName)", appUI);
	}

} // end of class ImportExportResultSet
