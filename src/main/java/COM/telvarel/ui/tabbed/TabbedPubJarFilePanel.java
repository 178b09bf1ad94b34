package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubJarFileEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.menu.ApplicationReceiver;
import c8e.menu.PubJarFileActions;
import c8e.dialogs.ErrorDialog;
import app.domain.Domain;
import app.domain.PublicationJarFile;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;

// This is the tabbed panel for creating a new PubJarFile.
//
// The s/tabs are :
// In a tabbedPane tabbedTabPane
//   p/tab 1 - pubJarFileEditPanel   : JTextAreas for Description and Remarks, confirmPane
//   p/tab 2 - statementsEditPanel : For viewing the SQL statements for PubJarFile
//   t/tab 3 - tabbedEditPanel     : secondary tabs for the underlying jar file
//

public class TabbedPubJarFilePanel extends TabbedPubEditPanel implements PubJarFileActions,ApplicationReceiver {

	PubJarFileEditPanel     pubJarFileEditPanel = new PubJarFileEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

public TabbedPubJarFilePanel() {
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
	addTab(aq.getTextMessage("CV_PublJarFile"), pubJarFileEditPanel);
	addTab(aq.getTextMessage("CV_Sql_759"), statementsEditPanel);

	tabbedEditPanel = new TabbedJarFilePanel();
	getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);	
}

// end construction
	
public void setDomain(Domain domain) {
    super.setDomain(domain);
	pubJarFileEditPanel.setDomain(domain);
	statementsEditPanel.setDomain(domain);
        	
	// Setting the child panels first lets them clear on a null domain before the early return.
	if (domain == null) { return; }
	tabbedEditPanel.setDomain( ((PublicationJarFile) domain).getJarFile() );
	// A jar file not yet saved starts in edit mode, so ok and cancel apply to it.
	setEdits(!domain.isSaved());
}

public ImageIcon getToolBarIcon() {
	return b.getJarFileWithMenu();
}

public void newPubJarFile() {
	getVisualDatabasePanel().newPubJarFile();
}

public void deletePubJarFile() {
	getVisualDatabasePanel().deletePubJarFile();
}

public void toolBarDelete() {
	deletePubJarFile();
}

public PublicationJarFile getPubJarFile(){
	return (PublicationJarFile) domain;
}

public void setEdits(boolean edits) {
	super.setEdits(edits);	
	pubJarFileEditPanel.setEdits(edits);
}

public boolean hasEdits() {	
	// Unlike the index panel, the flag is cleared when the jar file is not added, not when it is
	// saved.
	if( getPubJarFile() != null && getPubJarFile().isNotAdded()) {
		setEdits(false);
	}
	return edits;
}

public void cancel() {
	setEdits(false);
	// Cancel drops the new jar file entirely, marking it deleted and removing it from the tree.
	getPubJarFile().setStatusDeleted();
	getVisualDatabasePanel()._deleteDomainFromUI(getPubJarFile());
}


public boolean ok() {
	if (save()) {
		setEdits(false);
		statementsEditPanel.setDomain(getPubJarFile());
		pubJarFileEditPanel.setDomain(getPubJarFile());
		return true;
	} else {
		setEdits(true);
		return false;
	}
}

/**
 * Save the PubJarFile into the database.
*/
public boolean save() {
	// No status change precedes the save here, unlike the index panel.
	return saveToDisk();
}

/**
 * Save the PubJarFile into the database and add it to its publication.
 * Errors are shown in a dialog.
*/

public boolean saveToDisk() {
	try{
	
		getDomainConnection().saveDomain(getPubJarFile());
		// The jar file is added to its publication only after saveDomain returned without
		// throwing.
		getPubJarFile().addToPublication();
		setEdits(false);
		return true;	

	} catch(Exception e) {
		// Errors open a dialog and return false so ok() leaves edits on.
		new ErrorDialog(getFrame(), e);
		return false;
	}

}



/**
 * These four commands are forwarded to the secondary panel, which is always a TabbedJarFilePanel
 * as set in postInit.
 */
public void callStaticMethod(String command) {
    ((TabbedJarFilePanel) tabbedEditPanel).callStaticMethod(command);
}

public void createNewInstance(String command) {
    ((TabbedJarFilePanel) tabbedEditPanel).createNewInstance(command);
}

public void testClassLoader(String command) {
    ((TabbedJarFilePanel) tabbedEditPanel).testClassLoader(command);
}

public void startApplication(String command) {
    ((TabbedJarFilePanel) tabbedEditPanel).startApplication(command);
}



}
