/*
 * Shows the published indexes of one publication table as a selectable list, next to the secondary
 * tabs for the indexes of the underlying table. The constructor runs jbInit and then postInit,
 * which build the list tab and a TabbedIndexesPanel. setDomain fills both views from the same
 * IndexesFolder. Every delete entry point goes to the multi-delete on the visual database panel.
 */
package COM.telvarel.ui.tabbed;

import c8e.menu.SelectionActions;
import c8e.menu.IndexReceiver;
import app.domain.IndexesFolder;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubIndexesPanel extends TabbedPubEditPanel implements IndexReceiver, SelectionActions {


public TabbedPubIndexesPanel() {
	try { 
		jbInit(); 
		postInit();
	} catch (Exception e) { e.printStackTrace(); }
}


public void jbInit() throws Exception  {
	super.jbInit();
}

public void postInit() {
	addTab(aq.getTextMessage("CV_PublInde"), domainsEditPanel);

	tabbedEditPanel = new TabbedIndexesPanel();
	getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);	
}

public void setDomain(Domain domain) {
	super.setDomain(domain);
	// super.setDomain runs even when the domain is null, and the return keeps the IndexesFolder
	// casts below from seeing null.
	if (domain == null) return;

	domainsEditPanel.setDomains( ((IndexesFolder) domain).getPubTable().getIndexes() );
	tabbedEditPanel.setDomain( ((IndexesFolder) domain).getPubTable().getTable().getIndexesGroup() );
}

public void newPubIndex() {
	getVisualDatabasePanel().newPubIndex();
}

public Vector getSelectedDomains() {
	return domainsEditPanel.getSelectedDomains();
}

public void deletePubIndex() {
	deletePubIndexes();
}

public void deletePubIndexes() {
	getVisualDatabasePanel().deletePubIndexes();
}

public void toolBarDelete() {
	deletePubIndexes();
}

public ImageIcon getToolBarIcon() {
	return b.getIndexWithMenu();
}

public void selectAll() {
	domainsEditPanel.selectAll();
}

public void deselectAll() {
	domainsEditPanel.deselectAll();
}


}
