// Stand-in for the DataExpress LoadEvent: a data set finished loading rows.
package com.borland.dx.dataset;

import java.util.EventObject;

public class LoadEvent extends EventObject {
    public LoadEvent(Object source) {
        super(source);
    }
}
