/*
 * Lists the published stored statements of a publication for selection, next to the secondary tabs
 * of the stored statements group they are drawn from. The constructor runs jbInit and then
 * postInit, which build the list tab and a TabbedStoredStatementsPanel. setDomain fills the list
 * from the domain's children and chooses the group according to the database's schema setting. The
 * single delete, the multi delete and the toolbar delete all call the visual database panel's
 * deletePubStoredStatements.
 */
package COM.telvarel.ui.tabbed;

import c8e.menu.SelectionActions;
import c8e.menu.StoredStatementReceiver2;
import app.domain.StoredStatementsDomain;
import app.domain.PubStoredStatementsDomain;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubStoredStatementsPanel extends TabbedPubEditPanel implements StoredStatementReceiver2, SelectionActions {


public TabbedPubStoredStatementsPanel() {
	try { 
		jbInit(); 
		postInit();
	} catch (Exception e) { e.printStackTrace(); }
}


public void jbInit() throws Exception  {
	super.jbInit();
}

public void postInit() {
	addTab(aq.getTextMessage("CV_PublStorStat_776"), domainsEditPanel);

	tabbedEditPanel = new TabbedStoredStatementsPanel();
	getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);	
}

public void setDomain(Domain domain) {
	super.setDomain(domain);
	if (domain == null) return;
	
	domainsEditPanel.setDomains( domain.getDomains() );
	Domain dbT = (PubStoredStatementsDomain) domain;
	StoredStatementsDomain ssg;
	// When the database shows schemas, the group is read from the domain's schema; otherwise the
	// database-level group is used.
	if (dbT.getDatabase().isShowingSchemas()) {
		ssg = dbT.getSchema().getStoredStatementsGroup();
	} else {
		ssg = dbT.getDatabase().getStoredStatementsGroup();
	}
	tabbedEditPanel.setDomain(ssg);	
}

public void newPubStoredStatement() {
	getVisualDatabasePanel().newPubStoredStatement();
}

public Vector getSelectedDomains() {
	return domainsEditPanel.getSelectedDomains();
}

public void deletePubStoredStatement() {
	deletePubStoredStatements();
}

public void deletePubStoredStatements() {
	getVisualDatabasePanel().deletePubStoredStatements();
}

public void toolBarDelete() {
	deletePubStoredStatements();
}

public ImageIcon getToolBarIcon() {
	return b.getStoredStatementWithMenu();
}

public void selectAll() {
	domainsEditPanel.selectAll();
}

public void deselectAll() {
	domainsEditPanel.deselectAll();
}



}
