/*
 * Swing panel for writing SQL against the current database domain, running it as a batch, and
 * moving back and forward through a history of queries and their results. Typing stores the text
 * as in-progress SQL in the connection's history manager. executeSQL splits the text into
 * statements and starts the first through executeOneSQLAtATime; each dataFetchThreadStopped
 * callback adds timing and row counts, then starts the next statement or ends with
 * cleanUpAfterQueryExecution. The batch fields are shared across those calls, so executeSQL must
 * run first. Back, forward and clear load stored items into the text area and result grid through
 * updateQueryPanels, and the file methods load and save the text as a script file.
 */
package COM.telvarel.ui.panel;

import COM.telvarel.ui.tabbed.TabbedDatabasePanel;

import c8e.dv.bj;
import c8e.menu.FileMenuReceiver;
import c8e.dv.gp;
import c8e.dialogs.ErrorDialog;
import app.domain.Database;
import app.domain.Domain;
import app.bririrex.EditTextArea;
import app.bririrex.HoverButton;
import c8e.e.aq;
import c8e.eb.b;
import c8e.eb.DomainConnection;
import c8e.eb.e;
import cloudscape.catalog.RowContainer;
import c8e.eb.DataFetchListener;
import c8e.ec.n;
import app.common.LayoutConstants;

import com.borland.jbcl.control.SplitPanel;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.PaneConstraints;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Listens to its own buttons and statistics check box, and receives fetch-completion callbacks as
 * a DataFetchListener, so one instance owns the whole edit-run-history cycle for the database it
 * is given.
 */
public class DatabaseEditPanel extends EditPanel implements java.awt.event.ActionListener,
				ReceiverPanel, java.awt.event.ItemListener, FileMenuReceiver, DataFetchListener
{

	ImageIcon		scriptIcon = b.getScript();
	ImageIcon		autoTextIcon = b.getAutoText();
	ImageIcon		executeIcon = b.getExecute();
	ImageIcon		clearIcon = b.getClearIcon();
	ImageIcon		backIcon = b.getBackIcon();
	ImageIcon		forwardIcon = b.getForwardIcon();
	/**
	 * Folder and file name used by fileSave; a null scriptFile makes fileSave ask for a name
	 * first.
	 */
	String			scriptDirectory;
	String			scriptFile;
	/**
	 * Running totals for the current batch, reset by executeSQL and reported by
	 * getBatchTimeString.
	 */
	long			totalBatchCompileTime;
	long			totalBatchExecuteTime;
	int				numberOfRows;
	/**
	 * Statements still to run in the current batch; executeOneSQLAtATime and
	 * dataFetchThreadStopped both read it, so it is null until executeSQL has run once.
	 */
	Enumeration		enumSqlStatements;
	/**
	 * One-based number of the statement last started, used in the error status message.
	 */
	int				stmtNo;
	/**
	 * Index just past the end of the current statement in the text; prevSemicolonPosition holds
	 * where that statement's scan began, and the pair is used as the selection range.
	 */
	int				semicolonPosition = 0;
	int				prevSemicolonPosition;
	/**
	 * Sticky per batch: once any statement matches didTreeChange it stays true, and the database
	 * tree is refreshed at the end or on error.
	 */
	boolean			prevQueryChangedTree;
	int				numberOfNewLines = 0;
	JPanel			databasePanel = new JPanel( );
	HoverButton		executeButton = new HoverButton( );
	JPanel			databaseTopPanel = new JPanel( );
	JLabel			sqlLabel = new JLabel(aq.getTextMessage("CV_Sql"));

	HoverButton 		scriptButton = new HoverButton( );
	SplitPanel		splitPanel1 = new SplitPanel( );
	GridBagLayout	gridBagLayout2 = new GridBagLayout( );

	HoverButton 		backButton = new HoverButton( );
	HoverButton 		forwardButton = new HoverButton( );
	HoverButton 		clearButton = new HoverButton( );
	/**
	 * Result grid, given this panel so it can report back when a fetch finishes.
	 */
	DataPanel		databaseDataPanel = new DataPanel(this);
	JLabel			nameLabel = new JLabel( );
	JCheckBox		useStatisticsCheckBox = new JCheckBox(aq.getTextMessage("CV_UseStat"));
	/**
	 * Starts checked, so by default a failing statement ends the batch; it has no listener and is
	 * read directly when a statement fails.
	 */
	JCheckBox		stopOnErrorCheckBox = new JCheckBox(aq.getTextMessage("CV_StpOnErr"),true);

	HoverButton 		autoTextButton = new HoverButton( );
	JPanel			jPanelButtons = new JPanel( );
	BorderLayout	borderLayout1 = new BorderLayout( );
	JScrollPane		jScrollPane1 = new JScrollPane( );
	EditTextArea	textArea = new EditTextArea();

	BorderLayout	borderLayout2 = new BorderLayout( );
	Border			border1;

	GridBagLayout	gridBagLayout1 = new GridBagLayout();

/**
 * Builds the layout: a top strip with the database name above a row of buttons, then a split pane
 * with the SQL editor on top and the result grid below, each starting at half the height.
 */
public void jbInit() throws Exception 
{
	border1 = BorderFactory.createEmptyBorder(0,5,0,10);
	setLayout(borderLayout1);
	databasePanel.setLayout(gridBagLayout2);
	databaseTopPanel.setLayout(borderLayout2);

	autoTextButton.setPreferredSize(LayoutConstants.d_24_24);
	autoTextButton.setIcon(autoTextIcon);
	autoTextButton.setToolTipText(aq.getTextMessage("CV_AutoText_193"));
	autoTextButton.setFocusPainted(false);
	jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

	// Key events from the editor go through this separate listener object instead of the panel.
	textArea.addKeyListener(new DatabaseEditPanelClosure(this));

	jPanelButtons.setLayout(gridBagLayout1);

	executeButton.setPreferredSize(LayoutConstants.d_24_24);
	executeButton.setIcon(executeIcon);

	scriptButton.setPreferredSize(LayoutConstants.d_24_24);
	scriptButton.setIcon(scriptIcon);
	scriptButton.setToolTipText(aq.getTextMessage("CV_Scri"));
	scriptButton.setFocusPainted(false);

	clearButton.setPreferredSize(LayoutConstants.d_24_24);
	clearButton.setIcon(clearIcon);
	clearButton.setToolTipText(aq.getTextMessage("CV_Clea"));
	clearButton.setFocusPainted(false);

	backButton.setPreferredSize(LayoutConstants.d_24_24);
	backButton.setIcon(backIcon);

	forwardButton.setPreferredSize(LayoutConstants.d_24_24);
	forwardButton.setIcon(forwardIcon);

	sqlLabel.setBorder(border1);

	nameLabel.setBorder(border1);
	borderLayout2.setVgap(5);
	add(databasePanel, BorderLayout.CENTER);

	databasePanel.add(databaseTopPanel,
		new GridBagConstraints2(0, 0, 1, 1, 1.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			new Insets(2, 0, 4, 0), 0, 0));

	databaseTopPanel.add(nameLabel, BorderLayout.NORTH);
	databaseTopPanel.add(jPanelButtons, BorderLayout.SOUTH);

	jPanelButtons.add(sqlLabel,
		new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			LayoutConstants.insets_0_0_0_0, 0, 0));
	jPanelButtons.add(executeButton,
			new GridBagConstraints2(1, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE,
			LayoutConstants.insets_0_0_0_0, 0, 0));
	jPanelButtons.add(autoTextButton,
			new GridBagConstraints2(2, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE,
			LayoutConstants.insets_0_0_0_0, 0, 0));
	jPanelButtons.add(scriptButton,
			new GridBagConstraints2(3, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE,
			LayoutConstants.insets_0_0_0_0, 0, 0));
	jPanelButtons.add(clearButton, new GridBagConstraints2(4, 0, 1, 1, 0.0,
		0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		LayoutConstants.insets_0_0_0_0, 0, 0));
	jPanelButtons.add(backButton, new GridBagConstraints2(5, 0, 1, 1, 0.0,
		0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		LayoutConstants.insets_0_0_0_0, 0, 0));

	jPanelButtons.add(forwardButton, new GridBagConstraints2(6, 0, 1, 1, 0.0,
		0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		LayoutConstants.insets_0_0_0_0, 0, 0));

	jPanelButtons.add(useStatisticsCheckBox,
		new GridBagConstraints2(7, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE,
			LayoutConstants.insets_0_0_0_0, 0, 0));

	// Only this last cell has horizontal weight, so it takes the spare width and the label,
	// buttons and first check box stay packed to the left.
	jPanelButtons.add(stopOnErrorCheckBox, new GridBagConstraints2(8, 0, 1, 1, 1.0,
		0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
		LayoutConstants.insets_0_0_0_0, 0, 0));

	databasePanel.add(splitPanel1, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0,
		GridBagConstraints.CENTER, GridBagConstraints.BOTH, LayoutConstants.insets_0_0_0_0,
		0, 0));

	splitPanel1.add(jScrollPane1, new PaneConstraints(
		"jScrollPane1", "databaseDataPanel",
		"Root",
		0.5f));
	splitPanel1.add(databaseDataPanel,
		new PaneConstraints(
			"databaseDataPanel", "databaseDataPanel",
			"Bottom",
			.5f));

	jScrollPane1.getViewport().add(textArea, null);
	executeButton.setToolTipText(aq.getTextMessage("CV_Exec_196"));
	executeButton.setFocusPainted(false);

	forwardButton.setText("");
	forwardButton.setToolTipText(aq.getTextMessage("CV_Forw"));
	forwardButton.setFocusPainted(false);
	nameLabel.setText("None");
	// Every button reports to actionPerformed, which picks the handler by comparing the event
	// source.
	clearButton.addActionListener(this);
	forwardButton.addActionListener(this);
	backButton.setText("");
	backButton.setToolTipText(aq.getTextMessage("CV_Back"));
	backButton.setFocusPainted(false);
	backButton.addActionListener(this);
	scriptButton.addActionListener(this);
	executeButton.addActionListener(this);
	autoTextButton.addActionListener(this);
	useStatisticsCheckBox.addItemListener(this);
}

/**
 * Run after jbInit by the constructor; starts the script folder at the last folder used.
 */
public void postInit() {
	buttonsInit();
	labelsInit();
	scriptDirectory = getLastPath();
}

public void newTable()
{
	getVisualDatabasePanel().newTable();
}

public void newPublication()
{
	getVisualDatabasePanel().newPublication();
}

public void newAlias()
{
	getVisualDatabasePanel().newAlias();
}

public void closeDatabase()
{
	getVisualDatabasePanel().closeDatabase();
}

public void buttonsInit() {

}

public void addDatabase(Database database) {
	getVisualDatabasePanel().addDatabase(database);
}

public boolean alreadyOpen(String nodeKey) {
	return(getVisualDatabasePanel().alreadyOpen(nodeKey));
}

/**
 * super.setDomain runs first so labelsInit, reached through setDatabase, shows the new domain's
 * name.
 */
public void setDomain(Domain newDomain) 
{
	super.setDomain(newDomain);
	setDatabase((Database)newDomain);
	if (newDomain == null) return;
	// The listener is removed while the box is changed so that setSelected(false) does not fire
	// itemStateChanged and push a statistics setting to the parent panel.
	useStatisticsCheckBox.removeItemListener(this);
	/*IF we can't handle this feature, make sure we can't touch it*/
	if (!newDomain.isFeatureSupported(Domain.SUPPORTS_STATISTICS)) {
		useStatisticsCheckBox.setSelected(false);
		useStatisticsCheckBox.setEnabled(false);
	}
	else {
		useStatisticsCheckBox.setEnabled(true);
	}
	useStatisticsCheckBox.addItemListener(this);
}

/**
 * Re-enables the statistics box after a run, but only where the domain supports statistics;
 * otherwise it stays disabled as setDomain left it.
 */
public void enableStats() {
	if (domain != null && domain.isFeatureSupported(Domain.SUPPORTS_STATISTICS))
		useStatisticsCheckBox.setEnabled(true);
}

public void setDatabase(Database database) 
{
	setSelectedDatabase(database);
}

/**
 * A null database clears the grid's domain and skips restoring history, because that path needs a
 * domain connection.
 */
public void setSelectedDatabase(Database database) 
{
	labelsInit();	
	if (database == null) 
	{
		databaseDataPanel.setDomain(null);
		return;
	}
	databaseDataPanel.setDomain(database);
	setCurrentHistory();
	textArea.requestFocus();
}

public void labelsInit( ) {

	nameLabel.setText(domain == null ? "" : domain.getName( ));
}

/**
 * Each button is enabled only when the history manager has an entry in that direction.
 */
public	void enableHistory()
{
	backButton.setExitBorder();
	forwardButton.setExitBorder();
	
	backButton.setEnabled(getDomainConnection( ).getHistoryManager( ).hasBackHistory( ));
	forwardButton.setEnabled(getDomainConnection( ).getHistoryManager( ).hasForwardHistory( ));
}

/**
 * Text still being edited wins over the stored current entry; only when there is none is the
 * current history item shown.
 */
public	void setCurrentHistory()
{
	if (!checkForQueryInProgress( ))
		updateQueryPanels(getDomainConnection( ).getHistoryManager( ).getCurrentHistory( ));
}

/**
 * Stops any running fetch on the connection, then gives the statistics box back.
 */
public	void stopCurrentlyExecutingQuery( )
{
	if (getDomainConnection( ) != null)
		getDomainConnection( ).stopDataThread( );

	enableStats();
}

public void becameVisible() {
	textArea.requestFocus();
}

/**
 * Leaving the panel stops any running query.
 */
public void becameInvisible() {
	stopCurrentlyExecutingQuery();
}

/**
 * Clearing the in-progress SQL first keeps checkForQueryInProgress from putting the edited text
 * back later.
 */
public	void back()
{
	setNeedMoreStats(false);
	e historyItem = null;

	textArea.setCaretPosition(0);

	getDomainConnection( ).getHistoryManager( ).setSqlInProgress("");

	// When the current query is not marked executed, the entry is marked executed, reset and
	// shown; that reset entry is then used instead of stepping back, so the first Back from an
	// edit returns to the last stored query.
	if (!getDomainConnection( ).getHistoryManager( ).getCurrentQueryExecutionStatus( ))
	{
		getDomainConnection( ).getHistoryManager( ).setCurrentQueryExecutionStatus(true);
		historyItem = getDomainConnection( ).getHistoryManager( ).resetCurrentHistory( );
		updateQueryPanels(historyItem);
	}

	stopCurrentlyExecutingQuery( );

	if (historyItem == null)
		historyItem = getDomainConnection( ).getHistoryManager( ).getBackHistory( );

	if (historyItem == null)
		return;

	updateQueryPanels(historyItem);
}

/**
 * Unlike back, this always steps forward after any reset, so the reset entry is shown only
 * briefly.
 */
public	void forward()
{
	setNeedMoreStats(false);

	textArea.setCaretPosition(0);

	getDomainConnection( ).getHistoryManager( ).setSqlInProgress("");

	if (!getDomainConnection( ).getHistoryManager( ).getCurrentQueryExecutionStatus( ))
	{
		getDomainConnection( ).getHistoryManager( ).setCurrentQueryExecutionStatus(
																	true);

		updateQueryPanels(getDomainConnection( ).getHistoryManager( ).
														resetCurrentHistory( ));
	}

	stopCurrentlyExecutingQuery( );

	e historyItem = getDomainConnection( ).getHistoryManager( ).getForwardHistory( );

	if (historyItem == null)
		return;

	updateQueryPanels(historyItem);
}

/**
 * Shows the SQL still being edited, if any; returns whether there was some.
 */
public	boolean	checkForQueryInProgress()
{

	// The text is cleared before the check, so with no in-progress SQL the editor is left empty
	// for the caller to fill.
	textArea.setText("");

	enableHistory();

	if (getDomainConnection( ).getHistoryManager( ).getSqlInProgress( ).
															compareTo("") != 0)
	{
		textArea.setText(getDomainConnection( ).getHistoryManager( ).
															getSqlInProgress( ));

		databaseDataPanel.clearDataGrid( );

		setStatusText("");

		return(true);
	}

	return(false);
}

/**
 * A null item clears the editor, grid and status; otherwise the stored query, its selection, its
 * rows (if any) and its status are all restored together.
 */
public			void updateQueryPanels(e item)
{
	if (item == null)
	{
		textArea.setText("");
		databaseDataPanel.clearDataGrid( );
		setStatusText("");
	}
	else
	{
		textArea.setText(item.getQuery( ));
		textArea.select(item.getLeftSideOfSelection( ),
												item.getRighttSideOfSelection( ));

		RowContainer resultSet = item.getContainer( );

		if (resultSet == null)
		   databaseDataPanel.clearDataGrid( );
		else
		   databaseDataPanel.setDataUsingPassedResultSet(resultSet);

		setStatusText(item.getStatus( ));
	}

	enableHistory();
}

/**
 * Null when no domain is set; methods such as back, forward and executeSQL use the result without
 * checking, so they need a database to be set.
 */
public			DomainConnection getDomainConnection( )
{
	if (domain != null)
		return((Database)domain).getDomainConnection( );

	return(null);
}


/**
 * The domain builds the menu with a listener whose choices end up in autoText_actionPerformed.
 */
public void showAutoTextPopup() 
{
	ActionListener actionL = new __AutoTextListener();
	JPopupMenu menuAutoText = (JPopupMenu)domain.getAutoTextPopup(actionL);

	autoTextButton.setPopupMenu(menuAutoText);
	try{
		// Shown 24 pixels below the button's top-left corner; runtime errors from showing it are
		// ignored, and other exceptions are printed.
		menuAutoText.show(autoTextButton,0,24);
	
	}catch(RuntimeException e){
	}catch(Exception e){
		e.printStackTrace(); 	
	}
}


/**
 * Replaces the current selection with the given text.
 */
public void replaceAutoText(String toReplace)
{
	// Example: with characters 5 to 8 selected and "FROM " inserted (length 5), the caret ends at
	// 10, just after the new text.
	int selectionStart = textArea.getSelectionStart();
	int selectionEnd = textArea.getSelectionEnd();
	textArea.replaceRange(toReplace, selectionStart, selectionEnd);
	textArea.setCaretPosition(selectionStart + toReplace.length());
	textArea.requestFocus();
}


void autoText_actionPerformed(ActionEvent e)
{
	// A space is added after the chosen word so typing can go on straight away.
	replaceAutoText(e.getActionCommand() + " ");
}


public void showPopupScript() 
{
	bj menu;

	// The domain's menu is given this panel as receiver, so script commands chosen from the popup
	// reach the file methods here.
	menu = (bj)domain.getMenu();
	menu.setMenuReceiver(this);
	gp popup = (gp)menu;
	JPopupMenu menuScript = popup.getPopupSQLScripts();
	scriptButton.setPopupMenu(menuScript);
	try{menuScript.show(scriptButton,0,24);
	}catch(RuntimeException e){
	}catch(Exception e){
		e.printStackTrace(); 
	}
}

private class __AutoTextListener implements ActionListener {

	__AutoTextListener() {
		super();
	}

	public void actionPerformed(ActionEvent e) {
		autoText_actionPerformed(e);
	}
}


public Database getSelectedDatabase() {
	return((Database)domain);
}

/**
 * Splits the text area into its SQL statements.
 */
public Stack getQueryStrings() {
	// Statements are appended in the order nextStatement returns them, until it returns null;
	// executeSQL enumerates them from the first.
	Stack v = new Stack();	
	
	String testAgainst = textArea.getText();
	n ss = new n(new StringReader(testAgainst));
	String stmt;

	stmt = ss.nextStatement();
	while(stmt != null) {
		v.addElement(stmt);
		stmt = ss.nextStatement();
	}

	return(v);
}

/**
 * Assumes the parent edit panel is a TabbedDatabasePanel; any other parent causes a
 * ClassCastException.
 */
public	void setNeedMoreStats(boolean needMoreStats)
{
	((TabbedDatabasePanel)getParentEditPanel( )).setNeedMoreStats(needMoreStats);
}

public void executeSQL() 
{
	setNeedMoreStats(true);

	// The box is disabled here and again below, because stopCurrentlyExecutingQuery re-enables it
	// through enableStats.
	useStatisticsCheckBox.setEnabled(false);
	if (!getDomainConnection( ).getHistoryManager( ).getCurrentQueryExecutionStatus( ))
		getDomainConnection( ).getHistoryManager( ).resetCurrentHistory( );

	stopCurrentlyExecutingQuery( );

	Vector v = getQueryStrings();
	// With no statements nothing runs, and the statistics box stays enabled from the stop above.
	if(v.size() == 0) return;

	waitCursor();
	// Resets every shared batch field before the first statement starts.
	stmtNo = 0;
	enumSqlStatements = v.elements();
	prevQueryChangedTree = false;

	semicolonPosition = 0;
	numberOfNewLines = 0;

	totalBatchCompileTime = 0;
	totalBatchExecuteTime = 0;
	numberOfRows = 0;

	useStatisticsCheckBox.setEnabled(false);

	executeOneSQLAtATime();
	textArea.requestFocus();
	// The wait cursor covers only the start of the batch, not the later statements.
	defaultCursor();
}

/**
 * Starts the next statement of the batch; the rest follow from dataFetchThreadStopped.
 */
public void executeOneSQLAtATime() 
{
	
	// The statement text comes from the enumeration, while this full text is scanned only to find
	// each statement's span for highlighting.
	String testAgainst = textArea.getText();
	int lengthOfTestAgainst = testAgainst.length();

	try
	{
		if (enumSqlStatements.hasMoreElements())
		{
			String stmt = (String)enumSqlStatements.nextElement();

			/*
			In order to speed up processing, only check for DDL update commands
			if we haven't found one yet.
			*/
			if (!prevQueryChangedTree)
				prevQueryChangedTree = didTreeChange(stmt);

			prevSemicolonPosition = semicolonPosition;
	
			// Scans from just after the previous stop to the next ';' or the end of text. Example:
			// for "select 1;\nselect 2;" the first call selects 0 to 9, the second 9 to 19, with
			// one newline counted.
			char currChar = testAgainst.charAt(semicolonPosition++);
	
			while (currChar != ';' && semicolonPosition != lengthOfTestAgainst)
			{
				if (currChar == '\n')
					numberOfNewLines++;

				currChar = testAgainst.charAt(semicolonPosition++);
			}

			textArea.setCaretPosition(prevSemicolonPosition+1);
			textArea.select(prevSemicolonPosition, semicolonPosition);

			stmtNo++;
	
			// The next statement starts from dataFetchThreadStopped, which this panel receives as
			// the grid's listener.
			databaseDataPanel.fillPanelFromQuery(getSelectedDatabase( ), getStatusBar( ), stmt, testAgainst, null);
		}
		else
			cleanUpAfterQueryExecution(4);
	}
	catch(Exception e) 
	{
		// On failure the tree is refreshed if an earlier statement may have changed it, the
		// history is cleaned and the grid cleared; with stop-on-error unchecked the next statement
		// is tried at once.
		setStatusText(aq.getTextMessage("CV_ProcStopErroInStatNu",aq.getNumberAsString(stmtNo)));
	
		new ErrorDialog(getFrame(), e);
		
		if( prevQueryChangedTree )
		{
			Database database = getSelectedDatabase();				
			getVisualDatabasePanel().refreshDatabase(database, false );
		}
		
		getDomainConnection( ).getHistoryManager( ).cleanupHistoryAfterError( );
		databaseDataPanel.clearDataGrid( );
		
		if (!stopOnErrorCheckBox.isSelected())
			executeOneSQLAtATime();
	}		
}

/**
 * Called when one statement's fetch ends. Timing and row counts are always added; a history entry
 * carrying the whole batch status is stored only after the last statement or when the code is 3.
 */
public void dataFetchThreadStopped(int success, String sql,
									RowContainer resultSet,
									String additionalStatus)
{
	e  item = getDomainConnection( ).makeHistory(sql, resultSet, additionalStatus);

	addToBatchCompileTime(getDomainConnection( ).getCompileTime( ));
	addToBatchExecuteTime(getDomainConnection( ).getExecuteTime( ));

	// Queries add their returned rows; other statements add the connection's affected-row count.
	if (resultSet != null)
		numberOfRows +=  resultSet.getRowCount( );
	else
		numberOfRows += getDomainConnection( ).getEffectedRowCount( );

	if (!enumSqlStatements.hasMoreElements() || success == 3)
	{

		String finalStatus = "";
		
		item.selectionRange(prevSemicolonPosition, semicolonPosition);
		
		if (success != 4)
			finalStatus = aq.getTextMessage("CV_QuerExecStop");
	
		item.setStatus(getBatchTimeString( ) + finalStatus);
	
		getDomainConnection( ).getHistoryManager( ).addHistory(item);

	}

	// Code 4 goes on to the next statement, code 5 does too unless stop-on-error is checked, and
	// any other code ends the batch.
	if (success == 4)
		executeOneSQLAtATime();
	else if(success == 5 && stopOnErrorCheckBox.isSelected()==false)
		executeOneSQLAtATime();
	else
		cleanUpAfterQueryExecution(success);

	enableStats();
}

public				void addToBatchCompileTime(long compileTime)
{
	totalBatchCompileTime += compileTime;
}

public				void addToBatchExecuteTime(long executeTime)
{
	totalBatchExecuteTime += executeTime;
}

/**
 * Times are divided by 1000 for display, so a total of 1500 is shown as 1.5.
 */
public				String getBatchTimeString( )
{
	return(aq.getTextMessage("CV_BatcTimeStri",
					aq.getNumberAsString(numberOfRows),
					aq.getNumberAsString((double)totalBatchCompileTime/1000.0),
					aq.getNumberAsString((double)totalBatchExecuteTime/1000.0)));
}

public				void cleanUpAfterQueryExecution(int success)
{
	try
	{
		String finalStatus ="";

		enableHistory();
			
		DomainConnection connection = getDomainConnection( );
	
		// Auto-commit is turned back on at the end of every batch.
		connection.setAutoCommit(true);
	
		if (prevQueryChangedTree)
		{
			// Requesting update, so need to make into a runnable for AWT thread
			if (javax.swing.SwingUtilities.isEventDispatchThread()) {
				// Already in the event dispatch thread, can call directly
				Database nonSingletonDomain = (Database)domain;
	
				getVisualDatabasePanel().refreshDatabase(nonSingletonDomain, false);
			} else {
				class _RefreshDatabase implements Runnable {
					Database aDatabase;

					public void run() {
						getVisualDatabasePanel().refreshDatabase(aDatabase, false);
					}

				}

				_RefreshDatabase refreshDatabase = new _RefreshDatabase();
				refreshDatabase.aDatabase = (Database) domain;			
				SwingUtilities.invokeLater(refreshDatabase);
				}				
		}
	
		// Any code other than 4 adds the stopped message after the batch times.
		if (success != 4)
			finalStatus = aq.getTextMessage("CV_QuerExecStop");
		
		setStatusText(getBatchTimeString( ) + finalStatus);
		
	}
	catch(Exception e) 
	{
		new ErrorDialog(getFrame(), e);
	}		
		
}

/**
 * Whether the statement may change the database tree (DDL keywords).
 */
public	boolean	didTreeChange(String statement)
{
	// Substring match on the lowercased text, so "CREATE TABLE t" matches "create" wherever the
	// word appears.
	if (statement.toLowerCase().indexOf("create") != -1 ||
			statement.toLowerCase().indexOf("drop") != -1 ||
			statement.toLowerCase().indexOf("alter") != -1 ||
			statement.toLowerCase().indexOf("refresh") != -1 ||
			statement.toLowerCase().indexOf("rename") != -1)
		return(true);

	return(false);
}

public void fileOpen() 
{
	FileDialog d = new FileDialog(getFrame(), 
								aq.getTextMessage("CV_Open"),
																FileDialog.LOAD);
	d.setDirectory(getLastPath());
	d.setFile(null);
	d.show();
	if (d.getFile() == null) return;

	// fileNew runs before scriptFile is set, because it resets scriptFile to null.
	this.fileNew();

	scriptDirectory = d.getDirectory();
	setLastPath(scriptDirectory);
	scriptFile = d.getFile();
	File file = new File(scriptDirectory, scriptFile);
	try {
		FileInputStream fio = new FileInputStream(file);
		DataInputStream dis = new DataInputStream(fio);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		textArea.setText("");
		
		long length = file.length();
		// Reads exactly file.length() bytes; ByteArrayOutputStream.toString decodes them with the
		// platform default charset.
		for (int i = 0; i < length;  i++ ) 
		{
			byte b = dis.readByte( );
			baos.write(b);
		}
		
		String s = baos.toString( );

		textArea.setText(s);
		fio.close( );
	} catch (Exception e) {
		e.printStackTrace();
	}

	getTopWindow().setEnabled(true);
}

/**
 * Returns false when the dialog is cancelled, leaving the stored folder and name unchanged.
 */
public boolean getSaveFile() 
{
	FileDialog d = new FileDialog(getFrame(), 
											aq.getTextMessage("CV_Save"), FileDialog.SAVE);
	d.setDirectory(scriptDirectory);
	d.show();
	if (d.getFile() == null) return false;
		
	// Keeps the part before the first dot and, when present, the part after it; for example
	// "report.sql" stays "report.sql".
	StringTokenizer st = new StringTokenizer(d.getFile(), ".");
	String temp = st.nextToken( );
	String wholeName = temp + ".";

	if (st.hasMoreTokens( )) 
		wholeName = wholeName + st.nextToken( );
		
	scriptFile = wholeName;
		
	scriptDirectory = d.getDirectory();
	setLastPath(scriptDirectory);
		
	return true;
}

/**
 * Always asks for a name, then saves through fileSave, which now finds scriptFile set.
 */
public void fileSaveAs()
{
	if (getSaveFile( )) {
		fileSave( );
	}
}

public void fileSave() 
{

	try {
		// With no file chosen yet the user is asked, and cancelling returns without writing.
		if (scriptFile == null) {
			if (getSaveFile( )) {
				
			} else {
				return;
			}
			
		}
		String s = textArea.getText();
		File file = new File(scriptDirectory, scriptFile);
		FileOutputStream fio = new FileOutputStream(file);
		DataOutputStream dos = new DataOutputStream(fio);
		String tmp = new String();
		int length = s.length( );
		// Starting from a character other than '\r' means a newline at the very start also gets a
		// carriage return.
		char prevChar = 'x';

		for (int i=0; i<length; i++) {
			char c = s.charAt(i);
		
			// Bare '\n' becomes "\r\n", while an existing "\r\n" is left alone. The text is
			// written in the platform default charset.
			if (c == '\n' && prevChar != '\r') {  // no carriage return
				tmp = tmp + '\r';
			}
			tmp = tmp + c;
			prevChar = c;
		}	
		dos.write(tmp.getBytes());
		fio.close( );
	} catch (Exception e) {
		e.printStackTrace();
		new ErrorDialog(getFrame(), e);
	}

}

/**
 * Recording a null entry in history and showing it empties the editor, grid and status, and
 * scriptFile is cleared so the next save asks for a name.
 */
public void fileNew() {
	textArea.setText("");

	// Restore the query text back to null
	getDomainConnection( ).getHistoryManager( ).addHistory(null);
	updateQueryPanels(null);

    scriptDirectory = getLastPath();
	scriptFile = null;

	textArea.requestFocus( );
}

/**
 * Runs on each typed key: saves the text as in-progress SQL, and if the current query is marked
 * executed, pushes the text without results onto back history.
 */
public void updateQueryWindow() {

	getDomainConnection( ).getHistoryManager( ).setSqlInProgress(textArea.getText());

	if (getDomainConnection( ).getHistoryManager( ).getCurrentQueryExecutionStatus( ))
	{
		getDomainConnection( ).getHistoryManager( ).
			addToBackHistory(getDomainConnection( ).makeHistory(
										textArea.getText(), null, null));
	

		// Always remove any data that is sitting around
		databaseDataPanel.clearDataGrid( );
		setStatusText("");
		enableHistory();
	}
}

/**
 * Passes the check box state to the parent panel, which must be a TabbedDatabasePanel.
 */
void useStatisticsCheckBox_itemStateChanged(java.awt.event.ItemEvent e) {

	((TabbedDatabasePanel)getParentEditPanel( )).
									setUseStatistics(useStatisticsCheckBox.isSelected( ));
}

void textArea_keyTyped(java.awt.event.KeyEvent e) {
	updateQueryWindow();
}

public			String getStatementText( )
{
	return(textArea.getText( ));
}

public			void setStatementText(String text)
{
	textArea.setText(text);
}

/**
 * Ctrl+E executes the SQL.
 */
void textArea_keyReleased(java.awt.event.KeyEvent e) {

	// Both sides of the single & are always evaluated; the result matches && here because each
	// side is a plain boolean.
	if (e.getKeyCode() == e.VK_E & e.isControlDown()) 
		executeSQL();
}

public void actionPerformed(java.awt.event.ActionEvent e) 
{

	if (e.getSource() == executeButton) {
		executeSQL();
	} else if (e.getSource() == scriptButton) {
		showPopupScript();
	} else if (e.getSource() == backButton) {
		back();
	} else if (e.getSource() == forwardButton) {
		forward();
	} else if (e.getSource() == clearButton) {
		fileNew();
	} else if (e.getSource() == autoTextButton) {
		showAutoTextPopup();
	}
}

public void itemStateChanged(java.awt.event.ItemEvent e) 
{

	if (e.getSource() == useStatisticsCheckBox) {
		useStatisticsCheckBox_itemStateChanged(e);
	}
}

/**
 * Layout is built before postInit reads the last path; an exception in either is only printed,
 * leaving a partly built panel.
 */
public DatabaseEditPanel() 
{
	try {
		jbInit();
		postInit();
	} catch (Exception e) {
		e.printStackTrace();
	}
}

}
