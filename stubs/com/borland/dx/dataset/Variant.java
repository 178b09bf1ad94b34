// Stand-in for the DataExpress Variant: a typed value (type codes below; 0 = null, 12 = binary stream,
// 16 = string, 17 = Java object).
package com.borland.dx.dataset;

import com.borland.jb.io.InputStreamToByteArray;

import java.io.InputStream;
import java.sql.Types;

public class Variant {
    public static final int UNASSIGNED_NULL = 0;
    public static final int BYTE = 2;
    public static final int SHORT = 3;
    public static final int INT = 4;
    public static final int LONG = 5;
    public static final int FLOAT = 6;
    public static final int DOUBLE = 7;
    public static final int BIGDECIMAL = 10;
    public static final int BOOLEAN = 11;
    public static final int INPUTSTREAM = 12;
    public static final int DATE = 13;
    public static final int TIME = 14;
    public static final int TIMESTAMP = 15;
    public static final int STRING = 16;
    public static final int OBJECT = 17;

    final int type;
    final Object value;

    public Variant(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    /** The value's type; any null value reports UNASSIGNED_NULL. */
    public int getType() {
        return value == null ? UNASSIGNED_NULL : type;
    }

    public Object getObject() {
        return value;
    }

    /** A fresh stream over a binary value, or null for other values. */
    public InputStream getInputStream() {
        return value instanceof byte[] ? new InputStreamToByteArray((byte[]) value) : null;
    }

    public String toString() {
        return new com.borland.dx.text.VariantFormatter(type).format(value);
    }

    /** The Variant type that holds values of a java.sql.Types column. */
    public static int typeOf(int sqlType) {
        switch (sqlType) {
        case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.CLOB:
        case Types.NCHAR: case Types.NVARCHAR: case Types.LONGNVARCHAR: case Types.NCLOB:
            return STRING;
        case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
            return INPUTSTREAM;
        case Types.TINYINT: return BYTE;
        case Types.SMALLINT: return SHORT;
        case Types.INTEGER: return INT;
        case Types.BIGINT: return LONG;
        case Types.REAL: return FLOAT;
        case Types.FLOAT: case Types.DOUBLE: return DOUBLE;
        case Types.DECIMAL: case Types.NUMERIC: return BIGDECIMAL;
        case Types.BIT: case Types.BOOLEAN: return BOOLEAN;
        case Types.DATE: return DATE;
        case Types.TIME: return TIME;
        case Types.TIMESTAMP: return TIMESTAMP;
        default: return OBJECT;
        }
    }
}
