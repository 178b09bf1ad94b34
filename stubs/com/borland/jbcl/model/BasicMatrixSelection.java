// Stand-in for the JBCL BasicMatrixSelection: an ordered set of selected cells.
package com.borland.jbcl.model;

import java.util.LinkedHashSet;

public class BasicMatrixSelection implements MatrixSelection {
    private final LinkedHashSet<MatrixLocation> cells = new LinkedHashSet<>();

    public BasicMatrixSelection() {
    }

    public BasicMatrixSelection(MatrixLocation[] locations) {
        for (MatrixLocation l : locations)
            add(l);
    }

    public void add(MatrixLocation location) {
        cells.add(new MatrixLocation(location.row, location.column));
    }

    public boolean contains(MatrixLocation location) {
        return cells.contains(location);
    }

    public int getCount() {
        return cells.size();
    }

    public MatrixLocation[] getAll() {
        return cells.toArray(new MatrixLocation[0]);
    }
}
