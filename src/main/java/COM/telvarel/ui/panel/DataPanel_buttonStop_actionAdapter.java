/*
 * Routes Stop button clicks to the panel's buttonStop_actionPerformed, which stops the domain
 * connection's data fetch thread.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataPanel_buttonStop_actionAdapter implements ActionListener
{
    DataPanel adaptee;

    public void actionPerformed(ActionEvent e)
    {
        adaptee.buttonStop_actionPerformed(e);
    }

    DataPanel_buttonStop_actionAdapter(DataPanel adaptee)
    {
        this.adaptee = adaptee;
    }
}
