/*
 * Shows one published key with a key tab, an SQL statements tab and the secondary tabs of the
 * underlying key. setDomain hands the domain to both edit panels and the key to the secondary
 * panel, then switches editing off. hasEdits, enableNew and enableDelete each return false, so
 * this panel offers no new or delete action for a published key.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubKeyEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import app.domain.Domain;
import app.domain.PublishedKey;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;

public class TabbedPubKeyPanel extends TabbedPubEditPanel {

	PubKeyEditPanel     pubKeyEditPanel = new PubKeyEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

public TabbedPubKeyPanel() {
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
	addTab(aq.getTextMessage("CV_PublKey"), pubKeyEditPanel);
	addTab(aq.getTextMessage("CV_Sql_764"), statementsEditPanel);
	
	tabbedEditPanel = new TabbedKeyPanel();
	getOkCancelPanel().setSecondaryTabs(tabbedEditPanel.tabbedOkCancelPanel.primaryTabs);	
}

// end construction
public void setDomain(Domain domain) {	
	super.setDomain(domain);
	pubKeyEditPanel.setDomain(domain);
	statementsEditPanel.setDomain(domain);

	// Both edit panels have already received the domain, null included; only the PublishedKey cast
	// needs this guard.
	if( domain == null) return;
	tabbedEditPanel.setDomain( ((PublishedKey) domain).getKey() );
	setEdits(false);
}

public PublishedKey  getPubKey(){
	return (PublishedKey) domain;
}

public ImageIcon getToolBarIcon() {
	return b.getKeyWithMenu();
}

public void setEdits(boolean edits) {
	// cannot edit pubkeys
	super.setEdits(edits);
	pubKeyEditPanel.setEdits(edits);
}

public boolean hasEdits() {	
	// Clears the edit state on each query, so any flag set elsewhere is dropped before false is
	// reported.
	setEdits(false);
	return false;
}

public boolean enableNew() {
	return false;
}

public boolean enableDelete() {
	return false;
}



}
