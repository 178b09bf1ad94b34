/*
 * Relays the grid's selection-changed, item-changed and range-changed callbacks to the matching
 * DataPanel handlers, which enable or disable the Inspect button based on the change code and the
 * selection count.
 */
package COM.telvarel.ui.panel;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

class DataPanel_gridData_selectionAdapter extends MatrixSelectionAdapter
{
    DataPanel adaptee;

    public void selectionChanged(MatrixSelectionEvent e)
    {
        adaptee.gridData_selectionChanged(e);
    }

    public void selectionItemChanged(MatrixSelectionEvent e)
    {
        adaptee.gridData_selectionItemChanged(e);
    }

    public void selectionRangeChanged(MatrixSelectionEvent e)
    {
        adaptee.gridData_selectionRangeChanged(e);
    }

    DataPanel_gridData_selectionAdapter(DataPanel adaptee)
    {
        this.adaptee = adaptee;
    }
}
