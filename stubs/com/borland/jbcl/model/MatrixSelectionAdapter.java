// Stand-in for the JBCL MatrixSelectionAdapter: empty MatrixSelectionListener to subclass.
package com.borland.jbcl.model;

public class MatrixSelectionAdapter implements MatrixSelectionListener {
    public void selectionChanged(MatrixSelectionEvent e) {
    }

    public void selectionItemChanged(MatrixSelectionEvent e) {
    }

    public void selectionRangeChanged(MatrixSelectionEvent e) {
    }
}
