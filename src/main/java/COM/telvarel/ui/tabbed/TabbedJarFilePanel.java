/*
 * Edits one jar file in three tabs: fields, execution and SQL. setDomain loads the jar into every
 * tab and enables the execution tab only once the jar is saved. It disables both of the last two
 * tabs for a source database. ok saves through saveToDisk, which writes a new jar or replaces an
 * existing one and then reloads the panel. The class actions switch to the execution tab and fill
 * it in, and leaving the fields tab copies its fields into the jar.
 */
package COM.telvarel.ui.tabbed;

import COM.telvarel.ui.panel.JarFileEditPanel;
import COM.telvarel.ui.panel.JarFileExecutePanel;
import COM.telvarel.ui.panel.StatementsEditPanel;

import c8e.menu.JarFileReceiver;
import c8e.menu.ApplicationReceiver;
import c8e.dw.Messages;
import c8e.dialogs.ErrorDialog;
import app.domain.Domain;
import app.domain.SourceDatabase;
import app.domain.JarFile;
import c8e.e.aq;
import c8e.eb.b;
import app.common.AppConstants;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedJarFilePanel extends TabbedEditPanel implements JarFileReceiver,ApplicationReceiver, ChangeListener
{
	JarFileEditPanel jarFileEditPanel = new JarFileEditPanel();
	JarFileExecutePanel jarFileExecutePanel = new JarFileExecutePanel();
	StatementsEditPanel statementsEditPanel = new StatementsEditPanel();

	public void jbInit() throws Exception {
		super.jbInit();
		getTabbedPane().addChangeListener(this);
	}

	public void postInit() {
		addTab(aq.getTextMessage("CV_JarFile_727"), jarFileEditPanel);
		addTab(aq.getTextMessage("CV_Exec_726"), jarFileExecutePanel);
		addTab(aq.getTextMessage("CV_Sql_724"), statementsEditPanel);
	}

	public void setDomain(Domain domain_) {
		super.setDomain(domain_);
		jarFileEditPanel.setDomain(domain_);
		jarFileExecutePanel.setDomain(domain_);
		statementsEditPanel.setDomain(domain_);
		if (domain_ == null)
			return;

		// Index 1 is the execution tab, so an unsaved jar cannot be run.
		getTabbedPane().setEnabledAt(1,(domain_.isSaved()));
		
		// A source database's jar can only be edited, so the view falls back to the fields tab.
		if(domain_.getDatabase() instanceof SourceDatabase){
			getTabbedPane().setEnabledAt(1,false);
			getTabbedPane().setEnabledAt(2,false);
			getTabbedPane().setSelectedIndex(0);
		}
		
	}

	public JarFile getJarFile() {
		return (JarFile)domain;
	}

	public void setEdits(boolean b) {
		super.setEdits(b);
		jarFileEditPanel.setEdits(b);
	}

	public boolean hasEdits() {
		// Reads the jar from the edit panel rather than from the field; once that jar is deleted,
		// the panel never reports edits.
		if (jarFileEditPanel.getJarFile().isDeleted())
			setEdits(false);
		return edits;
	}

	public void cancel() {
		setEdits(false);
		// A jar never saved is dropped from the UI. A stored one only loses the typed path and is
		// reloaded into the edit panel.
		if (getJarFile().isAdded()) {
			getJarFile().setStatusDeleted();
			getVisualDatabasePanel()._deleteDomainFromUI(getJarFile());
		}
		else {
			getJarFile().setFilePath(null);
			jarFileEditPanel.setJarFile(getJarFile());
		}
	}

	public boolean ok() {
		if (!super.ok()) // TabbedEditPanel
			return false;
		// A jar deleted in the meantime counts as done without saving.
		if (getJarFile().isDeleted())
			return true;
		if (save()) {
			setEdits(false);
			statementsEditPanel.setDomain(getJarFile());
			// Database properties are reinitialized after each successful save.
			getJarFile().getDatabase().initializeProperties();
			return true;
		}
		else {
			setEdits(true);
			return false;
		}
	} //public boolean ok()

	public boolean save() {
		return saveToDisk();
	}

	public boolean saveToDisk() {
		try {
			// When saveFields returns false nothing is written, yet the call counts as a success,
			// so ok turns edits off.
			if (!jarFileEditPanel.saveFields()) {
				return true;
			}
			// A new jar is stored and an existing one is replaced; classpath processing follows
			// either way.
			if (getJarFile().isAdded()) {
				getDomainConnection().saveJarFile(getJarFile());
				jarFileEditPanel.processClasspath();
			}
			else{
				getDomainConnection().replaceJarFile(getJarFile());
				jarFileEditPanel.processClasspath();
			}
			jarFileEditPanel.setInternal(true);
			// Reloading the domain re-runs the tab rules, so the execution tab now enables for the
			// saved jar.
			setDomain(getJarFile());
			return true;
		}
		catch (Exception ex) {
			String msg = ex.getMessage();
			// Missing name or path errors, matched by reference to the edit panel's constants, get
			// a plain message. Any other failure opens the error dialog.
			if (msg == JarFileEditPanel.MISSING_NAME_EXCEPTION ||
				msg == JarFileEditPanel.MISSING_PATH_EXCEPTION) {
				Messages.showMessage(getFrame(), msg, AppConstants.STR_CLOUDVIEW, 4);
			}
			else {
				new ErrorDialog(getFrame(), ex);
			}
			return false;
		}
	} //public boolean saveToDisk()

	//==============================================================

	public ImageIcon getToolBarIcon() {
		return b.getJarFileWithMenu();
	}

	//==============================================================

	public void toolBarDelete() {
		deleteJarFile();
	}

	//============================================================

	public void newJarFile() {
		getVisualDatabasePanel().newJarFile();
	}

	public void deleteJarFile() {
		getVisualDatabasePanel().deleteJarFile();
	}

	public void callStaticMethod(String className) {
		// Each class action needs a non-empty class name. It shows the execution tab, picks the
		// mode, sets the class and notifies the panel; otherwise it shows a message.
		if (className != null && className.length() > 0) {
			this.getTabbedPanel().showTab(1);
			jarFileExecutePanel.setCallStaticMethod();
			jarFileExecutePanel.setClassName(className);
			jarFileExecutePanel.settingsChanged();
		}
		else {
			Messages.showMessage(getFrame(), aq.getTextMessage("CV_OnlyForClass"));
		}
	}

	public void createNewInstance(String className) {
		if (className != null && className.length() > 0) {
			this.getTabbedPanel().showTab(1);
			jarFileExecutePanel.setCreateNewInstance();
			jarFileExecutePanel.setClassName(className);
			jarFileExecutePanel.settingsChanged();
		}
		else {
			Messages.showMessage(getFrame(), aq.getTextMessage("CV_OnlyForClass"));
		}
	}

	public void testClassLoader(String className) {
		if (className != null && className.length() > 0) {
			this.getTabbedPanel().showTab(1);
			jarFileExecutePanel.setTestClassLoader();
			jarFileExecutePanel.setClassName(className);
			jarFileExecutePanel.settingsChanged();
		}
		else {
			Messages.showMessage(getFrame(), aq.getTextMessage("CV_OnlyForClass"));
		}
	}

	public void startApplication(String className) {
		if (className != null && className.length() > 0) {
			this.getTabbedPanel().showTab(1);
			jarFileExecutePanel.setStartApplication();
			jarFileExecutePanel.setClassName(className);
			jarFileExecutePanel.settingsChanged();
		}
		else {
			Messages.showMessage(getFrame(), aq.getTextMessage("CV_OnlyForClass"));
		}
	}

	//==============================================================

	public void stateChanged(ChangeEvent e) {
		tabs_stateChanged(e);
	}

	void tabs_stateChanged(ChangeEvent e) {
		// Leaving the fields tab copies its fields into the jar. Failures such as a missing name
		// are dropped here and surface again on save.
		if(! (getTabbedPane().getSelectedComponent() instanceof JarFileEditPanel)) {
			try{
				jarFileEditPanel.saveFields();
			}
			catch(Exception ex) {
			}
		}
	}

	//==============================================================

	public TabbedJarFilePanel() {
		try {
			jbInit();
			postInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}//public class TabbedJarFilePanel extends TabbedEditPanel implements cg,hj
