/*
 * Sends mouse releases on the data grid to the panel, which may then show the Inspect popup menu.
 */
package COM.telvarel.ui.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DataPanel_gridData_mouseAdapter extends MouseAdapter
{
    DataPanel adaptee;

    public void mouseReleased(MouseEvent e)
    {
        adaptee.gridData_mouseReleased(e);
    }

    DataPanel_gridData_mouseAdapter(DataPanel adaptee)
    {
        this.adaptee = adaptee;
    }
}
