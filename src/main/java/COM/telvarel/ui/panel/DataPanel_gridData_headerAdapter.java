/*
 * Forwards header clicks on the data grid to gridData_headerItemClicked, which selects one
 * location per column.
 */
package COM.telvarel.ui.panel;

class DataPanel_gridData_headerAdapter extends com.borland.jbcl.view.HeaderAdapter
{
    DataPanel adaptee;

    public void headerItemClicked(com.borland.jbcl.view.HeaderEvent e)
    {
        adaptee.gridData_headerItemClicked(e);
    }

    DataPanel_gridData_headerAdapter(DataPanel adaptee)
    {
        this.adaptee = adaptee;
    }
}
