// Stand-in for the JBCL MatrixModelListener: told when a matrix model's items or shape change.
package com.borland.jbcl.model;

import java.util.EventListener;

public interface MatrixModelListener extends EventListener {
    void modelContentChanged(MatrixModelEvent e);

    void modelStructureChanged(MatrixModelEvent e);
}
