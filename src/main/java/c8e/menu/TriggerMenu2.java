/*
 * Right-click menu for a trigger, with a New submenu that holds a trigger item, plus a Delete
 * item, relaying clicks to a TriggerReceiver.
 */
package c8e.menu;

import app.domain.Domain;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class TriggerMenu2 extends DomainPopupMenu
{
    JMenu menuNew = new JMenu(app.common.AppConstants.STR_NEW);
    JMenuItem newTriggerMenu = new JMenuItem(c8e.ui.ApplicationUI.getTextMessage("CV_Trig_274"));

    public void jbInit() throws Exception
    {
        // The popup's label and the trigger item's text come from the same message key.
        popupMenu.setLabel(c8e.ui.ApplicationUI.getTextMessage("CV_Trig_274"));
        menuDelete.setText(c8e.ui.ApplicationUI.getTextMessage("CV_DeleTrig_276"));
        newTriggerMenu.addActionListener(this);
        menuDelete.addActionListener(this);
        popupMenu.add(menuNew);
        popupMenu.add(menuDelete);
        menuNew.add(newTriggerMenu);
    }

    public void actionPerformed(ActionEvent event)
    {
        // Sources are matched by identity, and anything else goes to the base class handler. The
        // receiver must implement TriggerReceiver or the cast fails.
        if (event.getSource() == newTriggerMenu)        ((TriggerReceiver)menuReceiver).newTrigger();
        else if (event.getSource() == menuDelete)             ((TriggerReceiver)menuReceiver).deleteTrigger();
        else super.actionPerformed(event);
    }

    public TriggerMenu2(Domain domain)
    {
        super(domain);
        try{jbInit();}catch (Exception ex){ex.printStackTrace();}
    }
}
