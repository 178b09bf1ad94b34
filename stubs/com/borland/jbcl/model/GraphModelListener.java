// Stand-in for the JBCL graph model listener: told when nodes of a tree model change.
package com.borland.jbcl.model;

import java.util.EventListener;

public interface GraphModelListener extends EventListener {
    void modelChanged(GraphModelEvent e);
}
