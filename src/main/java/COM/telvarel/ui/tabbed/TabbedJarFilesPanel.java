/*
 * Lists the jar files under a group domain in one tab and sends new, delete and selection commands
 * to the shared domains list or to the visual database panel.
 */
package COM.telvarel.ui.tabbed;

import c8e.menu.JarFilesReceiver;
import c8e.menu.SelectionActions;
import app.domain.Domain;
import c8e.e.aq;
import c8e.eb.b;

import java.util.Vector;

import javax.swing.ImageIcon;

public class TabbedJarFilesPanel extends TabbedEditPanel implements JarFilesReceiver,SelectionActions
{
	public void jbInit() throws Exception {
		super.jbInit();
	}

	public void postInit() {
		addTab(aq.getTextMessage("CV_JarFile_729"), domainsEditPanel);
	}

	public void setDomain(Domain domain_) {
		super.setDomain(domain_);
		if (domain_ == null)
			return;
		// The list is filled from the group's child domains; for null the superclass has already
		// cleared it.
		domainsEditPanel.setDomains(domain_.getDomains());
	}

	public void newJarFile() {
		getVisualDatabasePanel().newJarFile();
	}

	public Vector getSelectedDomains() {
		return domainsEditPanel.getSelectedDomains();
	}

	public void deleteJarFiles() {
		getVisualDatabasePanel().deleteJarFiles();
		// After deletion the database properties are reinitialized, which needs a domain to be
		// set.
		domain.getDatabase().initializeProperties();
	}

	public void toolBarDelete() {
		deleteJarFiles();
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

	//-----------------------------------------------------------------------------------

	public TabbedJarFilesPanel() {
		try {
			jbInit();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}//public class TabbedJarFilesPanel extends TabbedEditPanel implements eh,fa
