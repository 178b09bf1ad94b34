// Stand-in for the JBCL TreeListener: nodeExpanded comes before the node's children are shown, so they can be filled then.
package com.borland.jbcl.view;

import java.util.EventListener;

public interface TreeListener extends EventListener {
    void nodeExpanded(TreeEvent e);
}
