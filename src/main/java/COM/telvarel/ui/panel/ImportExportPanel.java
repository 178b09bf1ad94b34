package COM.telvarel.ui.panel;

import app.bririrex.ContextTextField;
import app.common.AppConstants;
import app.common.LayoutConstants;
import app.domain.ColumnHolder;
import c8e.dialogs.ErrorDialog;
import c8e.ui.ApplicationUI;

import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Imports the rows of a delimited text file into a table, or exports the
 * rows of a table or view to such a file, in the engine's default delimited
 * format (FormatSettings.loadDefaultValues): comma, double quotes. The user
 * picks the file; OK runs the import or export.
 */
public class ImportExportPanel extends CloudscapePanel implements ActionListener
{
	/**
	 * Comma between fields and a double quote around character values, as in the engine's default
	 * format.
	 */
	static final String FIELD_SEPARATOR = ",";
	static final String CHARACTER_DELIMITER = "\"";

	boolean importMode;
	ColumnHolder columnHolder;
	Connection connection;

	JLabel fileLabel = new JLabel(ApplicationUI.getTextMessage("CV_FileName"));
	ContextTextField fileField = new ContextTextField();
	JButton browseButton = new JButton(ApplicationUI.getTextMessage("CV_Brow"));
	JPanel jPanelButtons = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton okButton = new JButton(AppConstants.STR_OK);
	JButton cancelButton = new JButton(AppConstants.STR_CANCEL);
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public void jbInit() throws Exception
	{
		setLayout(gridBagLayout1);
		fileLabel.setPreferredSize(LayoutConstants.d_100_15);
		fileField.setColumns(30);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		jPanelButtons.setLayout(flowLayout1);
		browseButton.addActionListener(this);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);

		add(fileLabel, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_5_5_2_2, 0, 0));
		add(fileField, new GridBagConstraints2(1, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_2_2_2, 0, 0));
		add(browseButton, new GridBagConstraints2(2, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, LayoutConstants.insets_5_2_2_5, 0, 0));
		add(jPanelButtons, new GridBagConstraints2(0, 2, 3, 1, 1.0, 1.0
			,GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, LayoutConstants.insets_5_5_5_5, 0, 0));
		jPanelButtons.add(okButton, null);
		jPanelButtons.add(cancelButton, null);
	}

	public String getFileName()
	{
		return fileField.getText().trim();
	}

	public void setFileName(String fileName)
	{
		fileField.setText(fileName == null ? "" : fileName);
	}

	/**
	 * Lets the user pick the file to import from; false when none was picked.
	 */
	public boolean filePicked()
	{
		return pickFile(FileDialog.LOAD);
	}

	/**
	 * Lets the user name the file to export to; false when none was named.
	 */
	public boolean fileForSavePicked()
	{
		return pickFile(FileDialog.SAVE);
	}

	boolean pickFile(int mode)
	{
		Window w = getTopWindow();
		// The file dialog takes the title of the dialog around the panel; in a frame it gets an
		// empty title.
		String title = (w instanceof java.awt.Dialog) ? ((java.awt.Dialog) w).getTitle() : "";
		FileDialog d = new FileDialog(getFrame(), title, mode);
		d.setDirectory(getLastPath());
		// No file is preset, so the user names one each time.
		d.setFile(null);
		// The file dialog is modal, so this call waits until the user closes it.
		d.show();
		// A null file means the user cancelled; the last path and the field stay unchanged.
		if (d.getFile() == null)
			return false;
		// The chosen directory is remembered for the next browse.
		setLastPath(d.getDirectory());
		setFileName(new File(d.getDirectory(), d.getFile()).getPath());
		return true;
	}

	/**
	 * Runs the import into the table, or the export of the table or view,
	 * with the file chosen. Errors are thrown.
	 */
	public void execute() throws Exception
	{
		// Import takes seven parameters, export six. The first six are the same for both: schema,
		// table, file, column delimiter, character delimiter and code set.
		CallableStatement cs = connection.prepareCall(importMode
			? "CALL SYSCS_UTIL.SYSCS_IMPORT_TABLE(?, ?, ?, ?, ?, ?, ?)"
			: "CALL SYSCS_UTIL.SYSCS_EXPORT_TABLE(?, ?, ?, ?, ?, ?)");
		cs.setString(1, columnHolder.getSchemaName());
		cs.setString(2, columnHolder.getName());
		cs.setString(3, getFileName());
		cs.setString(4, FIELD_SEPARATOR);
		cs.setString(5, CHARACTER_DELIMITER);
		// Null leaves the code set to the engine's default.
		cs.setString(6, null);
		// an import adds the rows to those already in the table
		if (importMode)
			cs.setShort(7, (short) 0);
		try
		{
			cs.execute();
		}
		finally
		{
			cs.close();
		}
	}

	/**
	 * OK: runs the import or export and closes the dialog; an error is shown
	 * and the dialog stays open.
	 */
	public boolean ok()
	{
		// A blank file name does nothing: no message is shown and the dialog stays open.
		if (getFileName().length() == 0)
			return false;
		try
		{
			// The call runs on this thread, so the wait cursor shows until it returns.
			setCursorForAll(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
			execute();
		}
		catch (Exception e)
		{
			// The cursor is reset before the error dialog opens, so that dialog does not show the
			// wait cursor.
			setCursorForAll(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
			new ErrorDialog(getFrame(), e);
			return false;
		}
		setCursorForAll(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
		// Only a successful run closes the window.
		dispose();
		return true;
	}

	public void dispose()
	{
		Window w = getTopWindow();
		if (w != null)
			w.dispose();
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okButton)
			ok();
		else if (e.getSource() == cancelButton)
			dispose();
		else if (e.getSource() == browseButton)
		{
			// Browse opens a load dialog for an import and a save dialog for an export; whether a
			// file was picked is not used here.
			if (importMode)
				filePicked();
			else
				fileForSavePicked();
		}
	}

	public ImportExportPanel(boolean importMode, ColumnHolder columnHolder, Connection connection)
	{
		this.importMode = importMode;
		this.columnHolder = columnHolder;
		this.connection = connection;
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
