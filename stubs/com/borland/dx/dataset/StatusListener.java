// Stand-in for the DataExpress StatusListener: receives a data set's status messages.
package com.borland.dx.dataset;

import java.util.EventListener;

public interface StatusListener extends EventListener {
    void statusMessage(StatusEvent e);
}
