/*
 * Shows and edits one table's name, schema and columns, and saves or reverts those edits.
 * setDomain hands the table to setSelectedTable, which fills the name panel, schema combo and
 * columns grid and sets the edit flag and button states. ok stops cell editing, renumbers columns,
 * then save commits the name and writes the table through its domain connection; cancel undoes
 * changes or drops a table that was never saved. The add and delete buttons, clicked or given the
 * Insert or Delete key, reach newColumn and deleteColumn through actionPerformed and keyPressed.
 * setEdits copies the edit flag to the columns panel and moves a saved table to the changed state.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;
import COM.telvarel.ui.tabbed.TabbedTablePanel;

import c8e.application.ApplicationUI;
import c8e.catalog.ColumnReference;
import cloudscape.catalog.DatabaseIcons;
import cloudscape.catalog.DomainConnection;
import cloudscape.catalog.RowContainer;
import app.common.AppConstants;
import c8e.common.GUITools;
import app.bririrex.ColumnTableModel2;
import app.bririrex.HoverButton;
import app.bririrex.SchemaComboBox;
import c8e.dialogs.ErrorDialog;
import c8e.domain.ColumnLabels;
import app.domain.Domain;
import app.domain.SchemaObject;
import app.domain.Table;
import app.domain.view.ColumnPainter;
import app.domain.view.IndexPainter;

import com.borland.jbcl.control.FieldControl;
import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TableEditPanel
	extends EditPanel
	implements ColumnsPanelParent, ColumnReference, KeyListener, ActionListener{
	/**
	 * Null until setDomain is called; ok, cancel, save and getDomainConnection use it without a
	 * null test, so a table must be set before they run.
	 */
	Table table;
	Vector fieldControls = new Vector();
	ImageIcon
		plusIcon = DatabaseIcons.getPlus(),
		minusIcon = DatabaseIcons.getMinus();
	ColumnsPanel columnsPanel =
		new ColumnsPanel(this, new ColumnTableModel2());
	JLabel jLabel_columns = new JLabel(
						ApplicationUI.getTextMessage(
							"CV_Colu_671"));
	HoverButton
		buttonNewColumn = new HoverButton(),
		buttonDeleteColumn = new HoverButton();
	JLabel jLabel_schema = new JLabel(AppConstants.STR_SCHEMA_COLON);
	SchemaComboBox schemaCombo = new SchemaComboBox();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	DomainNamePanel domainNamePanel = new DomainNamePanel(false);

	/**
	 * Builds the layout and then sizes the grid columns; any exception is printed, so the panel is
	 * still created even if set-up fails part way.
	 */
	public TableEditPanel() {
		super();
		try {
			jbInit();
			postInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void dataFetchThreadStopped(
		int table,
		String s2,
		RowContainer rowContainer,
		String s) {
	}

	// Component initialization
	public void jbInit() throws Exception {

		// Rows in the grid: 0 name, 1 schema, 2 the columns label and the two buttons, 3 the
		// columns table, which spans three cells and takes all extra space.
		setLayout(gridBagLayout1);
		buttonNewColumn.setMargin(GUITools.insets_2_2_2_2);
		buttonNewColumn.setIcon(plusIcon);
		buttonNewColumn.setBorder(null);
		buttonNewColumn.setToolTipText(ApplicationUI.getTextMessage("CV_CreaANewColu"));
		buttonNewColumn.setFocusPainted(false);
		buttonDeleteColumn.setMargin(GUITools.insets_2_2_2_2);
		buttonDeleteColumn.setIcon(minusIcon);
		buttonDeleteColumn.setBorder(null);
		buttonDeleteColumn.setToolTipText(ApplicationUI.getTextMessage("CV_DeleTheSeleColu"));
		buttonDeleteColumn.setFocusPainted(false);
		add(
			domainNamePanel.getLabel(),
			new GridBagConstraints2(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				GUITools.insets_5_5_2_5,
				0,
				0));
		add(
			domainNamePanel,
			new GridBagConstraints2(
				1,
				0,
				2,
				1,
				1.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,
				GUITools.insets_5_2_2_5,
				0,
				0));
		add(
			jLabel_schema,
			new GridBagConstraints2(
				0,
				1,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				GUITools.insets_5_5_2_5,
				0,
				0));
		add(
			schemaCombo,
			new GridBagConstraints2(
				1,
				1,
				2,
				1,
				1.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,
				GUITools.insets_5_2_2_5,
				0,
				0));
		add(
			jLabel_columns,
			new GridBagConstraints2(
				0,
				2,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				GUITools.insets_5_5_2_5,
				0,
				0));
		add(
			buttonNewColumn,
			new GridBagConstraints2(
				1,
				2,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints2.WEST,
				0,
				GUITools.insets_5_2_2_5,
				0,
				0));
		add(
			buttonDeleteColumn,
			new GridBagConstraints2(
				2,
				2,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints2.WEST,
				0,
				GUITools.insets_5_2_2_5,
				0,
				0));
		add(
			columnsPanel,
			new GridBagConstraints2(
				0,
				3,
				3,
				1,
				1.0,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				GUITools.insets_5_5_5_5,
				0,
				0));
		// Key listeners are added as well as action listeners, so Insert and Delete pressed on
		// either button also add or drop a column.
		buttonNewColumn.addKeyListener(this);
		buttonNewColumn.addActionListener(this);
		buttonDeleteColumn.addKeyListener(this);
		buttonDeleteColumn.addActionListener(this);
	}

	public void postInit() {
		indexNamesListInit();

		// Each grid column is found by its header label; if a label is absent, getColumnIndex
		// throws IllegalArgumentException, and the constructor catches and prints it.
		TableColumnModel tableColumnModel = columnsPanel.getColumnModel();
		TableColumn tableColumn =
			tableColumnModel.getColumn(
				tableColumnModel.getColumnIndex(ColumnLabels.STR_NAME));
		tableColumn.setPreferredWidth(100);
		tableColumn =
			tableColumnModel.getColumn(
				tableColumnModel.getColumnIndex(ColumnLabels.STR_TYPE));
		tableColumn.setPreferredWidth(100);
		tableColumn =
			tableColumnModel.getColumn(
				tableColumnModel.getColumnIndex(ColumnLabels.STR_AUTO_INC));
		tableColumn.setPreferredWidth(60);
		tableColumn =
			tableColumnModel.getColumn(
				tableColumnModel.getColumnIndex(ColumnLabels.STR_AUTO_INC_INIT));
		tableColumn.setPreferredWidth(60);
		tableColumn =
			tableColumnModel.getColumn(
				tableColumnModel.getColumnIndex(ColumnLabels.STR_AUTO_INC_VAL));
		tableColumn.setPreferredWidth(60);
		tableColumn =
			tableColumnModel.getColumn(
				tableColumnModel.getColumnIndex(ColumnLabels.STR_NULLABLE));
		tableColumn.setPreferredWidth(60);
		tableColumn =
			tableColumnModel.getColumn(
				tableColumnModel.getColumnIndex(ColumnLabels.STR_CLASS));
		tableColumn.setPreferredWidth(75);
		tableColumn =
			tableColumnModel.getColumn(
				tableColumnModel.getColumnIndex(ColumnLabels.STR_LENGTH));
		tableColumn.setPreferredWidth(50);
		tableColumn =
			tableColumnModel.getColumn(
				tableColumnModel.getColumnIndex(ColumnLabels.STR_PRECISION));
		tableColumn.setPreferredWidth(70);
		tableColumn =
			tableColumnModel.getColumn(
				tableColumnModel.getColumnIndex(ColumnLabels.STR_SCALE));
		tableColumn.setPreferredWidth(50);
		tableColumn =
			tableColumnModel.getColumn(
				tableColumnModel.getColumnIndex(ColumnLabels.STR_DEAFULT));
		tableColumn.setPreferredWidth(50);
	}

	public void setDomain(Domain domain) {
		setTable((Table) domain);
	}

	private void setTable(Table table) {
		setSelectedTable(table);
	}

	/**
	 * A null table clears the three views and returns before the edit flag or the buttons are
	 * touched.
	 */
	private void setSelectedTable(Table table) {
		this.table = table;
		domain = table;
		if (this.table == null) {
			domainNamePanel.setDomain(null);
			schemaCombo.setSchemaItem(null);
			columnsPanel.setColumnHolderAndColumns(null);
			return;
		}
		domainNamePanel.setDomain(this.table);
		schemaCombo.setSchemaItem(this.table);
		columnsPanel.setColumnHolderAndColumns(this.table);
		if (this.table.isFeatureSupported(Domain.SUPPORTS_EDIT)) {
			// Only a newly added table starts with edits pending; a table that cannot be edited
			// gets both buttons disabled.
			setEdits(this.table.isAdded());
			buttonNewColumn.setEnabled(true);
			// Delete is offered only while more than one column exists, so a table with 1 column
			// cannot lose its last one.
			buttonDeleteColumn.setEnabled(
				this.table.getColumns().size() > 1);
		}
		else {
			setEdits(false);
			buttonNewColumn.setEnabled(false);
			buttonDeleteColumn.setEnabled(false);
		}
	}

	public void becameVisible() {
		domainNamePanel.requestFocus();
		domainNamePanel.selectAll();
	}

	public void becameInvisible() {
		// Commits the cell being edited and the typed name before the panel is hidden.
		columnsPanel.stopEditing();
		domainNamePanel.ok();
	}

	public void indexNamesListInit() {
		new IndexPainter().setGetName();
	}

	public void listControlIndexColumnsInit() {
		new ColumnPainter().setGetName();
	}

	public void refreshDataPanelIfNecessary() {
		// data panel is attached to the parent "tabbed" panel
		((TabbedTablePanel) getParentEditPanel()).refreshDataPanels();
	}

	public void exportColumnHolder() {
		getVisualDatabasePanel().exportColumnHolder();
	}

	public void importColumnHolder() {
		getVisualDatabasePanel().importColumnHolder();
		// The table test must come first, because getDomainConnection dereferences the table.
		if (table != null && getDomainConnection() != null) {
			refreshDataPanelIfNecessary();
		}
	}

	public DomainConnection getDomainConnection() {
		return table.getDatabase().getDomainConnection();
	}

	public TabbedEditPanel getTabbedPanel() {
		return getVisualDatabasePanel().getTabbedTablePanel();
	}

	public boolean ok() {
		// Stops cell editing first, so the edited value reaches the model before the columns are
		// renumbered.
		columnsPanel.stopEditing();
		table.updateColumnNumbers();
		// Worked out before save, from the table's state at this point: true for a deleted table
		// whose dropRule is 1, or for a table with cascaded columns.
		boolean updateDatabase =
			(table.isDeleted() && ((SchemaObject) table).dropRule == 1)
				|| table.hasCascadedColumns();
			
		if (save()) {
			table.setStatus(Domain.SAVED);
			setEdits(false);
			table.clearChangeCache();
			table.fireDomainChanged(table);
			if (updateDatabase) {
				table.getDatabase().update();
			}
			return true;
		}
		// On failure the edits stay flagged, so the pending changes are not treated as saved.
		setEdits(true);
		return false;
	}

	public void cancel() {
		// A table never saved is marked deleted and removed from the UI; a changed table gets its
		// earlier state back and is shown again in the tabbed panel. In any other state nothing is
		// reverted, but listeners are still told of the change.
		if (table.isAdded()) {
			table.setStatusDeleted();
			getVisualDatabasePanel()._deleteDomainFromUI(table);
		} else if (table.isChanged()) {
		  table.restorePrevState();
			table.revertChangedStatus();
			table.clearChangeCache();
		  getTabbedPanel().setDomain(table);
		}
		table.fireDomainChanged(table);
		if (table.isNew()) {
			setEdits(false);
		}
	}
	
	public boolean save() {
		// Order matters: cell edits are ended and the name is committed before the write. The
		// status text is cleared in both outcomes because saveToDisk catches its own exceptions.
		setStatusText(AppConstants.STR_SAVING);
		endEdits();
		saveChangedTable();
		boolean b = saveToDisk();
		setStatusText("");
		return b;
	}

	public boolean saveToDisk() {
		try {
			getDomainConnection().saveTable(table);
			// After a successful write the column list is emptied, so getColumns reloads it from
			// the database, and the table is re-selected, so the columns panel and button states
			// are rebuilt from the saved columns.
			table.setColumns(new Vector(1, 1));
			setEdits(false);
			setSelectedTable(table);
			return true;
		} catch (Exception exception) {
			// A failed write shows the exception and leaves the table's columns and selection as
			// they were.
			new ErrorDialog(getFrame(), exception);
			return false;
		}
	}

	public void saveChangedTable() {
		domainNamePanel.ok();
	}

	public boolean hasEdits() {
		// Pending cell edits are ended first so they count. For a table not in the added state the
		// flag is reset to false and turns true only if the columns panel reports edits. An added
		// table keeps its current flag.
		endEdits();
		if (table != null && table.isNotAdded()) {
			setEdits(false);
		}
		if (columnsPanel.hasEdits()) {
			setEdits(true);
		}
		return edits;
	}

	public void setEdits(boolean edits) {
		super.setEdits(edits);
		columnsPanel.setEdits(edits);
		// The short circuit means setEdits(false) does not touch the table, so it is fine while
		// the table is null. Clearing the flag never moves the status back.
		if ((edits) && (table.isSaved())) {
			table.setStatusChanged();
		}
	}

	public boolean isAdded() {
		if (table != null) {
			return table.isAdded();
		}
		return false;
	}

	public void deleteTable() {
		endEdits();
		setEdits(false);
		getVisualDatabasePanel().deleteTable();
	}

	public void newColumn() {
		// The edit flag is set on the whole tabbed panel, not only on this tab. Delete is enabled
		// without a check once a column has been added.
		getTabbedPanel().setEdits(true);
		columnsPanel.newColumn();
		buttonDeleteColumn.setEnabled(true);
	}

	public void newIndex() {
		setEdits(true);
	}

	public void newCheck() {
		setEdits(true);
	}

	public void deleteColumn() {
		getTabbedPanel().setEdits(true);
		// The guard uses the columns panel's count, but the button state is recalculated from the
		// table's own columns. Example: 2 columns, one dropped, 1 left, so the button is disabled.
		if (columnsPanel.getColumns().size() > 1) {
			columnsPanel.dropColumn();
		}
		buttonDeleteColumn.setEnabled(table.getColumns().size() > 1);
	}


	public void fieldControlsRepaint() {
		// Each element must be a FieldControl, or the cast throws ClassCastException.
		for (Enumeration enumeration = fieldControls.elements();
			enumeration.hasMoreElements();
			) {
			((FieldControl) enumeration.nextElement()).repaint();
		}
	}

	public void endEdits() {
		// Exceptions are printed and swallowed, so save and hasEdits continue even if ending a
		// cell edit fails.
		try{
		columnsPanel.endEdits();
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	void buttonNewColumn_actionPerformed(ActionEvent e) {
		// Clicks and key presses do nothing while the panel itself is disabled.
		if (isEnabled())
			newColumn();
	}

	void buttonDeleteColumn_actionPerformed(ActionEvent e) {
		if (isEnabled())
			deleteColumn();
	}

	void buttonNewColumn_keyPressed(KeyEvent ke) {
		// Both buttons map keys the same way, Insert to add and Delete to drop; the handlers are
		// passed null because they never read the event.
		if (ke.getKeyCode() == KeyEvent.VK_INSERT) {
			buttonNewColumn_actionPerformed(null);
		} else if (ke.getKeyCode() == KeyEvent.VK_DELETE) {
			buttonDeleteColumn_actionPerformed(null);
		}
	}

	void buttonDeleteColumn_keyPressed(KeyEvent ke) {
		if (ke.getKeyCode() == KeyEvent.VK_INSERT) {
			buttonNewColumn_actionPerformed(null);
		} else if (ke.getKeyCode() == KeyEvent.VK_DELETE) {
			buttonDeleteColumn_actionPerformed(null);
		}
	}

	public void keyTyped(KeyEvent ke) {}

	public void keyPressed(KeyEvent ke) {
		// Sends each key press to the handler of the button it came from; other sources are
		// ignored.
		if (ke.getSource() == buttonNewColumn) {
			buttonNewColumn_keyPressed(ke);
		} else if (ke.getSource() == buttonDeleteColumn) {
			buttonDeleteColumn_keyPressed(ke);
		}
	}

	public void keyReleased(KeyEvent ke) {}

	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == buttonNewColumn) {
			buttonNewColumn_actionPerformed(ae);
		} else if (ae.getSource() == buttonDeleteColumn) {
			buttonDeleteColumn_actionPerformed(ae);
		}
	}
}
