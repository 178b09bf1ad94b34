/*
 * Forwards clicks on the Inspect popup menu item to menuInspect_actionPerformed, which makes the
 * same inspectObjects call as the Inspect button.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataPanel_menuInspect_actionAdapter implements ActionListener
{
    DataPanel adaptee;

    public void actionPerformed(ActionEvent e)
    {
        adaptee.menuInspect_actionPerformed(e);
    }

    DataPanel_menuInspect_actionAdapter(DataPanel adaptee)
    {
        this.adaptee = adaptee;
    }
}
