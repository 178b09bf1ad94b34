/*
 * A column whose type questions are answered from its JDBC sqlDataType code: whether it takes a
 * length, precision, scale, auto-increment or a quoted default. Valid type names come from the
 * owning database. A source database supplies its sorted source list, other databases their own
 * list, and a column without a parent gets an empty list. getWidthString picks a display width
 * from length, then precision, then fixed widths for DATE and TIME.
 */
package app.domain;

import com.objectspace.jgl.adapters.VectorArray;

import java.sql.Types;
import java.util.Enumeration;

public class TypedColumn extends Column {

  public boolean hasAutoInc() {
    return sqlDataType == Types.BIGINT
        || sqlDataType == Types.INTEGER
        || sqlDataType == Types.SMALLINT
        || sqlDataType == Types.TINYINT;
  }

  public boolean hasPrecision() {
    return sqlDataType == Types.FLOAT
        || sqlDataType == Types.DECIMAL
        || sqlDataType == Types.NUMERIC;
  }

  public boolean hasScale() {
    return sqlDataType == Types.DECIMAL
        || sqlDataType == Types.NUMERIC;
  }

  public boolean hasLength() {
    // BINARY and VARBINARY also satisfy hasBitOrBitVarying, so both checks are true for those two
    // codes.
    return sqlDataType == Types.LONGVARBINARY
        || sqlDataType == Types.CHAR
        || sqlDataType == Types.VARCHAR
        || sqlDataType == Types.VARBINARY
        || sqlDataType == Types.LONGVARCHAR
        || sqlDataType == Types.BINARY;
  }

  public boolean hasQuotedDefault() {
    // Character and date/time codes are true here, while numeric and binary codes are false.
    return sqlDataType == Types.CHAR
        || sqlDataType == Types.DATE
        || sqlDataType == Types.LONGVARCHAR
        || sqlDataType == Types.TIME
        || sqlDataType == Types.TIMESTAMP
        || sqlDataType == Types.VARCHAR;
  }

  public boolean hasTime() {
    return sqlDataType == Types.TIME;
  }

  public boolean hasTimestamp() {
    return sqlDataType == Types.TIMESTAMP;
  }

  public boolean hasTypeClass() {
    return false;
  }

  public boolean hasBitOrBitVarying() {
    return sqlDataType == Types.BINARY
        || sqlDataType == Types.VARBINARY;
  }

  public boolean hasDate() {
    return sqlDataType == Types.DATE;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getType() {
    // Only the exact lowercase "int" becomes "integer", so "INT" passes through unchanged; a null
    // type throws.
    return type.equals("int") ? "integer" : type;
  }

  public boolean isValidType(String typeToVerify) {
    // Types are fetched only while the field is null. A cached empty list skips this and falls
    // through the loop to false. The match uses equals, so case counts.
    if (columnTypes == null) {
      columnTypes = getColumnTypes();
      if (columnTypes == null || columnTypes.size() == 0) {
        return false;
      }
    }

    for (Enumeration e = columnTypes.elements(); e.hasMoreElements();) {
      if (e.nextElement().equals(typeToVerify)) {
        return true;
      }
    }

    return false;
  }

  public VectorArray getColumnTypes() {
    // When needsColumnTypes is false, the current field is returned as it is, which may still be
    // null.
    if (needsColumnTypes()) {
      if (parent != null) {
        Database db = getDatabase();
        if (db instanceof SourceDatabase) {
          columnTypes = ((SourceDatabase) db).getSourceColumnTypes();
        } else {
          columnTypes = db.getColumnTypes();
        }
      } else {
        columnTypes = new VectorArray();
      }
    }
    return columnTypes;
  }

  public String getWidthString() {
    // For example, a DATE column with no length or precision gives "10", TIME gives "8", and
    // TIMESTAMP stays "".
    String s = getLengthString();
    if (s.equals("")) {
      s = getPrecisionString();
    }
    if (s.equals("") && sqlDataType == Types.DATE) {
      s = "10";
    }
    if (s.equals("") && sqlDataType == Types.TIME) {
      s = "8";
    }
    return s;
  }

  public TypedColumn(ColumnHolder table) {
    super(table);
    // Each constructor applies the same mask to supportedFeatures after the superclass setup has
    // run.
    supportedFeatures &= ~0xf;
  }

  public TypedColumn(String s, ColumnHolder table) {
    super(s, table);
    supportedFeatures &= ~0xf;
  }

  public TypedColumn(cloudscape.catalog.ResultRow r, ColumnHolder table) {
    super(r, table);
    supportedFeatures &= ~0xf;
  }

}
