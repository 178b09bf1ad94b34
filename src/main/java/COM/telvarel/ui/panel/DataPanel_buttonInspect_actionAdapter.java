/*
 * Forwards each action event from the Inspect button to buttonInspect_actionPerformed on the
 * DataPanel given at construction.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataPanel_buttonInspect_actionAdapter implements ActionListener
{
    DataPanel adaptee;

    public void actionPerformed(ActionEvent e)
    {
        adaptee.buttonInspect_actionPerformed(e);
    }

    DataPanel_buttonInspect_actionAdapter(DataPanel adaptee)
    {
        this.adaptee = adaptee;
    }
}
