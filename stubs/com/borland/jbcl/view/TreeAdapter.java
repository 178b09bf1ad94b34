// Stand-in for the JBCL TreeAdapter: empty TreeListener to subclass.
package com.borland.jbcl.view;

public class TreeAdapter implements TreeListener {
    public void nodeExpanded(TreeEvent e) {
    }
}
