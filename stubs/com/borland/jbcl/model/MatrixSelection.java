// Stand-in for the JBCL MatrixSelection: the set of selected cells of a grid.
package com.borland.jbcl.model;

public interface MatrixSelection {
    int getCount();

    MatrixLocation[] getAll();

    boolean contains(MatrixLocation location);
}
