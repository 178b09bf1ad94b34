package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.PubTargetDDLEditPanel;

import app.domain.Domain;
import c8e.e.aq;
import c8e.ea.r;

public class TabbedIfmxPubPanel extends TabbedPublicationPanel
{
	PubTargetDDLEditPanel pubTargetDDLEditPanel;

	public void jbInit() throws Exception {
		super.jbInit();
	}

	public void postInit() {
		// Created here, not at field init, because the superclass constructor may call postInit
		// first.
		pubTargetDDLEditPanel = new PubTargetDDLEditPanel();
		addTab(aq.getTextMessage("CV_Publ_767"), publicationEditPanel);
		addTab(aq.getTextMessage("CV_Item"), pubItemsEditPanel);
		addTab(aq.getTextMessage("CV_TargetDDL"), pubTargetDDLEditPanel);
		addTab(aq.getTextMessage("CV_Prop_874"), databasePropEditPanel);		
		addTab(aq.getTextMessage("CV_Sql_769"), statementsEditPanel);
	}

	/**
	 * Assumes postInit has run; otherwise pubTargetDDLEditPanel is null when this is called.
	 */
	public void setDomain(Domain db_) {
		super.setDomain(db_);
		pubTargetDDLEditPanel.setDomain(db_);
		if (db_ == null)
			return;
		// Unsaved domains open in edit mode.
		setEdits(!db_.isSaved());
	}

	/**
	 * The target DDL typed in its tab goes into the publication before it is written, as the
	 * publication tab's fields do.
	 */
	public boolean saveToDisk() {
		pubTargetDDLEditPanel.ok();
		return super.saveToDisk();
	}

	//-----------------------------------------------------------------------------------

	public TabbedIfmxPubPanel(r r_) {
		super(r_);
	}
}//public class TabbedIfmxPubPanel extends TabbedPublicationPanel
