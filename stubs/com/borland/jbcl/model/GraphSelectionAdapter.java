// Stand-in for the JBCL GraphSelectionAdapter: empty GraphSelectionListener to subclass.
package com.borland.jbcl.model;

public class GraphSelectionAdapter implements GraphSelectionListener {
    public void selectionChanged(GraphSelectionEvent e) {
    }
}
