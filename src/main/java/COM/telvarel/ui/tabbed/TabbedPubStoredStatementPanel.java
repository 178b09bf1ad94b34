package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubStoredStatementEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.menu.PubStoredStatementReceiver;
import c8e.dialogs.ErrorDialog;
import app.domain.PubStoredStatement;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;

// This is the tabbed panel for creating a new PubStoredStatement.
//
// The tabs are :
// In a tabbedPane tabbedTabPane
//   p/tab 1 - pubStoredStatementEditPanel   : JTextAreas for Description and Remarks, confirmPane
//   p/tab 2 - statementsEditPanel : For viewing the SQL statements for PubStoredStatement
//   t/tab 3 - tabbedEditPanel     : secondary tabs for the underlying stored statement
//

public class TabbedPubStoredStatementPanel extends TabbedPubEditPanel implements PubStoredStatementReceiver {

	PubStoredStatementEditPanel     pubStoredStatementEditPanel = new PubStoredStatementEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

public TabbedPubStoredStatementPanel() {
	try { 
		jbInit();
		postInit();
	} catch (Exception e) { e.printStackTrace(); }
}

//Component initialization
public void jbInit() throws Exception  {
	super.jbInit();
}

public void postInit() {
	addTab(aq.getTextMessage("CV_PublStorStat"), pubStoredStatementEditPanel);
	addTab(aq.getTextMessage("CV_Sql_775"), statementsEditPanel);
	tabbedEditPanel = new TabbedStoredStatementPanel();
	getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);	
}

// end construction
	
public void setDomain(Domain domain) {
    super.setDomain(domain);
	pubStoredStatementEditPanel.setDomain(domain);
	statementsEditPanel.setDomain(domain);
        	
	// Child panels get a null domain to clear before this return.
	if (domain == null) { return; }
	tabbedEditPanel.setDomain( ((PubStoredStatement) domain).getStoredStatement() );
	// A statement not yet saved opens in edit mode.
	setEdits(!domain.isSaved());
}

public PubStoredStatement getPubStoredStatement(){
	return (PubStoredStatement) domain;
}

public ImageIcon getToolBarIcon() {
	return b.getStoredStatementWithMenu();
}

public void newPubStoredStatement() {
	getVisualDatabasePanel().newPubStoredStatement();
}

public void deletePubStoredStatement() {
	getVisualDatabasePanel().deletePubStoredStatement();
}

public void toolBarDelete() {
	deletePubStoredStatement();
}

public void setEdits(boolean edits) {
	super.setEdits(edits);	
	pubStoredStatementEditPanel.setEdits(edits);
}

public boolean hasEdits() {	
	// The edit flag is dropped when the statement is not added, so nothing pending is reported.
	if( getPubStoredStatement() != null && getPubStoredStatement().isNotAdded()) {
		setEdits(false);
	}
	return edits;
}

public void cancel() {
	setEdits(false);
	// Cancel removes the new statement rather than restoring fields.
	getPubStoredStatement().setStatusDeleted();
	getVisualDatabasePanel()._deleteDomainFromUI(getPubStoredStatement());
}

public boolean ok() {
	if (save()) {
		setEdits(false);
		// Child panels are refreshed with the domain after a successful save.
		statementsEditPanel.setDomain(getPubStoredStatement());
		pubStoredStatementEditPanel.setDomain(getPubStoredStatement());
		return true;
	} else {
		setEdits(true);
		return false;
	}
}

/**
 * Save the PubStoredStatement into the database.
*/
public boolean save() {
	// Saving sets no status first, unlike the index panel.
	return saveToDisk();
}

/**
 * Save the PubStoredStatement into the database and add it to its publication.
 * Errors are shown in a dialog.
*/

public boolean saveToDisk() {
	try{
	
		getDomainConnection().saveDomain(getPubStoredStatement());
		// Joining the publication happens only after saveDomain succeeded.
		getPubStoredStatement().addToPublication();
		setEdits(false);
		return true;

	} catch(Exception e) {
		// Failure shows a dialog and returns false so the panel stays in edit mode.
		new ErrorDialog(getFrame(), e);
		return false;
	}

}


}
