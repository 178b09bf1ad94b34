// Stand-in for the DataExpress VariantFormatter: formats and parses one column's values, with an optional
// date/time (SimpleDateFormat) or number (DecimalFormat) display pattern.
package com.borland.dx.text;

import com.borland.dx.dataset.Variant;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

public class VariantFormatter {
    private final int dataType;
    private String pattern;

    public VariantFormatter(int dataType) {
        this.dataType = dataType;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }

    private boolean isDateType() {
        return dataType == Variant.DATE || dataType == Variant.TIME || dataType == Variant.TIMESTAMP;
    }

    private boolean isNumberType() {
        return dataType >= Variant.BYTE && dataType <= Variant.BIGDECIMAL;
    }

    public String format(Object value) {
        if (value == null)
            return "";
        if (value instanceof byte[])
            return hex((byte[]) value);
        if (pattern != null && isDateType() && value instanceof java.util.Date)
            return new SimpleDateFormat(pattern).format((java.util.Date) value);
        if (pattern != null && isNumberType() && value instanceof Number)
            return new DecimalFormat(pattern).format(value);
        return value.toString();
    }

    /** Text to a value of the column's type; empty text is null except for strings. */
    public Object parse(String text) {
        if (dataType == Variant.STRING)
            return text;
        String t = text.trim();
        if (t.isEmpty())
            return null;
        if (pattern != null && isDateType()) {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            java.util.Date d = f.parse(t, pos);
            if (d == null || pos.getIndex() != t.length())
                throw new IllegalArgumentException(t);
            return dataType == Variant.DATE ? new java.sql.Date(d.getTime())
                 : dataType == Variant.TIME ? new java.sql.Time(d.getTime()) : new java.sql.Timestamp(d.getTime());
        }
        if (pattern != null && isNumberType()) {
            DecimalFormat f = new DecimalFormat(pattern);
            f.setParseBigDecimal(true);
            ParsePosition pos = new ParsePosition(0);
            Number n = f.parse(t, pos);
            if (n == null || pos.getIndex() != t.length())
                throw new IllegalArgumentException(t);
            t = n.toString();
        }
        switch (dataType) {
        case Variant.BYTE: return Byte.valueOf(t);
        case Variant.SHORT: return Short.valueOf(t);
        case Variant.INT: return Integer.valueOf(t);
        case Variant.LONG: return Long.valueOf(t);
        case Variant.FLOAT: return Float.valueOf(t);
        case Variant.DOUBLE: return Double.valueOf(t);
        case Variant.BIGDECIMAL: return new BigDecimal(t);
        case Variant.BOOLEAN: return Boolean.valueOf(t);
        case Variant.DATE: return java.sql.Date.valueOf(t);
        case Variant.TIME: return java.sql.Time.valueOf(t);
        case Variant.TIMESTAMP: return java.sql.Timestamp.valueOf(t);
        case Variant.INPUTSTREAM: return unhex(t);
        default: throw new IllegalArgumentException(t);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes)
            sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        return sb.toString();
    }

    /** Accepts plain hex digits or an X'..' literal. */
    static byte[] unhex(String t) {
        if ((t.startsWith("X'") || t.startsWith("x'")) && t.endsWith("'") && t.length() >= 3)
            t = t.substring(2, t.length() - 1);
        if (t.length() % 2 != 0)
            throw new IllegalArgumentException(t);
        byte[] b = new byte[t.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int hi = Character.digit(t.charAt(2 * i), 16), lo = Character.digit(t.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0)
                throw new IllegalArgumentException(t);
            b[i] = (byte) (hi << 4 | lo);
        }
        return b;
    }
}
