package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubIndexEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.menu.PubIndexActions;
import c8e.dialogs.ErrorDialog;
import app.domain.Domain;
import app.domain.PublishedIndex;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;

// This is the tabbed panel for creating a new PubIndex.
//
// The tabs are :
// In a tabbedPane tabbedTabPane
//   p/tab 1 - pubIndexEditPanel   : JTextAreas for Description and Remarks, confirmPane
//   p/tab 2 - statementsEditPanel : For viewing the SQL statements for PubIndex
//   t/tab 3 - tabbedEditPanel     : secondary tabs for the underlying index
//

public class TabbedPubIndexPanel extends TabbedPubEditPanel implements PubIndexActions {

	PubIndexEditPanel     pubIndexEditPanel = new PubIndexEditPanel();
	StatementsEditPanel   statementsEditPanel = new StatementsEditPanel();

public TabbedPubIndexPanel() {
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
	addTab(aq.getTextMessage("CV_PublInde_754"), pubIndexEditPanel);
	addTab(aq.getTextMessage("CV_Sql_756"), statementsEditPanel);
	
	tabbedEditPanel = new TabbedIndexPanel();
	getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);	
}

// end construction
	
public void setDomain(Domain domain) {
	super.setDomain(domain);
	// An unsaved domain is marked added before the child panels see it, so a freshly created index
	// shows as pending.
	if( domain != null && !domain.isSaved() ){
		domain.setStatusAdded();
	}
	pubIndexEditPanel.setDomain(domain);
	statementsEditPanel.setDomain(domain);
	
	// The two child panels above get the null domain too, so they can clear; only the index tab
	// and the edit flag need a real domain.
	if( domain == null) return;
	tabbedEditPanel.setDomain( ((PublishedIndex) domain).getIndex() );
	setEdits(!domain.isSaved());
}

public PublishedIndex  getPubIndex() {
	return (PublishedIndex) domain;
}

public ImageIcon getToolBarIcon() {
	return b.getIndexWithMenu();
}

public void newPubIndex() {
	getVisualDatabasePanel().newPubIndex();
}

public void deletePubIndex() {
	getVisualDatabasePanel().deletePubIndex();
}

public void toolBarDelete() {
	deletePubIndex();
}

public void setEdits(boolean edits) {
	super.setEdits(edits);
	pubIndexEditPanel.setEdits(edits);
}

public boolean hasEdits() {	
	// Once the index is saved, the edit flag is cleared here, so a stale true never blocks leaving
	// the panel.
	if( getPubIndex() != null && getPubIndex().isSaved() ) {
		setEdits(false);
	}
	return edits;
}

public void cancel() {
	setEdits(false);
	// Cancel discards the new index outright, marking it deleted and removing it from the tree,
	// rather than reverting fields.
	getPubIndex().setStatusDeleted();
	getVisualDatabasePanel()._deleteDomainFromUI(getPubIndex());
}

public boolean ok() {
	if (save()) {
		setEdits(false);
		// The child panels are given the domain again after a save so they show the saved state
		// and statements.
		statementsEditPanel.setDomain(getPubIndex());
		pubIndexEditPanel.setDomain(getPubIndex());
		return true;
	} else {
		setEdits(true);
		return false;
	}
}

/**
 * Mark the PubIndex as added and save it into the database.
*/
public boolean save() {
	// Status is set to added before the save so saveDomain treats it as an insert even if it was
	// marked otherwise.
	getPubIndex().setStatusAdded();
	return saveToDisk();
}

/**
 * Save the PubIndex into the database and add it to its publication table.
 * Errors are shown in a dialog.
*/

public boolean saveToDisk() {
	try{
	
		getDomainConnection().saveDomain(getPubIndex());
		setEdits(false);
		// setDomain runs after the save, so isSaved is true and setEdits(false) is kept rather
		// than turned back on.
		setDomain(getPubIndex());
		// The index joins its publication table only after saveDomain succeeded; a failure leaves
		// the table unchanged.
		getPubIndex().getPubTable().addIndex(getPubIndex());
		return true;

	} catch(Exception e) {
		// Any failure opens an error dialog and returns false, so ok() keeps the edit flag set.
		new ErrorDialog(getFrame(), e);
		return false;
	}

}


}
