/*
 * Shows one database table's rows in an editable grid and writes inserted, deleted and edited rows
 * back through the table's JDBC connection. setDomain and setTable bind a Database wrapper to the
 * table's connection. becameVisible then runs "select * from" the table with a row cap, attaches
 * dataset listeners and sets per-column formats, painters and editors. The beenVisibleOnce flag
 * makes later visits skip that reload until setTableChanged(true) or closeConnection clears it.
 * Cell changes, inserts and deletes mark the panel and its parent as edited, and ok() saves them
 * through saveData.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import c8e.dw.Messages;
import c8e.dialogs.ErrorDialog;
import app.domain.Table;
import app.domain.Domain;
import app.domain.Column;
import app.domain.view.HexEditor;
import app.domain.view.HexPainter;
import app.domain.view.ObjectEditor;
import app.bririrex.SortableGrid;
import app.bririrex.EditTextArea;
import app.bririrex.HoverButton;
import c8e.e.aq;
import c8e.ea.ah;
import c8e.eb.b;
import cloudscape.catalog.RowContainer;
import c8e.eb.DataFetchListener;

import com.borland.dx.dataset.AccessEvent;
import com.borland.dx.dataset.AccessListener;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.LoadEvent;
import com.borland.dx.dataset.LoadListener;
import com.borland.dx.dataset.StatusEvent;
import com.borland.dx.dataset.StatusListener;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.BasicMatrixSelection;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixModelAdapter;
import com.borland.jbcl.model.MatrixModelEvent;
import com.borland.jbcl.view.ColumnView;
import com.borland.jbcl.view.CompositeItemPainter;
import com.borland.jbcl.view.FocusableItemPainter;
import com.borland.jbcl.view.HeaderAdapter;
import com.borland.jbcl.view.HeaderEvent;
import com.borland.jbcl.view.HeaderView;
import com.borland.jbcl.view.ImageItemEditor;
import com.borland.jbcl.view.ImageItemPainter;
import com.borland.jbcl.view.SelectableItemPainter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

/**
 * Implements DataFetchListener, but its only callback, dataFetchThreadStopped, is empty here.
 */
public class DataSQLEditPanel extends EditPanel implements DataFetchListener

{
	/**
	 * Current cap on fetched rows. becameVisible sets it to 1000, each load-next click adds 1000
	 * (2000, 3000, ...), and loadAll resets it to 0.
	 */
	int rowsToLoad = 0;
	/**
	 * Step for the load-next button; jbInit puts this value into that button's tooltip, so
	 * changing it after jbInit leaves the tooltip showing the old number.
	 */
	int rowLoadInterval = 1000;


	ImageIcon load = b.getLoad();
	ImageIcon loadInterval = b.getLoadInterval();
	ImageIcon saveData = b.getSaveData();
	ImageIcon plus = b.getPlus();
	ImageIcon minus = b.getMinus();
	ImageIcon inspect = b.getInspect();
	ImageIcon text = b.getScript();

	Connection con;
	/**
	 * True once becameVisible has finished a load; refresh does nothing and becameVisible reloads
	 * while it is false.
	 */
	boolean beenVisibleOnce = false;
	/**
	 * Set while saveData runs so a second save started meanwhile returns false at once.
	 */
	boolean isSaving = false;
	/**
	 * Replaced by setTable with a new wrapper around the current connection; becameVisible builds
	 * its query on whichever instance is current, so setTable must run first.
	 */
	Database database1 = new Database();
	/**
	 * Replaced with a new instance on every load in becameVisible, so listeners are attached only
	 * to the fresh dataset and never stack up on one instance.
	 */
	QueryDataSet queryDataSet1 = new QueryDataSet();
	JPanel sqlPanel = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();

	HoverButton loadIntervalButton = new HoverButton();
	HoverButton saveButton = new HoverButton();
	HoverButton loadAllButton = new HoverButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	HoverButton deleteButton = new HoverButton();
	XYLayout xYLayout1 = new XYLayout();
	HoverButton insertButton = new HoverButton();
	SortableGrid gridControl1 = new SortableGrid();
	HoverButton inspectButton = new HoverButton();
	HoverButton textButton = new HoverButton();
	BorderLayout borderLayout1 = new BorderLayout();

	//Construct the bean
	public DataSQLEditPanel()
	{
		// A failure here is only printed, which can leave the panel partly built.
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	//Component initialization
	public void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);
		sqlPanel.setLayout(borderLayout2);
		gridControl1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		// The key listener is given this panel so that key presses in the grid can reach it.
		gridControl1.addKeyListener(new DataSQLEditPanelClosure(this));
		gridControl1.addModelListener(new MatrixModelAdapter()
		{
			public void modelContentChanged(MatrixModelEvent e)
			{
				gridControl1_modelContentChanged(e);
			}
		}
		);
		gridControl1.addHeaderListener(new HeaderAdapter()
		{
			public void headerItemClicked(HeaderEvent e)
			{
				gridControl1_headerItemClicked(e);
			}
		}
		);
		inspectButton.setIcon(inspect);
		inspectButton.setToolTipText(aq.getTextMessage("CV_Insp_219"));
		inspectButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				inspectButton_actionPerformed(e);
			}
		}
		);
		textButton.setIcon(text);
		textButton.setToolTipText(aq.getTextMessage("CV_TextEdit"));
		textButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				textButton_actionPerformed(e);
			}
		}
		);
		loadIntervalButton.setToolTipText(aq.getTextMessage("CV_LoadNext", aq.getNumberAsString(rowLoadInterval)));
		saveButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				saveButton_actionPerformed(e);
			}
		}
		);
		saveButton.setToolTipText(aq.getTextMessage("CV_Save"));
		loadAllButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				loadAllButton_actionPerformed(e);
			}
		}
		);
		loadAllButton.setToolTipText(aq.getTextMessage("CV_LoadAll"));
		flowLayout1.setHgap(3);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setVgap(3);
		jPanel1.setPreferredSize(new Dimension(250, 30));
		jPanel1.setLayout(xYLayout1);
		jPanel2.setLayout(flowLayout1);
		deleteButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				deleteButton_actionPerformed(e);
			}
		}
		);
		deleteButton.setToolTipText(aq.getTextMessage("CV_Dele"));
		insertButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				insertButton_actionPerformed(e);
			}
		}
		);
		insertButton.setToolTipText(aq.getTextMessage("CV_Inse"));
		gridControl1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		gridControl1.setMultiSelect(true);
		gridControl1.setPreferredSize(new Dimension(200,200));
		insertButton.setText("");
		insertButton.setIcon(plus);
		deleteButton.setText("");
		deleteButton.setIcon(minus);
		loadAllButton.setIcon(load);
		saveButton.setText("");
		saveButton.setIcon(saveData);
		loadIntervalButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				loadIntervalButton_actionPerformed(e);
			}
		}
		);
		loadIntervalButton.setIcon(loadInterval);
		this.add(sqlPanel, BorderLayout.CENTER);
		sqlPanel.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(jPanel2,       new XYConstraints(0, 0, -1, -1));
		jPanel2.add(loadAllButton, null);
		jPanel2.add(loadIntervalButton, null);
		jPanel2.add(saveButton, null);
		jPanel2.add(insertButton, null);
		jPanel2.add(deleteButton, null);
		jPanel2.add(inspectButton, null);
		jPanel2.add(textButton, null);
		sqlPanel.add(gridControl1, BorderLayout.CENTER);

		// Clicks on column headers sort the grid, while row-header clicks are handled by
		// gridControl1_headerItemClicked.
		gridControl1.setSortOnHeaderClick(true);


	}

	/**
	 * Re-runs the query with the current row cap, but only after a load has completed; failures
	 * are printed and not shown to the user.
	 */
	public void refresh()
	{
		try {
			if (!beenVisibleOnce)
				return;
			queryDataSet1.refresh();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dataFetchThreadStopped(int error, String type, RowContainer status, String msg)
	{
	}

	public void setDomain(Domain dmn)
	{
		// Skips the work when the same domain is set again, so reselecting a table does not close
		// and reopen its dataset; the cast assumes every domain given here is a Table.
		if (dmn != domain) {
			super.setDomain(dmn);
			setTable((Table) dmn);
		}
	}

	public void setTable(Table tab)
	{
		String url, driver;
		Domain db1;

		// With no table the dataset is closed and the connection reference dropped, so a later
		// becameVisible needs a new setTable first.
		if (tab == null) {
			try {
				queryDataSet1.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			con = null;
			return;
		}
		db1 = tab.getDatabase();
		url = ah.getURLPrefix() + db1.getName();
		driver = ah.getDriverClass();
		try {
			// The old dataset is closed before the connection is switched. If getting the
			// connection throws, con and database1 keep their previous values.
			queryDataSet1.close();
			con = tab.getDatabase().getDomainConnection().getConnection();
			database1 = new Database();
			database1.setJdbcConnection(con);

		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Closes only the dataset; con is kept. The flag is cleared only when the close succeeds, so
	 * after a DataSetException the next visit still skips the reload.
	 */
	public void closeConnection()
	{
		try {
			queryDataSet1.close();
			beenVisibleOnce = false;

		}
		catch (DataSetException e) {
			new ErrorDialog(getFrame(), e.getExceptionChain().getException());
			return;
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void setEnabledButtons(boolean enable)
	{
		loadAllButton.setEnabled(enable);
		loadIntervalButton.setEnabled(enable);
		saveButton.setEnabled(enable);
		insertButton.setEnabled(enable);
		deleteButton.setEnabled(enable);
		inspectButton.setEnabled(enable);
		textButton.setEnabled(enable);
	}
	/**
	 * Clears the edit flag here and on the parent, then re-runs the query, which does nothing if
	 * no load has completed.
	 */
	public void cancel()
	{
		setEdits(false);
		refresh();
	}
	public void setTableChanged(boolean flag)
	{
		if (flag) {
			beenVisibleOnce = false;
		}

	}
	/**
	 * Loads the table's rows the first time the panel is shown, or after the flag was cleared.
	 * Cursor, status text and buttons follow the load.
	 */
	public void becameVisible()
	{
		//
		// If we've been to this panel, and not changed tables do nothing
		//
		if (beenVisibleOnce)
			return;

		if (domain == null)
			return;
		try {
			// The query must not run until pending prepares in the visual database panel are done.
			getVisualDatabasePanel().waitForPreparesToFinish();

			rowsToLoad = rowLoadInterval;

			queryDataSet1.close();
			//
			// Start up the wait cursor
			//
			waitCursor();
			// A new table has nothing to query yet, so its buttons are disabled and the grid is
			// emptied instead.
			setEnabledButtons (! domain.isNew());
			if (domain.isNew()) {
				gridControl1.removeAllColumns();
				gridControl1.removeAllRows();
				defaultCursor();
				return;
			}
			// The delimited, schema-qualified name keeps mixed-case or reserved table names valid
			// in the statement.
			String query = "select * from " + ((Table) domain).getDelimitedNameWithSchema();
			queryDataSet1 = new QueryDataSet();
			queryDataSet1.setQuery(new QueryDescriptor(database1, query, null, false, 0));
			// The grid is bound and the row cap set before the query runs, so the first fetch
			// stops at rowsToLoad rows.
			gridControl1.setDataSet(queryDataSet1);
			queryDataSet1.setMaxRows(rowsToLoad);
			queryDataSet1.setDisplayErrors(false);
			queryDataSet1.setReadOnly(false);
			// Tries an editable result first; if that run throws, it retries read-only, and a
			// second failure goes to the outer catch blocks.
			try {
				queryDataSet1.executeQuery();
			}
			catch (Exception e) {
				queryDataSet1.setReadOnly(true);
				queryDataSet1.executeQuery();
			}

			//
			// Turn autocommit off and on to execute the commit
			//
			con.setAutoCommit(false);
			con.commit();
			con.setAutoCommit(true);


			//
			// Update status text
			//
			setStatusText(aq.getTextMessage("CV_RowsLoad", aq.getNumberAsString(queryDataSet1.getRowCount())));

			//
			// Add access listener to handle setting cursor (wait, default)
			//
			queryDataSet1.addAccessListener(new AccessListener()
			{
				public void accessChange(AccessEvent e)
				{
					queryDataSet1_accessChange(e);
				}
			}
			);

			//
			// Add load listener to refresh the grid display
			//
			queryDataSet1.addLoadListener(new LoadListener()
			{
				public void dataLoaded(LoadEvent e)
				{
					queryDataSet1_dataLoaded(e);
				}
			}
			);

			//
			// Add status listener to update status text
			//
			queryDataSet1.addStatusListener(new StatusListener()
			{
				public void statusMessage(StatusEvent e)
				{
					queryDataSet1_statusMessage(e);
				}
			}
			);

			//
			// If there are typeClass columns, then init
			//
			if (((Table) domain).hasTypeClass()) {
				initForTypeClass();
			}

			//
			// If there are bitVarying columns, then init
			//
			if (((Table) domain).hasBitVarying()) {
				initForBitVarying();
			}

			//
			// If there are date columns, then init
			//
			if (((Table) domain).hasDate()) {
				initForDate();
			}

			//
			// If there are time columns, then init
			//
			if (((Table) domain).hasTime()) {
				initForTime();
			}

			//
			// If there are timestamp columns, then init
			//
			if (((Table) domain).hasTimestamp()) {
				initForTimestamp();
			}
			if (((Table) domain).hasPrecision()) {
				initForPrecision();
			}

			// Relays out the grid so the new dataset's column labels show.
			ensureProperGridDisplay();
			defaultCursor();
		}

		catch (DataSetException e) {
			new ErrorDialog(getFrame(), e.getExceptionChain().getException());
			defaultCursor();
			return;
		}

		catch (Exception e) {
			e.printStackTrace();
		}

		// Also reached after a non-DataSetException was printed above, so a failed load can still
		// count as done; a DataSetException returns before this line.
		beenVisibleOnce = true;
		defaultCursor();

	}

	/**
	 * Gives every type-class column an ObjectEditor so that cell values are edited through that
	 * editor, not as text.
	 */
	public void initForTypeClass()
	{
		for (Enumeration e = ((Table) domain).getTypeClassNumbers().elements(); e.hasMoreElements();) {
			Column col = (Column) e.nextElement();
			// Column numbers are 1-based, while grid and dataset indices are 0-based: column 3
			// maps to index 2.
			int colNo = col.getColumnNumber()-1;
			ColumnView cv = gridControl1.getColumnView(colNo);
			cv.setItemEditor(new ObjectEditor(getFrame()));
		}
	}
	/**
	 * Applies the shared date display pattern to each date column's formatter; a failure on one
	 * column is printed and the loop goes on to the next.
	 */
	public void initForDate()
	{
		for (Enumeration e = ((Table) domain).getDateNumbers().elements(); e.hasMoreElements();) {
			Column col = (Column) e.nextElement();
			int colNo = col.getColumnNumber()-1;
			try {
				queryDataSet1.getColumn(colNo).getFormatter().setPattern(aq.getDatePattern());
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	/**
	 * Same scheme as initForDate, using the time pattern.
	 */
	public void initForTime()
	{
		for (Enumeration e = ((Table) domain).getTimeNumbers().elements(); e.hasMoreElements();) {
			Column col = (Column) e.nextElement();
			int colNo = col.getColumnNumber()-1;
			try {
				queryDataSet1.getColumn(colNo).getFormatter().setPattern(aq.getTimePattern());
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	/**
	 * Same scheme as initForDate, using the timestamp pattern.
	 */
	public void initForTimestamp()
	{
		for (Enumeration e = ((Table) domain).getTimestampNumbers().elements(); e.hasMoreElements();) {
			Column col = (Column) e.nextElement();
			int colNo = col.getColumnNumber()-1;
			try {
				queryDataSet1.getColumn(colNo).getFormatter().setPattern(aq.getTimestampPattern());
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	/**
	 * Same scheme as initForDate, using the number pattern for columns with precision.
	 */
	public void initForPrecision()
	{
		for (Enumeration e = ((Table) domain).getPrecisionNumbers().elements(); e.hasMoreElements();) {
			Column col = (Column) e.nextElement();
			int colNo = col.getColumnNumber()-1;
			try {
				queryDataSet1.getColumn(colNo).getFormatter().setPattern(aq.getNumberPattern());
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	/**
	 * Paints each bit-varying cell through an image painter combined with a HexPainter sized to
	 * the column length, wrapped so that focus and selection are drawn.
	 */
	public void initForBitVarying()
	{
		//
		// Define painters & editors
		//
		for (Enumeration e = ((Table) domain).getBitVaryingNumbers().elements(); e.hasMoreElements();)
		{
			Column col = (Column) e.nextElement();
			int colNo = col.getColumnNumber()-1;
			ColumnView cv = gridControl1.getColumnView(colNo);
			ImageItemPainter imageItemPainter = new ImageItemPainter();
			HexPainter layoutDouble = new HexPainter();
			layoutDouble.setColumnSize(col.getLength());
			CompositeItemPainter ciPainter = new CompositeItemPainter(imageItemPainter, layoutDouble);
			cv.setItemPainter(new FocusableItemPainter(new SelectableItemPainter(ciPainter)));
			// The editor matches the mode the painter picked, so a hex-painted cell is also edited
			// as hex.
			if (layoutDouble.isHex())
				cv.setItemEditor(new HexEditor());
			else
				cv.setItemEditor(new ImageItemEditor());
		}
	}
	/**
	 * Shrinking the grid by one pixel, validating, then growing it back leaves its size unchanged
	 * but forces a relayout so that headers and labels redraw.
	 */
	public void ensureProperGridDisplay()
	{
		//
		// Ensure the right column labels appear for this domain
		//
		gridControl1.setSize(gridControl1.getSize().width-1,gridControl1.getSize().height-1);
		validate();
		gridControl1.setSize(gridControl1.getSize().width+1,gridControl1.getSize().height+1);
		gridControl1.fixColorErrors();
		gridControl1.validate();
	}
	/**
	 * Returns false only when there are edits and saving them fails. After a successful save it
	 * removes the row cap and reloads, so all rows show afterwards.
	 */
	public boolean ok()
	{
		if (hasEdits()) {
			if (saveData()) {
				super.ok();
				loadAll();
			}
			else
				return false;
		}
		return true;
	}

	public boolean saveData()
	{

		try {
			//
			// Avoid multiple saves (paranoia)
			//
			if (isSaving)
				return false;
			isSaving = true;
			// Commits any cell still being edited. If that throws, the parent, cast to
			// TabbedEditPanel, is switched to its tab 3 and the save is abandoned.
			gridControl1.endEdit();
		}
		catch (Exception e) {
			((TabbedEditPanel)getParentEditPanel()).showTab(3);
			isSaving = false;
			return false;
		}
		try {
			// Writes the dataset's pending inserts, deletes and updates through its query's
			// connection.
			queryDataSet1.saveChanges();
			isSaving = false;
			setStatusText(aq.getTextMessage("CV_SaveChan_227"));
			return true;
		}

		catch (DataSetException e) {
			// Unlike the other handlers, this one passes the whole DataSetException to the dialog
			// instead of the first exception in its chain.
			new ErrorDialog(getFrame(), e);
			isSaving = false;
			return false;
		}

		catch (Exception e) {
			// Other failures are printed only, and the method falls through to return false.
			e.printStackTrace();
			isSaving = false;
		}
		return false;
	}


	/**
	 * Mirrors the edit flag onto the parent edit panel so both agree on whether unsaved changes
	 * exist.
	 */
	public void setEdits(boolean edits)
	{
		super.setEdits(edits);
		getParentEditPanel().setEdits(edits);
	}
//-------------------------------------------------

	void queryDataSet1_dataLoaded(LoadEvent e)
	{
		// Each completed load relayouts the grid so headers match the fetched columns.
		ensureProperGridDisplay();
	}

	void queryDataSet1_accessChange(AccessEvent e)
	{
		// Access reason 7 shows the wait cursor. Any other reason restores the cursor and reports
		// the grid's current row count.
		if (e.getReason() == 7) {
			waitCursor();
		}
		else {
			setStatusText(aq.getTextMessage("CV_RowsLoad", aq.getNumberAsString(gridControl1.getRowCount())));
			defaultCursor();
		}

	}

	void queryDataSet1_statusMessage(StatusEvent e)
	{
		// Code 1 shows the message as status text; code 9 raises an error dialog; any other code
		// is ignored.
		if (e.getCode() == 1)
			setStatusText(e.getMessage());
		else if (e.getCode() == 9) {
			MatrixLocation[] locations = gridControl1.getSelection().getAll();
			// Without a selected cell there is no column to check, so no dialog appears.
			if (locations.length == 0)
				return;
			MatrixLocation location = locations[0];
			int col = location.column;
			try {
				// When the first selected cell's column uses the yyyy-MM-dd pattern, a message
				// about that date format is shown instead of the raw status message.
				String pattern = queryDataSet1.getColumn(col).getFormatter().getPattern();
				if (pattern != null && pattern.equals("yyyy-MM-dd"))
					new ErrorDialog(getFrame(), new DataSetException(aq.getTextMessage("CV_DateFormIsYyyyMmDd")));
				else
					new ErrorDialog(getFrame(), new DataSetException(e.getMessage()));
		 	}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	void loadAllButton_actionPerformed(ActionEvent e)
	{
		loadAll();
	}
	void loadAll()
	{
		try {
			// A cap of -1 fetches every row. rowsToLoad drops to 0, so a later load-next click
			// sets the cap to 0 + 1000 = 1000 rather than growing from the full count.
			rowsToLoad = 0;
			queryDataSet1.setMaxRows(-1);
			queryDataSet1.refresh();
		}

		catch (DataSetException ex) {
			new ErrorDialog(getFrame(), ex.getExceptionChain().getException());
			return;
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void loadIntervalButton_actionPerformed(ActionEvent e)
	{
		try {
			// Grows the cap by one interval and re-runs the query: after becameVisible the cap is
			// 1000, and one click makes it 2000.
			rowsToLoad += rowLoadInterval;
			queryDataSet1.setMaxRows(rowsToLoad);
			queryDataSet1.refresh();
		}
		catch (DataSetException ex) {
			new ErrorDialog(getFrame(), ex.getExceptionChain().getException());
			return;
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	void saveButton_actionPerformed(ActionEvent e)
	{
		// Saving goes through the parent edit panel's ok(), not straight to saveData.
		getParentEditPanel().ok();
	}

	void insertButton_actionPerformed(ActionEvent e)
	{
		try {
			// Adds a row to the dataset and marks the panel edited; focus moves to the grid so
			// typing goes into the new row.
			queryDataSet1.insertRow(true);
			setEdits(true);
			setStatusText(aq.getTextMessage("CV_InseRow"));
			gridControl1.requestFocus();

		}
		catch (DataSetException ex) {
			new ErrorDialog(getFrame(), ex.getExceptionChain().getException());
			return;
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void deleteButton_actionPerformed(ActionEvent e)
	{
		try {
			// Removes the dataset's current row; the delete reaches the database only when
			// saveData runs.
			queryDataSet1.deleteRow();
			setEdits(true);
			setStatusText(aq.getTextMessage("CV_DeleRow"));
		}
		catch (DataSetException ex) {
			new ErrorDialog(getFrame(), ex.getExceptionChain().getException());
			return;
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	void inspectButton_actionPerformed(ActionEvent e)
	{
		inspectObjects(gridControl1);

	}

	void gridControl1_headerItemClicked(HeaderEvent e)
	{
		Object source = e.getSource();

		// Only the vertical (row) header selects: a click on row 2 of a 4-column grid selects
		// (2,0), (2,1), (2,2) and (2,3).
		if (source instanceof HeaderView) {
			if (((HeaderView)source).getOrientation() == SwingConstants.VERTICAL) {
				int numCols = gridControl1.getModel().getColumnCount();
				MatrixLocation[] locs = new MatrixLocation[numCols];
				for (int i=0; i<numCols; i++) {
					locs[i] = new MatrixLocation(e.getIndex(), i);
				}
				BasicMatrixSelection bms = new BasicMatrixSelection(locs);
				gridControl1.setSelection(bms);
			}
		}
	}
	void textButton_actionPerformed(ActionEvent e)
	{
		// Only the first selected cell is edited; with no selection the button does nothing.
		MatrixLocation[] locations = gridControl1.getSelection().getAll();
		if (locations.length == 0)
			return;
		MatrixLocation location = locations[0];
		int row = location.row;
		int col = location.column;
		Variant modelValue = (ColumnVariant) gridControl1.getModel().get(row,col);
		JDialog dialog = new JDialog();
		dialog.setModal(true);
		JScrollPane scrollPane = new JScrollPane();
		JTextComponent textComponent = new EditTextArea();
		// The dialog is filled from the value's string form before the type check, so it is built
		// even when it is never shown.
		textComponent.setText(modelValue.toString());
		scrollPane.getViewport().add(textComponent, null);
		dialog.getContentPane().add(scrollPane);
		dialog.setSize(400,400);
		b.centerOnScreen(dialog);
		// Only string or unassigned values can be edited as text
		if (16 == modelValue.getType()
			||  0 == modelValue.getType()) {
			// A modal dialog blocks here until it is closed, so the text read next is the user's
			// final text.
			dialog.show();
			try {
				String str = textComponent.getText();
				// If the grid rejects the text for that cell, a not-a-valid-entry message is shown
				// and the cell is left as it was.
				gridControl1.set(row,col,str);
			}
			catch (Exception ex) {
				Messages.showMessage(getFrame(), aq.getTextMessage("CV_NotAValiEntr"), aq.getTextMessage("CV_Mess_166") );
			}
		}
		else
			Messages.showMessage(getFrame(), aq.getTextMessage("CV_TheTextEditCannBeUse"), aq.getTextMessage("CV_Mess_166"));
	}

	void gridControl1_modelContentChanged(MatrixModelEvent e)
	{
		// Any change to the grid's model content marks the panel and its parent as edited.
		setEdits(true);
	}

	void gridControl1_keyPressed(KeyEvent nkeyEvent)
	{
		// Marks the panel as edited on any key press, even one that changes no cell.
		setEdits(true);
	}
}
