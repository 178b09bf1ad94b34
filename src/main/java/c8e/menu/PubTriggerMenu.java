/*
 * Right-click menu with a New submenu that holds a trigger item, plus a Delete item, relaying both
 * clicks to a PubTriggerActions receiver.
 */
package c8e.menu;

import app.domain.Domain;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class PubTriggerMenu extends DomainPopupMenu
{
    JMenu menuNew = new JMenu(app.common.AppConstants.STR_NEW);
    JMenuItem newTriggerMenu = new JMenuItem();

    public void jbInit() throws Exception
    {
        // The trigger item is created without text, so its label is set here before the menu is
        // used.
        newTriggerMenu.setLabel(c8e.ui.ApplicationUI.getTextMessage("CV_Trigg_1145"));
        menuDelete.setLabel(c8e.ui.ApplicationUI.getTextMessage("CV_Dele_201"));
        menuDelete.addActionListener(this);
        newTriggerMenu.addActionListener(this);
        popupMenu.add (menuNew);
        popupMenu.add (menuDelete);
        menuNew.add (newTriggerMenu);
    }

    public void actionPerformed (ActionEvent ev)
    {
        // Items are matched by identity, and any other source is handed to the base class handler.
        if (ev.getSource() == newTriggerMenu)          ((PubTriggerActions)menuReceiver).newPubTrigger();
        else if (ev.getSource() == menuDelete)               ((PubTriggerActions)menuReceiver).deletePubTrigger();
        else super.actionPerformed (ev);
    }

    public PubTriggerMenu(Domain domain)
    {
        super (domain);
        try{jbInit();}catch (Exception ex){ex.printStackTrace();}
    }
}
