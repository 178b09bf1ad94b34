/*
 * Lists the published keys of a publication table for selection, next to secondary tabs for the
 * underlying table's keys group. The constructor runs jbInit and then postInit, which build the
 * list tab and a TabbedKeysPanel. setDomain fills the list from the domain's children.
 * getSelectedDomains narrows the selection to published foreign keys, and creation and deletion go
 * to the foreign-key operations of the visual database panel.
 */
package COM.telvarel.ui.tabbed;

import c8e.menu.PubForeignKeyActions;
import c8e.menu.SelectionActions;
import app.domain.Domain;
import app.domain.PublishedForeignKey;
import app.domain.KeysDomain;
import c8e.e.aq;
import c8e.eb.b;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubKeysPanel extends TabbedPubEditPanel implements PubForeignKeyActions, SelectionActions {


public TabbedPubKeysPanel() {
	try { 
		jbInit(); 
		postInit();
	} catch (Exception e) { e.printStackTrace(); }
}


public void jbInit() throws Exception  {
	super.jbInit();
}

public void postInit() {
	addTab(aq.getTextMessage("CV_PublKeys"), domainsEditPanel);

	tabbedEditPanel = new TabbedKeysPanel();
	getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);	
}

public void setDomain(Domain domain) {
	super.setDomain(domain);
	if (domain == null) return;

	domainsEditPanel.setDomains( domain.getDomains() );
	// The list shows the published keys, while the secondary panel gets the keys group of the
	// table behind the publication table.
	tabbedEditPanel.setDomain(((KeysDomain) domain).getPubTable().getTable().getKeysGroup());
}

private void setPubKeyGroup(KeysDomain pubKeys) {
}

public Vector getSelectedDomains() {
	// The list panel's vector is filtered in place and returned; a selection of foreign key, other
	// key, foreign key leaves two entries.
	Vector v = domainsEditPanel.getSelectedDomains();
	for (int i = 0; i < v.size(); i++) {
		// Only PublishedForeignKey entries are kept; the index steps back after a removal so the next element, now
		// shifted into this slot, is not skipped.
		if (!(v.elementAt(i) instanceof PublishedForeignKey))
			v.removeElementAt(i--);
	}
	return v;
}

public ImageIcon getToolBarIcon() {
	return b.getKeyWithMenu();
}

public void newPubForeignKey() {
	getVisualDatabasePanel().newPubForeignKey();
}

public void deletePubForeignKeys() {
	getVisualDatabasePanel().deletePubForeignKeys();
}

public void toolBarDelete() {
	deletePubForeignKeys();
}

public void selectAll() {
	domainsEditPanel.selectAll();
}

public void deselectAll() {
	domainsEditPanel.deselectAll();
}


}
