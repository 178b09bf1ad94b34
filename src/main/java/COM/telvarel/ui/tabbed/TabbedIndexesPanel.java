/*
 * Lists the indexes under a group domain in one tab and sends new, delete and selection commands
 * to the shared domains list or to the visual database panel.
 */
package COM.telvarel.ui.tabbed;

import c8e.menu.SelectionActions;
import c8e.menu.IndexActions;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedIndexesPanel extends TabbedEditPanel implements IndexActions,SelectionActions
{
	public void jbInit() throws Exception {
		super.jbInit();
	}

	public void postInit() {
		addTab(aq.getTextMessage("CV_Inde_718"), domainsEditPanel);
	}

	public void setDomain(Domain domain_) {
		super.setDomain(domain_);
		if (domain_ == null)
			return;
		// The list is filled from the group's child domains; for null the superclass has already
		// cleared it.
		domainsEditPanel.setDomains(domain_.getDomains());
	}

	public void newIndex() {
		getVisualDatabasePanel().newIndex();
	}

	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}

	public void deleteIndexes() {
		getVisualDatabasePanel().deleteIndexes();
	}

	public void toolBarDelete() {
		deleteIndexes();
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

	//-----------------------------------------------------------------------------------

	public TabbedIndexesPanel() {
		try {
			jbInit();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}//public class TabbedIndexesPanel extends TabbedEditPanel implements go,fa
