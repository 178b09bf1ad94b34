// Stand-in for the JBCL GraphSelectionEvent: the tree selection changed.
package com.borland.jbcl.model;

import java.util.EventObject;

public class GraphSelectionEvent extends EventObject {
    public GraphSelectionEvent(Object source) {
        super(source);
    }
}
