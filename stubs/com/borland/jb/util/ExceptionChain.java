// Stand-in for the JBuilder exception chain: the underlying exception carried by a data set error.
package com.borland.jb.util;

public class ExceptionChain {
    private final Throwable exception;

    public ExceptionChain(Throwable exception) {
        this.exception = exception;
    }

    public Throwable getException() {
        return exception;
    }
}
