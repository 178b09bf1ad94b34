/*
 * Passes every key press on the Inspect button to the panel's buttonInspect_keyPressed, which
 * reacts only to Enter.
 */
package COM.telvarel.ui.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DataPanel_buttonInspect_keyAdapter extends KeyAdapter
{
    DataPanel adaptee;

    public void keyPressed(KeyEvent e)
    {
        adaptee.buttonInspect_keyPressed(e);
    }

    DataPanel_buttonInspect_keyAdapter(DataPanel adaptee)
    {
        this.adaptee = adaptee;
    }
}
