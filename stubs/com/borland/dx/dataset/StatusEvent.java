// Stand-in for the DataExpress StatusEvent: INFO (1) text for a status bar, or EDIT_ERROR (9) for a rejected edit.
package com.borland.dx.dataset;

import java.util.EventObject;

public class StatusEvent extends EventObject {
    public static final int INFO = 1;
    public static final int EDIT_ERROR = 9;

    private final int code;
    private final String message;

    public StatusEvent(Object source, int code, String message) {
        super(source);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
