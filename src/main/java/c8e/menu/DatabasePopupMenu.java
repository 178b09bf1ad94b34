/*
 * Builds the right-click menu for a database node and relays its clicks to a DatabaseNodeActions
 * receiver. The constructor first lays out every item with jbInit, then setEnabled fits the menu
 * to the database's role. A target database loses New Publication and gains Refresh, and one that
 * is neither source nor target loses New Publication. A source database keeps New Publication but
 * has its other creation items greyed out. getPopupSQLScripts builds a separate scripts menu that
 * shares the same domain and receiver.
 */
package c8e.menu;

import app.domain.Alias;
import app.domain.Database;
import app.domain.Domain;
import app.domain.SourceDatabase;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class DatabasePopupMenu extends c8e.menu.DomainPopupMenu implements c8e.dv.gp
{
    /**
     * These labels are looked up once, when the class is initialised, and every instance shares
     * them.
     */
    static final String refreshLabel = c8e.ui.ApplicationUI.getTextMessage("CV_RefrTarg_116");
    static final String closeLabel = c8e.ui.ApplicationUI.getTextMessage("CV_Clos_118");
    static final String convertToSourceLabel = c8e.ui.ApplicationUI.getTextMessage("CV_ConvertToSource");
    static final String shutdownDBLabel = c8e.ui.ApplicationUI.getTextMessage("CV_ShutdownDB");
    static final String updateLabel = c8e.ui.ApplicationUI.getTextMessage("CV_Upd");

    JMenu menuNew = new JMenu(app.common.AppConstants.STR_NEW);

    JMenu menuNewAlias = new JMenu(app.domain.Alias.STR_ALIAS);

    JMenuItem menuNewTable = new JMenuItem(app.domain.Table.STR_TABLE);
    JMenuItem menuClose = new JMenuItem(closeLabel);
    JMenuItem menuRefresh = new JMenuItem(refreshLabel);
    JMenuItem menuUpdate = new JMenuItem(updateLabel);
    JMenuItem menuNewView = new JMenuItem(app.domain.View.STR_VIEW);
    JMenuItem menuNewSchema = new JMenuItem(app.domain.Schema.STR_SCHEMA);
    JMenuItem menuNewPublication = new JMenuItem(app.domain.Publication.STR_PUB);
    JMenuItem menuNewJarFile = new JMenuItem(app.domain.JarFile.STR_JARFILE);
    JMenuItem menuNewStoreStatement = new JMenuItem(app.domain.StoredStatement.STR_STMT);
    JMenuItem menuNewTrigger = new JMenuItem(app.domain.Trigger.STR_TRIGGER);

    /**
     * The alias creation items sit in the Alias submenu under New, and each one maps to its own
     * receiver call.
     */
    JMenuItem menuNewWorkUnit = new JMenuItem (Alias.STR_NEW_WORK_ALIAS);
    JMenuItem menuNewClassAlias    = new JMenuItem(Alias.STR_NEW_CLASS_ALIAS);
    JMenuItem menuNewAggregate = new JMenuItem(Alias.STR_NEW_AGGR_ALIAS);
    JMenuItem menuNewMethodAlias   = new JMenuItem(Alias.STR_NEW_METHOD_ALIAS);

    JMenuItem menuConvertToSource = new JMenuItem(convertToSourceLabel);
    JMenuItem menuShutdownDB = new JMenuItem(shutdownDBLabel);

    public void jbInit() throws Exception
    {
        //add actionListener
        menuNewSchema.addActionListener(this);
        menuNewJarFile.addActionListener(this);
        menuNewStoreStatement.addActionListener(this);
        menuRefresh.addActionListener(this);
        menuNewTable.addActionListener(this);
        menuClose.addActionListener(this);
        menuNewView.addActionListener(this);
        menuNewPublication.addActionListener(this);
        menuNewTrigger.addActionListener(this);
        menuNewClassAlias.addActionListener(this);
        menuNewMethodAlias.addActionListener(this);
        menuNewAggregate.addActionListener(this);
        menuNewWorkUnit.addActionListener(this);
        menuConvertToSource.addActionListener(this);
        menuShutdownDB.addActionListener(this);
        menuUpdate.addActionListener(this);

        // The top-level order is New, Shutdown, Convert to source, Close, then Update; setEnabled
        // may append Refresh after Update.
        popupMenu.add(menuNew);
        popupMenu.addSeparator();
        popupMenu.add(menuShutdownDB);
        popupMenu.add(menuConvertToSource);
        popupMenu.add(menuClose);
        popupMenu.addSeparator();
        popupMenu.add(menuUpdate);

        menuNew.add(menuNewTable);
        menuNew.add(menuNewView);
        menuNew.add(menuNewStoreStatement);
        menuNew.add(menuNewTrigger);
        menuNew.add(menuNewJarFile);
        menuNew.add(menuNewAlias);
            menuNewAlias.add(menuNewClassAlias);
            menuNewAlias.add(menuNewMethodAlias);
            menuNewAlias.add(menuNewAggregate);
            menuNewAlias.add(menuNewWorkUnit);
        menuNew.add(menuNewPublication);
        menuNew.add(menuNewSchema);

        // Converting to a source database is only offered for a database that is
        // neither source nor target and that has synchronization
        Database db = domain.getDatabase();
        // Each role query runs only when its cached flag is false, and its result is discarded.
        // The test below reads the isSource and isTarget fields directly.
        if (!db.cachedIsSource) db.isSourceDatabase();
        if (!db.cachedIsTarget) db.isTargetDatabase();
        if (db.isSource
            || db.isTarget
            || !db.hasSynchronization())     menuConvertToSource.setEnabled(false);
    }

    /**
     * Must run after jbInit, because removing New Publication only works once it has been added,
     * and Refresh is appended after the items already present. Example: a target database gets a
     * menu that ends with separator, Update, separator, Refresh, and New has no Publication item.
     * A database that is neither source nor target loses Publication and gets no Refresh.
     */
    public void setEnabled()
    {
        Database db = (Database) domain;

        if (db.isTargetDatabase())
        {
            menuNew.remove(menuNewPublication);
            popupMenu.addSeparator();
            popupMenu.add(menuRefresh);
        }
        else if (!db.isSourceDatabase())  menuNew.remove (menuNewPublication);

        // For a SourceDatabase, every creation item except New Publication is disabled, and so is
        // Convert to source. Disabling the Alias submenu also blocks its four items, while Close,
        // Shutdown and Update stay enabled.
        if (domain instanceof SourceDatabase)
        {
            menuNewTable.setEnabled(false);
            menuNewView.setEnabled(false);
            menuNewStoreStatement.setEnabled(false);
            menuNewTrigger.setEnabled(false);
            menuNewJarFile.setEnabled(false);
            menuNewAlias.setEnabled(false);
            menuConvertToSource.setEnabled(false);
            menuNewSchema.setEnabled(false);
        }
    }

    /**
     * Builds a new SQLScriptsMenu on each call and hands it this menu's receiver, so its clicks
     * reach the same handler.
     */
    public JPopupMenu getPopupSQLScripts()
    {
        DomainPopupMenu scriptsMenu = new SQLScriptsMenu(domain);
        scriptsMenu.setMenuReceiver(menuReceiver);
        return scriptsMenu.getPopupMenu();
    }

    /**
     * Each item is matched against the event source by identity, and unmatched sources go to the
     * base handler. The receiver must implement DatabaseNodeActions or the cast fails.
     */
    public void actionPerformed(ActionEvent ev)
    {
        Object source = ev.getSource();
        if (source == menuNewTable)               ((DatabaseNodeActions)menuReceiver).newTable();
        else if (source == menuRefresh)           ((DatabaseNodeActions)menuReceiver).refreshDatabase();
        else if (source == menuClose)             ((DatabaseNodeActions)menuReceiver).closeDatabase();
        else if (source == menuNewAlias)          ((DatabaseNodeActions)menuReceiver).newAlias();
        else if (source == menuNewPublication)    ((DatabaseNodeActions)menuReceiver).newPublication();
        else if (source == menuNewView)           ((DatabaseNodeActions)menuReceiver).newView();
        else if (source == menuNewJarFile)        ((DatabaseNodeActions)menuReceiver).newJarFile();
        else if (source == menuNewStoreStatement) ((DatabaseNodeActions)menuReceiver).newStoredStatement();
        else if (source == menuNewTrigger)        ((DatabaseNodeActions)menuReceiver).newTrigger();
        else if (source == menuNewClassAlias)     ((DatabaseNodeActions)menuReceiver).newClassAlias();
        else if (source == menuNewMethodAlias)    ((DatabaseNodeActions)menuReceiver).newMethodAlias();
        else if (source == menuNewAggregate)      ((DatabaseNodeActions)menuReceiver).newAggregate();
        else if (source == menuNewWorkUnit)        ((DatabaseNodeActions) menuReceiver).newWorkUnit();
        else if (source == menuConvertToSource)   ((DatabaseNodeActions) menuReceiver).convertToSource();
        else if (source == menuShutdownDB)           ((DatabaseNodeActions) menuReceiver).shutdownDB();
        else if (source == menuNewSchema)         ((DatabaseNodeActions) menuReceiver).newSchema();
        else if (source == menuUpdate)            ((DatabaseNodeActions) menuReceiver).updateDatabase();
        else super.actionPerformed(ev);
    }

    public DatabasePopupMenu(Domain domainObject)
    {
        super(domainObject);
        // If jbInit throws, setEnabled is skipped and the menu is left partly built; the exception
        // is only printed.
        try {
            jbInit();
            setEnabled();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
