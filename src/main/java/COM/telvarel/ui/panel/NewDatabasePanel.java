/*
 * Collects the settings for a new database across tabs for URL, replication, locale, encryption
 * and an optional import, then creates and connects the database when OK is pressed. The
 * constructor runs jbInit and then postInit. The import, encryption and locale tabs are filled on
 * their first visit, so jdbcImportPanel and configEncPanel stay null until then. newDatabase
 * builds the URL from the name plus getCreateAttributes, connects, and either adds the database to
 * receiverPanel and closes at once, or starts an import. The import reports back through the
 * TaskListener callbacks, and doneWithImport adds the database only on success.
 */
package COM.telvarel.ui.panel;

import c8e.dw.Messages;
import c8e.dialogs.ErrorDialog;
import app.domain.Database;
import app.domain.DomainGui;
import app.bririrex.ContextTextField;
import c8e.e.aq;
import c8e.ea.PluginSupport;
import app.support.JdbcUrl;
import app.support.FormLayout;
import c8e.ea.r;
import c8e.ea.v;
import c8e.ed.MethodInspectable;
import app.common.TaskListener;
import app.common.LayoutConstants;
import app.common.AppConstants;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.text.DateFormat;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;

public class NewDatabasePanel extends CloudscapePanel implements OkReceiver, TaskListener {

	/**
	 * Dialog that hosts this panel; dispose closes it and nulls the field, so a second dispose
	 * does not close it again.
	 */
	JDialog aJDialog = null;
	boolean importSupported = true;

	/**
	 * Copied from jdbcImportPanel at the start of each newDatabase call; it decides whether the
	 * database is added at once or after the import callback, and whether dispose keeps aDatabase.
	 */
	boolean importSelected = false;

	/**
	 * Connection source given to the constructor and passed into every Database that newDatabase
	 * creates.
	 */
	JdbcUrl connSource;
	/**
	 * File name last picked in browse, offered again as the default next time; null after a
	 * cancelled file dialog.
	 */
	String loadTargetFromFile;
	/**
	 * Once true, newDatabase returns at once, so a database is never created twice from one panel.
	 */
	boolean newCompleted = false;
	/**
	 * Kept after newDatabase returns while an import runs, because doneWithImport still has to add
	 * it.
	 */
	Database aDatabase = null;

	ReceiverPanel receiverPanel;

	JDBCImportPanel jdbcImportPanel;
	ConfigEncryptPanel configEncPanel;
	public void setJDialog(JDialog newJDialog) {
		aJDialog = newJDialog;
	}

	//Variables for importing
	Component selectedSystemComp = null;
	/**
	 * Set by the first onProgress call, so the panel is moved into the system tabs only once.
	 */
	boolean importStarted = false;
	boolean importFailed = false;

	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JPanel replicationPanel = new JPanel();
	JLabel typeLabel = new JLabel(aq.getTextMessage("CV_Type"));
	/**
	 * Three choices; postInit removes the last two when PluginSupport reports no replication code.
	 */
	JComboBox replicationType =
		new JComboBox(
			new String[] {
				aq.getTextMessage("CV_None_315"),
				aq.getTextMessage("CV_Sour"),
				aq.getTextMessage("CV_Targ") });
	JPanel JPanelButtons = new JPanel();
	JPanel JPanel3 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel loadTargetFromLabel = new JLabel(aq.getTextMessage("CV_LoadFrom"));
	ContextTextField loadTargetFromField = new ContextTextField();
	JButton browseButton = new JButton(aq.getTextMessage("CV_Brow"));
	URLPanel urlPanel = new URLPanel(this);
	JPanel replicationJPanel = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel databaseLocaleJPanel = new JPanel();
	JLabel databaseLocalLabel = new JLabel(aq.getTextMessage("CV_Loca_851"));
	DefaultComboBoxModel localeComboModel = new DefaultComboBoxModel();
	JComboBox databaseLocaleComboBox = new JComboBox(localeComboModel);

	
	JPanel encryptionJPanel = new JPanel();
	JTabbedPane jTabbedPane = new JTabbedPane();
	JPanel jPanelLoadFrom = new JPanel();
	JPanel jPanelType = new JPanel();
	VerticalFlowLayout verticalFlowLayoutReplication = new VerticalFlowLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	BorderLayout borderLayout5 = new BorderLayout();
	JPanel importJPanel = new JPanel();
	Border border1;
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	BorderLayout borderLayout8 = new BorderLayout();
	JButton helpButton = new JButton(AppConstants.STR_HELP);
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout6 = new BorderLayout();
	JPanel localePanel = new JPanel();
	BorderLayout borderLayoutMainLocalePanel = new BorderLayout();
	JPanel urlJPanel = new JPanel();
	BorderLayout borderLayout9 = new BorderLayout();
	JPanel jPanelPlaceHolder = new JPanel();
	BorderLayout borderLayoutLocalePanel = new BorderLayout();
	JPanel jPanelPlaceHolderLocale = new JPanel();
	VerticalFlowLayout verticalFlowLayoutLocale = new VerticalFlowLayout();

public void jbInit() throws Exception {

	this.setLayout(borderLayout5);
	JPanelButtons.setLayout(borderLayout1);
	replicationPanel.setLayout(borderLayout2);
	replicationJPanel.setLayout(verticalFlowLayoutReplication);
	Dimension commonControlSize = new Dimension(200, 23);
	
	replicationType.setPreferredSize(commonControlSize);
	replicationType.setSelectedIndex(0);
	
	Dimension commonButtonSize = new Dimension(80, 23);
	cancelButton.setPreferredSize(commonButtonSize);
	cancelButton.setMargin(LayoutConstants.insets_2_2_2_2);
	okButton.setPreferredSize(commonButtonSize);
	okButton.setMargin(LayoutConstants.insets_2_2_2_2);
	
	JPanel3.addComponentListener(new NewDatabasePanel_JPanel3_componentAdapter(this));

	encryptionJPanel.setLayout(borderLayout4);
	importJPanel.setLayout(verticalFlowLayout2);
	verticalFlowLayout2.setHgap(10);
	verticalFlowLayout2.setVgap(10);
	helpButton.addActionListener(new NewDatabasePanel_helpButton_actionAdapter(this));
	helpButton.addKeyListener(new NewDatabasePanel_helpButton_keyAdapter(this));
	helpButton.setMargin(LayoutConstants.insets_2_2_2_2);
	helpButton.setPreferredSize(commonButtonSize);
	jTabbedPane.addChangeListener(new NewDatabasePanel_jTabbedPane_changeAdapter(this));
	loadTargetFromLabel.setPreferredSize(commonButtonSize);
	borderLayout6.setHgap(5);
	jPanelLoadFrom.setPreferredSize(new Dimension(385, 23));
	verticalFlowLayoutReplication.setVgap(10);
	borderLayout3.setHgap(5);
	typeLabel.setPreferredSize(commonButtonSize);
	
	Dimension comboUrlLikeSize1 = new Dimension(128, 23);
	databaseLocaleComboBox.setMinimumSize(comboUrlLikeSize1);
	databaseLocaleComboBox.setPreferredSize(comboUrlLikeSize1);
	databaseLocaleComboBox.setMaximumRowCount(7);
	databaseLocaleJPanel.setLayout(borderLayoutMainLocalePanel);

	loadTargetFromField.setPreferredSize(commonControlSize);
	jPanelLoadFrom.setLayout(borderLayout6);
	jPanelType.setLayout(borderLayout3);
	jTabbedPane.setPreferredSize(new Dimension(400, 320));
	localePanel.setLayout(borderLayoutLocalePanel);
	urlJPanel.setLayout(borderLayout9);
	borderLayout9.setHgap(10);
	jPanelPlaceHolder.setLayout(null);
	jPanelPlaceHolder.setPreferredSize(commonControlSize);
	jPanelPlaceHolderLocale.setLayout(verticalFlowLayoutLocale);
	borderLayoutLocalePanel.setHgap(5);
	verticalFlowLayoutLocale.setVgap(10);

	
	this.add(jTabbedPane, BorderLayout.CENTER);
	this.add(JPanelButtons, BorderLayout.SOUTH);
	JPanelButtons.add(JPanel3, BorderLayout.EAST);
	JPanel3.add(okButton, null);
	JPanel3.add(cancelButton, null);
	JPanel3.add(helpButton, null);
	okButton.setActionCommand("");
	okButton.setLabel(AppConstants.STR_OK);
	okButton.addKeyListener(new NewDatabasePanel_okButton_keyAdapter(this));
	okButton.addActionListener(new NewDatabasePanel_okButton_actionAdapter(this));
	cancelButton.setLabel(AppConstants.STR_CANCEL);
	replicationType.addItemListener(new NewDatabasePanel_replicationType_itemAdapter(this));
	// The load-from controls start disabled; replicationChoice enables them only while the item
	// checked by isTarget is selected.
	loadTargetFromLabel.setEnabled(false);
	loadTargetFromField.setEnabled(false);
	browseButton.setEnabled(false);
	browseButton.setMargin(LayoutConstants.insets_2_5_2_5);
	browseButton.addActionListener(new NewDatabasePanel_browseButton_actionAdapter(this));
	cancelButton.addKeyListener(new NewDatabasePanel_cancelButton_keyAdapter(this));
	cancelButton.addActionListener(new NewDatabasePanel_cancelButton_actionAdapter(this));

	urlJPanel.add(urlPanel, BorderLayout.CENTER);
	urlJPanel.add(jPanelPlaceHolder, BorderLayout.NORTH);

	databaseLocaleJPanel.add(jPanelPlaceHolderLocale, BorderLayout.NORTH);
	jPanelPlaceHolderLocale.add(localePanel, null);
	localePanel.add(databaseLocalLabel, BorderLayout.WEST);
	localePanel.add(databaseLocaleComboBox, BorderLayout.CENTER);
	
	replicationPanel.add(replicationJPanel, BorderLayout.CENTER);
	replicationJPanel.add(jPanelType, null);
	jPanelType.add(typeLabel, BorderLayout.WEST);
	jPanelType.add(replicationType, BorderLayout.CENTER);
	replicationJPanel.add(jPanelLoadFrom, null);
	jPanelLoadFrom.add(loadTargetFromLabel, BorderLayout.WEST);
	jPanelLoadFrom.add(loadTargetFromField, BorderLayout.CENTER);
	jPanelLoadFrom.add(browseButton, BorderLayout.EAST);

	urlJPanel.add(urlPanel, BorderLayout.CENTER);
	

	jTabbedPane.add(urlJPanel, aq.getTextMessage("CV_Data_110"));
	jTabbedPane.add(replicationPanel, aq.getTextMessage("CV_Sync"));
	jTabbedPane.add(databaseLocaleJPanel, aq.getTextMessage("CV_Loca_852"));
	jTabbedPane.add(encryptionJPanel, aq.getTextMessage("CV_Encrypt"));
	// The import tab is added only when importSupported is set; without it jdbcImportPanel is
	// never created and importSelected stays false.
	if (importSupported) {
		jTabbedPane.add(importJPanel, aq.getTextMessage("CV_Import"));
	}
	urlPanel.nameField.requestFocus();

}
	public void postInit() {
	// After removal only the first item is left, so isSource and isTarget are both false and
	// getCreateAttributes takes the plain create branch.
	if (!PluginSupport.hasReplicationCode()) {
		replicationType.removeItem(aq.getTextMessage("CV_Sour"));
		replicationType.removeItem(aq.getTextMessage("CV_Targ"));
	}
	urlPanel.setListButtonVisible(false);
}

public void setDefaultFocus() {
	urlPanel.setDefaultFocus();
}

	public void setReceiverPanel(ReceiverPanel value) {
		receiverPanel = value;
}
public boolean isSource() {
	return ((String) replicationType.getSelectedItem()).equals(aq.getTextMessage("CV_Sour"));
}
public boolean isTarget() {
	return ((String) replicationType.getSelectedItem()).equals(aq.getTextMessage("CV_Targ"));
}

/**
 * Picks exactly one create mode: source, target or plain create. For a plain create with locale
 * en_US the result is ";create=true;locale=en_US", and the locale is sent only in this case. The
 * encryption string is appended only if the encryption tab was ever opened.
 */
public String getCreateAttributes() {
	String createStr = "";
	if (isSource()) {
		createStr = ";createSource=true";
	}
	else if (isTarget()) {
		createStr = ";createTargetFrom="+loadTargetFromField.getText();
	}
	else {
		createStr = ";create=true;locale=" + getSelectedLocale();
	}
		
	if (configEncPanel != null) {
		// Pulls the values on screen into the model first, so the encryption string reflects what
		// the user typed.
		configEncPanel.DoDialogDataExchange();
		createStr += configEncPanel.getModel().getEncryptionString(false);
	}
		
	return createStr;
}

/**
 * With no selection, which happens when the locale tab was never opened and the list is empty, it
 * falls back to aq's locale or else the JVM default. Otherwise it keeps the text before the first
 * space, so "en_US English - United States" yields "en_US", while a bare Locale such as en_US has
 * no space and is used whole.
 */
private String getSelectedLocale() {
		Object selObj = databaseLocaleComboBox.getSelectedItem();
		if (selObj == null) {
			String localeString = null;
			if (aq.getLocale() == null)
				localeString = Locale.getDefault().toString();
			else
				localeString = aq.getLocale().toString();

			return localeString;
		}
		else {
			String str = selObj.toString();
			int idx = str.indexOf(' ');
			if (idx > 0) {
				str = str.substring(0, idx);
			}
			
			return str;
		}
}

	public void ok() {
	newDatabase();
}
/**
 * Validates input, connects, and either registers the database or hands it to the import; every
 * early return leaves newCompleted false so OK can be pressed again.
 */
public void newDatabase() {
	if (this.newCompleted) {
		return;
	}
	
	if (jdbcImportPanel != null) {
		importSelected = jdbcImportPanel.getImportSelected();
	}
	else {
		importSelected = false;
	}

	String dbName = urlPanel.getName();
	if (dbName.length() == 0) {
		Messages.showMessage(getFrame(), aq.getTextMessage("CV_ADataNameMustBeEnte"),AppConstants.STR_ERR);
		return;
	}

	if (isTarget() && loadTargetFromField.getText().length() == 0) {
		Messages.showMessage(getFrame(), aq.getTextMessage("CV_ALoadTargFromFileMus"),AppConstants.STR_ERR);
		return;
	}
  	

	if (dbName.length() > 0) {
		// The top window is disabled while connecting; the duplicate and error paths below
		// re-enable it before returning.
		getTopWindow().setEnabled(false);

		// For example, name "mydb" and a plain create give "mydb;create=true;locale=en_US".
		String url = dbName + getCreateAttributes();

		setCursor(java.awt.Cursor.getPredefinedCursor(
					java.awt.Cursor.WAIT_CURSOR));

		aDatabase = new Database(url, connSource,((r) receiverPanel).selectedSystem);

		try {
			aDatabase.connect();

			// Set after connect to the bare name, without the create attributes that were part of
			// the URL.
			aDatabase.setName(dbName);
			// A database already open in the receiver is not added again; the panel stays open.
			if (((r) receiverPanel).findOpenInstance(aDatabase) != null) {
			    getTopWindow().setEnabled(true);
			    setCursor(java.awt.Cursor.getPredefinedCursor(
							java.awt.Cursor.DEFAULT_CURSOR));
				Messages.showMessage(getFrame(), aq.getTextMessage("CV_DBAlrOpen"), aq.getTextMessage("CV_CantCreDB"), 1);
			    return;
			}
			
			if (configEncPanel != null) {
				// Encryption is marked only when data encryption is non-zero and a boot password
				// was typed; otherwise the database is treated as unencrypted.
				if (configEncPanel.getModel().getDataEnc() != 0 && configEncPanel.getModel().getBootPass().length() > 0) {
					aDatabase.setPassword(configEncPanel.getModel().getBootPass());
					aDatabase.setEncrypted(true);
				}
			}

			if (importSelected) {
				//the import panel reports its progress back to this panel
				jdbcImportPanel.setProgressListener(this);
				importFromExternalDB(aDatabase);
			}

			// With an import, receiverPanel.addDatabase is left to doneWithImport, which skips it
			// if the import fails.
			if (! importSelected) {
			    receiverPanel.addDatabase(aDatabase);
			}

		} catch (Exception ex) {
			// Any failure in connecting or starting the import re-enables the window, shows the
			// error and returns without marking completion.
			getTopWindow().setEnabled(true);
			new ErrorDialog(getFrame(), ex);
			setCursor(java.awt.Cursor.getPredefinedCursor(
							java.awt.Cursor.DEFAULT_CURSOR));
			return;
		}
	}

	// In the import case the panel stays open; doneWithImport marks completion and disposes it
	// later.
	if (! importSelected) {
		newCompleted = true;
		dispose();
	}
	setCursorForAll(java.awt.Cursor.getPredefinedCursor(
							java.awt.Cursor.DEFAULT_CURSOR));
}
/**
 * Blocks OK and tab switching while the import runs, so newDatabase cannot start again and the
 * settings cannot change.
 */
public void goingInImportThread() {
	okButton.setEnabled(false);
	jTabbedPane.setEnabled(false);
}
public void gettingOutOfImportThread() {
	okButton.setEnabled(true);
	jTabbedPane.setEnabled(true);
}
public void importFromExternalDB(Database dbToImportTo) {
	// Shows the import tab first so the user sees progress, then disables controls before the
	// import begins.
	jTabbedPane.setSelectedComponent(importJPanel);
	goingInImportThread();
	jdbcImportPanel.importFromExternalDB(dbToImportTo);
}
public void replicationChoice() {
	boolean replicationEnabled = false;
	if (isTarget()) {
		replicationEnabled = true;
	}
	
	loadTargetFromField.setEnabled(replicationEnabled);
	browseButton.setEnabled(replicationEnabled);
	loadTargetFromLabel.setEnabled(replicationEnabled);
	this.repaint();
}


/**
 * Opens a modal file dialog with the top window disabled, remembers the chosen directory, and
 * fills the load-from field only when a file was chosen.
 */
public void browse() {
	getTopWindow().setEnabled(false);

	FileDialog fd = new FileDialog(this.getFrame());
	fd.setDirectory(getLastPath());
	fd.setFile(loadTargetFromFile);
	fd.show();

	getTopWindow().setEnabled(true);
	this.requestFocus();

	String directory = fd.getDirectory();
	setLastPath(directory);

	loadTargetFromFile = fd.getFile();
	if (loadTargetFromFile != null) {
		loadTargetFromField.setText(directory + loadTargetFromFile);
	}
}
/**
 * aDatabase is kept while an import is selected because doneWithImport still needs it after the
 * dialog closes.
 */
public void dispose() {
	if (!importSelected)
		aDatabase = null;
		
	selectedSystemComp = null;

	if (aJDialog != null) {
		aJDialog.dispose();
		aJDialog = null;
	}
	
}
public void help() {
	v.showHelpContext(getFrame(),
					getHelpContextValueForDialog());
}
  public String getHelpContextValueForDialog() {
	// For example, this class gives "Dialog." followed by whatever short name MethodInspectable
	// returns for it.
	return "Dialog." + MethodInspectable.getShortClassName(this.getClass());
  }
	/**
	 * The import thread is stopped before closing only when OK was already pressed with import
	 * chosen.
	 */
	void cancelButton_actionPerformed(java.awt.event.ActionEvent e) {
	if (importSelected) {
		jdbcImportPanel.stopImportThread();
		dispose();
	}
	else {
		dispose();
	}

}
void cancelButton_keyPressed(java.awt.event.KeyEvent e) {
	// Enter on the focused Cancel button acts like a click.
	if (e.getKeyCode() == e.VK_ENTER) {
		if (importSelected) {
			jdbcImportPanel.stopImportThread();
			dispose();
		}
		else {
			dispose();
		}
	}

}
void okButton_keyPressed(java.awt.event.KeyEvent e) {
	if (e.getKeyCode() == e.VK_ENTER) {
		ok();
	}
}
void replicationType_itemStateChanged(java.awt.event.ItemEvent e) {
	replicationChoice();
}
void browseButton_actionPerformed(java.awt.event.ActionEvent e) {
	browse();
}

void okButton_actionPerformed(java.awt.event.ActionEvent e) {
		ok();
}
void JPanel3_componentResized(java.awt.event.ComponentEvent e) {
	FormLayout.tuneHorizontalButtons(JPanel3, 0);

}
void helpButton_actionPerformed(java.awt.event.ActionEvent e) {
	help();
}
	void helpButton_keyPressed(java.awt.event.KeyEvent e) {
	if (e.getKeyCode() == e.VK_ENTER) {
			help();
	}
}
	// The tab contents are created lazily, the first time each tab is selected
	void jTabbedPane_stateChanged(javax.swing.event.ChangeEvent e) {
	// Import can only be chosen after this tab has been visited, because that is when
	// jdbcImportPanel is created.
	if (jTabbedPane.getSelectedComponent() == importJPanel) {
		if (jdbcImportPanel == null) {
			jdbcImportPanel  = new JDBCImportPanel();
			importJPanel.add(jdbcImportPanel, null);
		}
		
	}
	else if (jTabbedPane.getSelectedComponent() == encryptionJPanel) {
		if (configEncPanel == null) {
			configEncPanel = new ConfigEncryptPanel();
			encryptionJPanel.add(configEncPanel, BorderLayout.CENTER);
			
		}	
	}
	else if (jTabbedPane.getSelectedComponent() == databaseLocaleJPanel
			&& databaseLocaleComboBox.getModel().getSize() == 0) {
			jTabbedPane.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));			
			Locale currentLocale = null;
			if (aq.getLocale() == null)
				currentLocale = Locale.getDefault();
			else
				currentLocale = aq.getLocale();
				
				
			// Locales come from DateFormat; setSelectedItem below matches the current locale by
			// equality, so the selection stays unchanged if that locale is not in the list.
			Locale [] allLocales = DateFormat.getAvailableLocales();
			// the combo box is filled with the Locale objects themselves;
			// the formatted list below is never built
			boolean noJPlus = false;
			if (!noJPlus) {
				DefaultComboBoxModel newModel = new DefaultComboBoxModel(allLocales);
				databaseLocaleComboBox.setModel(newModel);
				databaseLocaleComboBox.setSelectedItem(currentLocale);
			}
			
			if (noJPlus) {
				for (int i=0; i < allLocales.length; i++) {
					try {
						StringBuffer buffer = new StringBuffer();
						String localeStr = allLocales[i].toString();
						buffer.append(localeStr);
						int localeStrLen = localeStr.length();
						if (localeStrLen < 30) {
							buffer.append(charArray(' ', 30 - localeStrLen*2));
						}
						buffer.append(" ");
						
						buffer.append(allLocales[i].getDisplayLanguage(currentLocale));
						buffer.append(" - ");
						buffer.append(allLocales[i].getDisplayCountry(currentLocale));
						
						localeComboModel.addElement(buffer.toString());
					}
					catch (Exception e1) {
						//fall back to the plain locale name
						String localeStr = allLocales[i].toString();
						localeComboModel.addElement(localeStr);
					}
					
					if (allLocales[i].equals(currentLocale)) {
						databaseLocaleComboBox.setSelectedIndex(i);
					}
				}
			}
			
			// Restores the normal cursor that was switched to waiting before the list was built.
			jTabbedPane.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	}

	/**
	 * Returns size copies of c; for size zero or below it returns a one-element array holding the
	 * null character instead of an empty array.
	 */
	private static final char [] charArray(char c, int size)
	{
		if (size <= 0)
		{
			return new char[]{'\0'};
		}
		char[] newArray = new char[size];
		for (int i = 0; i < size; i++)
		{
			newArray[i]=c;
		}
		return newArray;
	}
	
	/**
	 * On the first progress report it replaces the tabs with the import panel and the buttons,
	 * then moves this panel into the system edit panel; later reports change nothing.
	 */
	public void onProgress(Object sender, double progress, Object extra )
	{
		//if starting new import
		if (!importStarted) {
			importStarted =true;
			this.removeAll();
			this.add(jdbcImportPanel, BorderLayout.CENTER);
			this.add(JPanelButtons, BorderLayout.SOUTH);
			arrangeSystemPanel();
		}
	}
	/**
	 * Records success so that doneWithImport adds the new database to the receiver.
	 */
	public void onSuccess(Object sender, Object extra )
	{
		importFailed = false;
		doneWithImport();
	}

	/**
	 * Records failure so that doneWithImport closes up without adding the database.
	 */
	public void onFailure(Object sender, Object extra )
	{
		importFailed = true;
		doneWithImport();
	}
	
	/**
	 * Re-enables the controls, adds the database only on success, marks completion, removes the
	 * import tab if onProgress had added it, then clears aDatabase and closes.
	 */
	public void doneWithImport() {
		gettingOutOfImportThread();
		if (!importFailed) {
			receiverPanel.addDatabase(aDatabase);
		}
		
		newCompleted = true;
		if (importStarted)
			restoreSystemPanel();

		aDatabase = null;
		dispose();
	}
	
	/**
	 * Messages sent back from the import are ignored.
	 */
	public void onSendBackMessage(Object sender, Object message)
	{
	}


	/**
	 * Finds the system edit panel through the receiver's selected system and shows this panel
	 * there as a new, selected tab. dispose then closes the dialog, while aDatabase is kept
	 * because an import is selected. Errors are printed and not rethrown, so the import goes on.
	 */
	protected void arrangeSystemPanel() {
		try {
			
			r systemsPanel = (r)receiverPanel;

			SystemEditPanel sysPanel = (SystemEditPanel)((DomainGui)systemsPanel.selectedSystem.getGUIAdapter()).getPanel(systemsPanel);
			// Only the first tab seen is remembered, so the tab restored later is the one the user
			// had before the import.
			if (selectedSystemComp == null)
				selectedSystemComp = sysPanel.tabs.getSelectedComponent();

			sysPanel.tabs.add(this, aq.getTextMessage("CV_Importing"));
			sysPanel.requestFocus();
			sysPanel.tabs.setSelectedComponent(this);
			dispose();

		} catch (Exception e) {

			e.printStackTrace();

		}
	}
	
	/**
	 * Reverses arrangeSystemPanel by removing this panel's tab and reselecting the remembered tab;
	 * errors are printed and not rethrown.
	 */
	protected void restoreSystemPanel() {
		try {
			r systemsPanel = (r)receiverPanel;
			SystemEditPanel sysPanel = (SystemEditPanel)((DomainGui)systemsPanel.selectedSystem.getGUIAdapter()).getPanel(systemsPanel);
			sysPanel.tabs.remove(this);
			if (selectedSystemComp != null)
				sysPanel.tabs.setSelectedComponent(selectedSystemComp);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

public NewDatabasePanel(JdbcUrl connection) {
	super();
	connSource = connection;
	// If jbInit throws, postInit is skipped and the error is only printed, so the panel may be
	// built only in part.
	try {
		jbInit();
		postInit();
	} catch (Exception e) {
		e.printStackTrace();
	}

	
}
}
