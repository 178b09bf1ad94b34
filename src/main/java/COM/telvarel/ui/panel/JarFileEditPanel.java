package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.bririrex.ContextTextField;
import app.bririrex.SchemaComboBox;
import app.common.AppConstants;
import app.common.LayoutConstants;
import app.domain.Domain;
import app.domain.JarFile;
import c8e.menu.ApplicationReceiver;
import c8e.menu.ClassTestMenu;
import c8e.ui.ApplicationUI;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * The panel of a jar file: its name, schema and the file it is installed
 * (or replaced) from, and the classes it holds. A class picked in the
 * contents tree can be run from its popup menu.
 * It is contained in a Tabbed Panel.
 */
public class JarFileEditPanel extends EditPanel implements ActionListener
{
	/** Messages of the exceptions saveFields throws; compared by reference. */
	public static final String MISSING_NAME_EXCEPTION = ApplicationUI.getTextMessage("CV_MustEnterJarFileName");
	public static final String MISSING_PATH_EXCEPTION = ApplicationUI.getTextMessage("CV_MustEnterJarFilePath");

	JarFile jarFile;
	/** True when the jar is stored in the database (saved), false while it comes from a file. */
	boolean internal = false;

	JLabel nameLabel = new JLabel(AppConstants.STR_NAME_COLON);
	DomainNamePanel domainNamePanel = new DomainNamePanel(false);
	JLabel schemaLabel = new JLabel(AppConstants.STR_SCHEMA_COLON);
	SchemaComboBox schemasCombo = new SchemaComboBox();
	JLabel fileLabel = new JLabel(ApplicationUI.getTextMessage("CV_FileName"));
	ContextTextField filePathField = new ContextTextField();
	JButton browseButton = new JButton(ApplicationUI.getTextMessage("CV_Brow"));
	ZipTreeViewPanel zipTreeViewPanel = new ZipTreeViewPanel();
	ClassTestMenu classTestMenu = new ClassTestMenu();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public void jbInit() throws Exception
	{
		setLayout(gridBagLayout1);
		nameLabel.setPreferredSize(LayoutConstants.d_100_15);
		schemaLabel.setPreferredSize(LayoutConstants.d_100_15);
		fileLabel.setPreferredSize(LayoutConstants.d_100_15);
		browseButton.addActionListener(this);
		filePathField.addActionListener(this);

		add(nameLabel, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_5_5_2_2, 0, 0));
		add(domainNamePanel, new GridBagConstraints2(1, 0, 2, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_2_2_5, 0, 0));
		add(schemaLabel, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_5_5_2_2, 0, 0));
		add(schemasCombo, new GridBagConstraints2(1, 1, 2, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_2_2_5, 0, 0));
		add(fileLabel, new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_5_5_2_2, 0, 0));
		add(filePathField, new GridBagConstraints2(1, 2, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_2_2_2, 0, 0));
		add(browseButton, new GridBagConstraints2(2, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, LayoutConstants.insets_5_2_2_5, 0, 0));
		add(zipTreeViewPanel, new GridBagConstraints2(0, 3, 3, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, LayoutConstants.insets_5_5_5_5, 0, 0));

		classTestMenu.setJarFileEditPanel(this);
		// The popup reads the picked class through this panel, which the menu was given just
		// above.
		zipTreeViewPanel.setPopupMenu(classTestMenu.getPopupMenu());
	}

	public void setDomain(Domain domain)
	{
		// A null domain passes the cast; any other type than a jar file throws.
		setJarFile((JarFile) domain);
	}

	public JarFile getJarFile()
	{
		return jarFile;
	}

	public void setJarFile(JarFile jarFile)
	{
		this.jarFile = jarFile;
		this.domain = jarFile;
		domainNamePanel.setDomain(jarFile);
		schemasCombo.setSchemaItem(jarFile);
		zipTreeViewPanel.setJarFile(jarFile);
		// The sub panels were already handed the null jar; only the path field needs clearing
		// here.
		if (jarFile == null)
		{
			filePathField.setText("");
			return;
		}
		// the popup runs the picked class through the panel that holds this one
		TabbedEditPanel tep = getTabbedPanel();
		// When the tabbed panel is no ApplicationReceiver, the menu keeps the receiver it had
		// before.
		if (tep instanceof ApplicationReceiver)
			classTestMenu.setReceiver((ApplicationReceiver) tep);
		// Any jar that is not new counts as internal. Edits are enabled only for a new jar.
		setInternal(!jarFile.isAdded());
		setEdits(jarFile.isAdded());
	}

	/**
	 * A jar stored in the database shows its saved file and contents; a
	 * new one shows the file it will be installed from.
	 */
	public void setInternal(boolean internal)
	{
		this.internal = internal;
		if (jarFile == null)
			return;
		String path = jarFile.getFilePath();
		// A saved jar with no file path of its own falls back to its saved path.
		if (internal && (path == null || path.length() == 0))
			path = jarFile.getSavedPath();
		filePathField.setText(path == null ? "" : path);
		showContents(path);
	}

	void showContents(String path)
	{
		// The tree is given null and then the jar again, so even the same jar passes through the
		// cleared state.
		zipTreeViewPanel.setJarFile(null);
		zipTreeViewPanel.setJarFile(jarFile);
		// With no path, the tree shows the jar without reading any file.
		if (path == null || path.length() == 0)
			return;
		zipTreeViewPanel.setZipFileName(path);
		zipTreeViewPanel.showFileContents();
	}

	public void setEdits(boolean b)
	{
		super.setEdits(b);
	}

	/**
	 * Copies the name and the file path into the jar. Throws an exception
	 * with MISSING_NAME_EXCEPTION or MISSING_PATH_EXCEPTION as its message
	 * when one is missing for a new jar. Returns false when a saved jar has
	 * no new file to be replaced with, so there is nothing to save.
	 */
	public boolean saveFields() throws Exception
	{
		if (jarFile == null)
			return false;
		domainNamePanel.ok();
		// The name is checked after ok() has run. The constant itself is thrown as the message, so
		// callers can compare by reference.
		if (jarFile.getName() == null || jarFile.getName().trim().length() == 0)
			throw new Exception(MISSING_NAME_EXCEPTION);
		String path = filePathField.getText().trim();
		// For an internal jar, a path equal to the saved path means no new file. For example, a
		// field still showing the saved "lib/a.jar" becomes "" and saveFields returns false.
		if (internal && path.equals(jarFile.getSavedPath()))
			path = "";
		if (path.length() == 0)
		{
			// A new jar needs a file to be installed from. A saved jar without a new file has
			// nothing to save.
			if (jarFile.isAdded())
				throw new Exception(MISSING_PATH_EXCEPTION);
			return false;
		}
		jarFile.setFilePath(path);
		return true;
	}

	/**
	 * Puts the saved jar on the database class path, so its classes can be
	 * loaded.
	 */
	public void processClasspath()
	{
		if (jarFile != null)
			jarFile.processClasspath(true);
	}

	/**
	 * The class picked in the contents tree, as a class name (a.b.C), or
	 * null when no class is picked.
	 */
	public String getSelectedClassName()
	{
		String file = zipTreeViewPanel.getSelectedFile();
		// Only entries ending in ".class" count. If PATH_SEP is '/', "a/b/C.class" gives "a.b.C".
		if (file == null || !file.endsWith(".class"))
			return null;
		return file.substring(0, file.length() - ".class".length()).replace(ZipView.PATH_SEP, '.');
	}

	/**
	 * Lets the user pick the jar file to install or replace from.
	 */
	public void browse()
	{
		FileDialog d = new FileDialog(getFrame(), ApplicationUI.getTextMessage("CV_Brow"), FileDialog.LOAD);
		d.setDirectory(getLastPath());
		d.setFile("*.jar");
		// A FileDialog is modal, so this returns only after the user has picked a file or
		// cancelled.
		d.show();
		// A cancel leaves the path field and the last directory unchanged.
		if (d.getFile() == null)
			return;
		// The directory is remembered as the start of the next browse.
		setLastPath(d.getDirectory());
		String path = new File(d.getDirectory(), d.getFile()).getPath();
		filePathField.setText(path);
		fileChosen();
	}

	void fileChosen()
	{
		showContents(filePathField.getText().trim());
		TabbedEditPanel tep = getTabbedPanel();
		// The edit state is set on the tabbed panel when there is one, else on this panel alone.
		if (tep != null)
			tep.setEdits(true);
		else
			setEdits(true);
	}

	public void becameVisible()
	{
		domainNamePanel.requestFocus();
		domainNamePanel.selectAll();
	}

	public void actionPerformed(ActionEvent e)
	{
		// The path field fires an action on Enter; that shows the typed file just as a browse
		// does.
		if (e.getSource() == browseButton)
			browse();
		else if (e.getSource() == filePathField)
			fileChosen();
	}

	public JarFileEditPanel()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
