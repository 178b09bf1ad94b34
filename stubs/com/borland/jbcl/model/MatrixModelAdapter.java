// Stand-in for the JBCL MatrixModelAdapter: empty MatrixModelListener to subclass.
package com.borland.jbcl.model;

public class MatrixModelAdapter implements MatrixModelListener {
    public void modelContentChanged(MatrixModelEvent e) {
    }

    public void modelStructureChanged(MatrixModelEvent e) {
    }
}
