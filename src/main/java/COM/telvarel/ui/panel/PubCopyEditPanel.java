/*
 * Exports a publication's data to a file by issuing a COPY PUBLICATION statement. The parameters
 * table lists the publication's columns, and each column given a value becomes a name = value pair
 * in the statement. setPublication sets the default file name to the publication name plus ".cpy",
 * and saveFile lets the user pick another name and directory. ok stops table editing, runs the
 * statement and closes the dialog.
 */
package COM.telvarel.ui.panel;

import c8e.dialogs.ErrorDialog;
import app.domain.Publication;
import app.domain.Domain;
import app.domain.Column;
import app.bririrex.ColumnAttributeTableModel;
import c8e.ui.ApplicationUI;
import app.support.TabbedPanels;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.FileDialog;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

public class PubCopyEditPanel extends EditPanel implements ColumnsPanelParent {
	Publication pub;
	String dataFile;
	ColumnsPanel parametersPanel = new ColumnsPanel(this, new ColumnAttributeTableModel(true));
	OkCancelPanel okCancelPanel = new OkCancelPanel(this);
	XYLayout xYLayout1 = new XYLayout();
	JPanel topPanel = new JPanel();
	XYLayout xYLayout2 = new XYLayout();
	JLabel fileLabel = new JLabel("c:\\test\\" + dataFile);

	public void jbInit() throws Exception {
		setLayout(xYLayout1);
		xYLayout1.setHeight(300);
		topPanel.setLayout(xYLayout2);
		xYLayout1.setWidth(400);
		add(parametersPanel,           new XYConstraints(0, 28, 397, 232));
		add(okCancelPanel,           new XYConstraints(3, 267, 393, -1));
		add(topPanel,         		new XYConstraints(0, 0, -1, -1));
		topPanel.add(fileLabel,            new XYConstraints (0, 5, 399, -1));
	}
	public void postInit() {
	    // Flags edits from the start; the table columns share width changes, and the headers
	    // cannot be dragged into a new order.
	    okCancelPanel.setEdits(true);
		parametersPanel.jTable_columns.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		parametersPanel.jTable_columns.getTableHeader().setReorderingAllowed(false);
    }
    public void setDomain(Domain domain) {
		setPublication((Publication)domain);
    }
    public void setPublication(Publication pub) {
		this.pub = pub;
		this.domain = pub;
		// The columns panel is updated even for a null publication; the early return then leaves
		// dataFile unchanged.
		parametersPanel.setColumnHolderAndColumns(this.pub);	
		if (this.pub == null) return;
		// For a publication named Orders, the default file is Orders.cpy.
		dataFile = pub.getName() + ".cpy";
    }
	public void dispose() {
		((JDialog)getTopLevelAncestor()).dispose();
	}
	/**
	 * Always closes the dialog and returns true; a failed statement has already been reported in
	 * executeCopyFileSQL's error dialog.
	 */
	public boolean ok() {
		parametersPanel.stopEditing();
		executeCopyFileSQL();
		dispose();
		return true;
    }
	public void cancel() {
        dispose();
    }
	public boolean executeCopyFileSQL() {
		parametersPanel.endEdits();
		int i=0;
		StringBuffer sql = new StringBuffer("COPY PUBLICATION ");
		sql.append(pub.getDelimitedNameWithSchema());
		StringBuffer values = new StringBuffer("(");
		Column column;
		for (Enumeration e = parametersPanel.getColumns().elements(); e.hasMoreElements();) {
			column = (Column)e.nextElement();
			if (column.getValue() != null) {
				values.append(column.getName() + " = " + column.getValue());
				// A comma follows a value only when more columns follow, so trailing null columns
				// can leave a dangling comma, which the strip below removes.
				if (e.hasMoreElements()) values.append(",");
			}
			
		}
		String str = values.toString();
		// With no non-null values the parentheses are omitted; for a = 1, b = null, the buffer "(a
		// = 1," becomes "(a = 1)".
		if (!str.equals("(")) {
			if (str.lastIndexOf(",") == str.length()-1) str = str.substring(0, str.length()-1);
			sql.append(str + ")");			
		}
		String lastPath = TabbedPanels.escapeUnicodeSequence(getLastPath());
		// quotes in the file name are doubled so the SQL string literal stays intact
		sql.append(" TO FILE '" + (lastPath + dataFile).replace("'", "''") + "'");		
		// Runs the statement through the publication's database connection; any exception is shown
		// in an error dialog and yields false.
		try {pub.getDatabase().getDomainConnection().getContainer(sql.toString()); return true;}
		catch (Exception ex) {new ErrorDialog(this.getFrame(), ex); return false;}
	}
	public boolean fileForSavePicked() {
		saveFile();
		// Returns false when the user cancels the save dialog, because FileDialog.getFile then
		// returns null.
		return (dataFile!=null);
	}
	public void saveFile() {
		String title = "Copy File";
		FileDialog fd=new FileDialog(getFrame(),ApplicationUI.getTextMessage("CV_Save"),FileDialog.SAVE);
		fd.setDirectory(getLastPath());
		fd.setFile(dataFile);
		fd.show();
		dataFile=fd.getFile();
		// On cancel, dataFile is left null, and the last path and the label keep their old values.
		if (dataFile==null) return;
		setLastPath(fd.getDirectory());
		StringTokenizer st = new StringTokenizer(dataFile, ".");
    	String fileName = st.nextToken();    	
		String suffix = fileName + ".";
		if (st.hasMoreTokens()) suffix = suffix + st.nextToken();
		
		// The label shows the chosen directory joined to the file name.
		fileLabel.setText(this.getLastPath() + dataFile);
	}
	public void newColumn() {
	}
	public void deleteColumn() {
	}
	public PubCopyEditPanel() {
		try {
			jbInit();
			postInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
