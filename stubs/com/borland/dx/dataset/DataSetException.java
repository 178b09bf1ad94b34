// Stand-in for the DataExpress DataSetException: a data set failure with an error code and the underlying exception.
package com.borland.dx.dataset;

import com.borland.jb.util.ExceptionChain;

public class DataSetException extends Exception {
    public static final int GENERIC = 0;
    public static final int SQL_ERROR = 1;
    public static final int READ_ONLY = 2;
    /** The table has no primary or unique key, so changed rows cannot be written back. */
    public static final int NO_ROW_ID = 37;

    private final int errorCode;
    private final ExceptionChain chain;

    public DataSetException(String message) {
        this(GENERIC, message, null);
    }

    public DataSetException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
        this.chain = cause != null ? new ExceptionChain(cause) : null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ExceptionChain getExceptionChain() {
        return chain;
    }
}
