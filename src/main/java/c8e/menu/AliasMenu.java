/*
 * Builds the right-click menu for a publication alias. It holds a New submenu with the one
 * creation item that matches the alias type, plus a relabelled Delete item. Clicks on those items
 * are routed, by event source, to a PubAliasReceiver, and anything unrecognised falls through to
 * the base class handler. The constructor builds the menu straight after the base class has
 * received the domain, which jbInit reads.
 */
package c8e.menu;

import app.domain.Alias;
import app.domain.Domain;
import app.domain.PublicationAlias;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class AliasMenu extends DomainPopupMenu
{
    JMenu menuNew = new JMenu(app.common.AppConstants.STR_NEW);

    JMenuItem menuNewWorkUnit;
    JMenuItem menuNewClassAlias;
    JMenuItem menuNewAggregate;
    JMenuItem menuNewMethodAlias;

    /**
     * Casts the domain to PublicationAlias, so any other domain type throws here and the
     * constructor only prints the trace. The four type checks are exclusive, so three of the item
     * fields stay null. A type that matches none of them gives an empty New submenu.
     */
    public void jbInit() throws Exception {
        PublicationAlias domain = (PublicationAlias) this.domain;
        if (domain.getAliasType() == Alias.TYPE_CLASS){
            menuNewClassAlias = new JMenuItem(Alias.STR_NEW_CLASS_ALIAS);
            menuNewClassAlias.addActionListener(this);
            menuNew.add(menuNewClassAlias);
        }
        
        if (domain.getAliasType() == Alias.TYPE_METHOD){
            menuNewMethodAlias = new JMenuItem(Alias.STR_NEW_METHOD_ALIAS);
            menuNewMethodAlias.addActionListener(this);
            menuNew.add(menuNewMethodAlias);
        }

        if (domain.getAliasType() == Alias.TYPE_AGGREGATE){
            menuNewAggregate = new JMenuItem(Alias.STR_NEW_AGGR_ALIAS);
            menuNewAggregate.addActionListener(this);
            menuNew.add(menuNewAggregate);
        }

        if (domain.getAliasType() == Alias.TYPE_WORK){
            menuNewWorkUnit = new JMenuItem(Alias.STR_NEW_WORK_ALIAS);
            menuNewWorkUnit.addActionListener(this);
            menuNew.add(menuNewWorkUnit);
        }

        // menuDelete is inherited; here it is relabelled and wired to this menu's listener.
        menuDelete.setLabel(Alias.STR_DELETE_ALIAS);
        menuDelete.addActionListener(this);
        popupMenu.add(menuNew);
        popupMenu.add(menuDelete);
    }

    public void actionPerformed(ActionEvent ev)
    {
        Object source = ev.getSource();
        // Null item fields never equal a real event source, so the branches for items that were
        // never built are simply passed over. The receiver must implement PubAliasReceiver or the
        // cast fails.
        if (source == menuNewClassAlias)           ((PubAliasReceiver)menuReceiver).newPubClassAlias();
        else if (source == menuNewMethodAlias)     ((PubAliasReceiver)menuReceiver).newPubMethodAlias();
        else if (source == menuDelete)             ((PubAliasReceiver)menuReceiver).deletePubAlias();
        else if (source == menuNewAggregate)       ((PubAliasReceiver)menuReceiver).newPubAggregate();
        else if (source == menuNewWorkUnit)        ((PubAliasReceiver)menuReceiver).newPubWorkUnit();
        else if (source == menuNew)                ((PubAliasReceiver)menuReceiver).newPubAlias();
        else super.actionPerformed(ev);
    }

    public AliasMenu(Domain domain)
    {
        super(domain);
        try{jbInit();}catch (Exception ex){ex.printStackTrace();}
    }
}
