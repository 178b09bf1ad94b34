/*
 * Drives a shared popup menu helper from this text field's own events. On focus changes it
 * notifies the menu and sets the menu's keepEnabled flag. A mouse press makes the caret visible,
 * and a mouse release passes the event to the menu. Both constructors build the menu first, then
 * register the field as its own focus and mouse listener and install a NoMetaCaret, so the menu
 * exists before any event can reach it.
 */
package app.bririrex;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class ContextTextField extends JTextField
    implements FocusListener, MouseListener
{

    /**
     * The event handlers use this without a null check, so it must be assigned before
     * registerListeners runs, as both constructors do.
     */
    TextPopupMenu textMenu;

    private void registerListeners()  throws Exception {
        addFocusListener(this);
        addMouseListener(this);
    }

    public void postInit()
    {
        setCaret(new NoMetaCaret());
    }

    public void focusGained(FocusEvent focusevent)
    {
        // Focus events from any other source are ignored, so only this field's own focus changes
        // reach the menu.
        if(focusevent.getSource() == this)
        {
            textMenu.focusGained();
            textMenu.keepEnabled = true;
            requestFocus();
        }
    }

    public void focusLost(FocusEvent focusevent)
    {
        if(focusevent.getSource() == this)
        {
            textMenu.focusLost();
            textMenu.keepEnabled = false;
        }
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
    }

    public void mousePressed(MouseEvent mouseevent)
    {
        if(mouseevent.getSource() == this)
            getCaret().setVisible(true);
    }

    public void mouseReleased(MouseEvent mouseevent)
    {
        // Every mouse release on this field is handed to the menu; whether a popup actually
        // appears is decided by showPopupMenu.
        if(mouseevent.getSource() == this)
            textMenu.showPopupMenu(mouseevent);
    }

    public void mouseEntered(MouseEvent mouseevent)
    {
    }

    public void mouseExited(MouseEvent mouseevent)
    {
    }

    public ContextTextField()
    {
        textMenu = new TextPopupMenu(this);
        try
        {
            registerListeners();
            postInit();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public ContextTextField(Document document)
    {
        // Zero columns leaves the preferred width to the text and the layout.
        super(document, "", 0);
        textMenu = new TextPopupMenu(this);
        try
        {
            registerListeners();
            postInit();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
