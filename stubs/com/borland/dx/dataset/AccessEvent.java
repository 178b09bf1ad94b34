// Stand-in for the DataExpress AccessEvent: a data set is about to be (re)loaded (START) or has been (END).
package com.borland.dx.dataset;

import java.util.EventObject;

public class AccessEvent extends EventObject {
    public static final int START = 7;
    public static final int END = 8;

    private final int reason;

    public AccessEvent(Object source, int reason) {
        super(source);
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }
}
