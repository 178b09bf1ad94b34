// Stand-in for the DataExpress LoadListener: told when a data set finished loading rows.
package com.borland.dx.dataset;

import java.util.EventListener;

public interface LoadListener extends EventListener {
    void dataLoaded(LoadEvent e);
}
