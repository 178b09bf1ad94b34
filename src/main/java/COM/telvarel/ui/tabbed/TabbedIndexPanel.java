/*
 * Edits one index in three tabs: columns, properties and generated SQL. setDomain swaps in the
 * domain's target DDL display object and hands it to every tab. ok goes through save and
 * saveToDisk, which copy the tab contents into the index and then write either the index or, for
 * target DDL, the owning publication. Switching to the SQL tab copies pending edits into the index
 * first.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.IndexEditPanel;
import COM.telvarel.ui.panel.IndexPropEditPanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.dv.IndexReceiver;
import c8e.dialogs.ErrorDialog;
import app.domain.Index;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedIndexPanel extends TabbedEditPanel implements IndexReceiver, c8e.menu.PubIndexActions, ChangeListener
{
	IndexEditPanel indexEditPanel = new IndexEditPanel();
	IndexPropEditPanel indexPropEditPanel = new IndexPropEditPanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	public void jbInit() throws Exception {
		super.jbInit();
		getTabbedPane().addChangeListener(this);
	}

	public void postInit() {
		addTab(aq.getTextMessage("CV_Inde_720"), indexEditPanel);
		addTab(aq.getTextMessage("CV_Prop"), indexPropEditPanel);
		addTab(aq.getTextMessage("CV_Sql_722"), statementsEditPanel);
	}

	public void setDomain(Domain domain_) {
		if (domain_ != null)
			super.setDomain( domain_.getTargetDDLDisplayObject() );
		else
			super.setDomain( null );

		// The tabs get the field the superclass set, which is the display object, not the
		// argument.
		indexPropEditPanel.setDomain(domain);
		statementsEditPanel.setDomain(domain);
		indexEditPanel.setDomain(domain);
		if (domain == null)
			return;
		setEdits(!domain.isSaved());
	}

	public void setEdits(boolean b) {
		super.setEdits(b);
		indexPropEditPanel.setEdits(b);
		indexEditPanel.setEdits(b);
	}

	public void endEdits() {
	}

	/**
	 * An index whose status is not-added never reports edits.
	 */
	public boolean hasEdits() {
		endEdits();
		if ( (domain != null) && domain.isNotAdded())
			setEdits(false);
		return edits;
	}

	/**
	 * Unlike the base cancel, this always marks the index deleted and removes it from the UI, so
	 * it needs a non-null domain.
	 */
	public void cancel() {
		domain.setStatusDeleted();
		setEdits(false);
		getVisualDatabasePanel()._deleteDomainFromUI(domain);
	}

	public boolean ok() {
		if (!super.ok())
			return false;
		// After a good save the index and SQL tabs are reloaded from the saved index. On failure
		// edits stay on so the user can retry.
		if (save()) {
			indexEditPanel.setDomain(domain);
			statementsEditPanel.setDomain(domain);
			setEdits(false);
			return true;
		}
		else {
			setEdits(true);
			return false;
		}
	} //public boolean ok()

	public boolean save() {
		endEdits();
		return saveToDisk();
	}

	public boolean saveToDisk() {
		try {
			indexEditPanel.saveColumnsInformation();
			indexPropEditPanel.saveProperties( (Index)domain);

			// An index in a publication's target DDL is stored by saving the whole publication.
			if (!domain.isTargetDDL())
				getDomainConnection().saveIndex( (Index)domain);
			else
				getDomainConnection().savePublication( domain.getTargetDDLDisplayObject().getPublication() );

			setEdits(false);

			return true;
		}
		catch (Exception e) {
			new ErrorDialog(getFrame(), e);
			return false;
		}
	} //public boolean saveToDisk(

	public ImageIcon getToolBarIcon() {
		return b.getIndexWithMenu();
	}

	public void newIndex() {
		getVisualDatabasePanel().newIndex();
	}

	public void newPrimaryKey() {
		indexEditPanel.newPrimaryKey();
	}

	public void deleteIndex() {
		getVisualDatabasePanel().deleteIndex();
	}

	/** The publication index menu of an index in target DDL, which this panel shows. */
	public void newPubIndex() {
		getVisualDatabasePanel().newPubIndex();
	}

	public void deletePubIndex() {
		getVisualDatabasePanel().deletePubIndex();
	}

	public void toolBarDelete() {
		deleteIndex();
	}

	//=============================================================================
	// EVENT METHODS
	//=============================================================================

	public void stateChanged(ChangeEvent e) {
		tabs_stateChanged(e);
	}

	void tabs_stateChanged(ChangeEvent e) {
		// Index 2 is the SQL tab, added third in postInit, so reordering the tabs changes this.
		// Its columns and properties are pushed into the index before it shows.
		if (getTabbedPane().getSelectedIndex() == 2) // statement
		{
			indexEditPanel.saveColumnsInformation();
			indexPropEditPanel.saveProperties( (Index)domain);
		}
	}

	public TabbedIndexPanel() {
		try {
			jbInit();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}//public class TabbedIndexPanel extends TabbedEditPanel implements fn, ChangeListener
