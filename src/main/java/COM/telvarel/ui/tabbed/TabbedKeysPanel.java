package COM.telvarel.ui.tabbed;

import c8e.menu.SelectionActions;
import c8e.menu.KeyActions2;
import app.domain.Table;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Lists the keys of a table in one tab and forwards commands. Creating and deleting keys go to the
 * visual database panel, and selection goes to the list panel. setDomain fills the list from the
 * table of whichever domain it is given.
 */
public class TabbedKeysPanel extends TabbedEditPanel implements KeyActions2, SelectionActions {

    public void jbInit() throws Exception {
        super.jbInit();
    }

    public void postInit() {
        addTab(aq.getTextMessage("CV_Keys_737"), domainsEditPanel);
    }

    public void setDomain(Domain newDomain) {
        super.setDomain(newDomain);
        // A null domain only reaches the parent; the list keeps its previous contents.
        if (newDomain == null) return;
        Table table = newDomain.getTable();
        // A non-null domain must have a table; any domain of that table yields the same key list.
        domainsEditPanel.setDomains(table.getKeys());
    }

    public void newKey() {
        getVisualDatabasePanel().newKey();
    }

    public Vector getSelectedDomains() {
        return domainsEditPanel.getSelectedDomains();
    }

    public void deleteKeys() {
        getVisualDatabasePanel().deleteKeys();
    }

    public void toolBarDelete() {
        // The toolbar delete removes every selected key through deleteKeys.
        deleteKeys();
    }

    public ImageIcon getToolBarIcon() {
        return b.getKeyWithMenu();
    }

    public void selectAll() {
        domainsEditPanel.selectAll();
    }

    public void deselectAll() {
        domainsEditPanel.deselectAll();
    }

    public TabbedKeysPanel() {
        try {
            jbInit();
            postInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
