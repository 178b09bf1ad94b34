// Stand-in for the JBCL GraphSelectionListener: told when a tree's selection changes.
package com.borland.jbcl.model;

import java.util.EventListener;

public interface GraphSelectionListener extends EventListener {
    void selectionChanged(GraphSelectionEvent e);
}
