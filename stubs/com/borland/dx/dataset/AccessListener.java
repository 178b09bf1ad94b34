// Stand-in for the DataExpress AccessListener: told before and after a data set's rows are (re)loaded.
package com.borland.dx.dataset;

import java.util.EventListener;

public interface AccessListener extends EventListener {
    void accessChange(AccessEvent e);
}
