/*
 * Lists the published jar files of a publication for selection, next to the secondary tabs for the
 * jar files group they are drawn from. The constructor runs jbInit and then postInit, which build
 * the list tab and a TabbedJarFilesPanel. setDomain fills the list from the domain's children and
 * picks the group according to whether the database shows schemas. The single delete, multi delete
 * and toolbar delete all end in the visual database panel's deletePubJarFiles.
 */
package COM.telvarel.ui.tabbed;

import c8e.menu.SelectionActions;
import c8e.menu.JarFileReceiver2;
import app.domain.PubJarFilesDomain;
import app.domain.JarFilesDomain;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedPubJarFilesPanel extends TabbedPubEditPanel implements JarFileReceiver2, SelectionActions {


public TabbedPubJarFilesPanel() {
	try { 
		jbInit(); 
		postInit();
	} catch (Exception e) { e.printStackTrace(); }
}


public void jbInit() throws Exception  {
	super.jbInit();
}

public void postInit() {
	addTab(aq.getTextMessage("CV_PublJarf"), domainsEditPanel);

	tabbedEditPanel = new TabbedJarFilesPanel();
	getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);	
}

public void setDomain(Domain domain) {
	super.setDomain(domain);
	if (domain == null) return;
	
	domainsEditPanel.setDomains( domain.getDomains() );
	Domain dbT = (PubJarFilesDomain) domain;
	JarFilesDomain jfs;
	// When the database shows schemas, the group comes from the domain's schema; otherwise it
	// comes from the database itself, so the secondary tabs match the level the tree displays.
	if (dbT.getDatabase().isShowingSchemas()) {
		jfs = dbT.getSchema().getJarFilesGroup();
	} else {
		jfs = dbT.getDatabase().getJarFilesGroup();
	}
	tabbedEditPanel.setDomain(jfs);	
}

public void newPubJarFile() {
	getVisualDatabasePanel().newPubJarFile();
}

public Vector getSelectedDomains() {
	return domainsEditPanel.getSelectedDomains();
}

public void deletePubJarFile() {
	deletePubJarFiles();
}

public void deletePubJarFiles() {
	getVisualDatabasePanel().deletePubJarFiles();
}

public void toolBarDelete() {
	deletePubJarFiles();
}

public ImageIcon getToolBarIcon() {
	return b.getJarFileWithMenu();
}

public void selectAll() {
	domainsEditPanel.selectAll();
}

public void deselectAll() {
	domainsEditPanel.deselectAll();
}




}
