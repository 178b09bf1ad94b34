// Stand-in for the JBCL MatrixSelectionListener: told about whole, single-cell and range selection changes.
package com.borland.jbcl.model;

import java.util.EventListener;

public interface MatrixSelectionListener extends EventListener {
    void selectionChanged(MatrixSelectionEvent e);

    void selectionItemChanged(MatrixSelectionEvent e);

    void selectionRangeChanged(MatrixSelectionEvent e);
}
