/*
 * Shows the rows of a domain in a sortable multi-select grid, with Stop and Inspect buttons and a
 * popup menu holding an Inspect item. When the panel becomes visible, any running fetch is stopped
 * and getData builds a select-all query for the domain, then fillPanelFromQuery resets the grid
 * and hands it to the domain's DomainConnection to fill. When the fetch ends,
 * dataFetchThreadStopped selects the first cell, disables Stop, enables Inspect if rows arrived,
 * and then notifies the DataFetchListener given to the constructor. The inherited domain field is
 * the state every step reads, and the Inspect button's enabled flag decides whether the popup item
 * is enabled.
 */
package COM.telvarel.ui.panel;

import c8e.dialogs.ErrorDialog;
import app.domain.Database;
import app.domain.Domain;
import app.domain.ColumnHolder;
import app.bririrex.SortableGrid;
import app.bririrex.HoverButton;
import c8e.e.aq;
import c8e.eb.b;
import c8e.eb.DomainConnection;
import c8e.eb.e;
import cloudscape.catalog.RowContainer;
import c8e.eb.DataFetchListener;
import app.common.LayoutConstants;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.BasicMatrixContainer;
import com.borland.jbcl.model.BasicMatrixSelection;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.view.HeaderEvent;
import com.borland.jbcl.view.HeaderView;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class DataPanel extends EditPanel
{
    BevelPanel dataTopPanel = new BevelPanel();
    HoverButton buttonStop = new HoverButton();
    HoverButton buttonInspect = new HoverButton();
    SortableGrid gridData = new SortableGrid();
    ImageIcon stopIcon = b.getStop();
    ImageIcon inspectIcon = b.getInspect();
    JPopupMenu popupDataGrid = new JPopupMenu();
    /**
     * This uses the same text key as the Inspect button's label, and showPopupGridData finds this
     * item by comparing labels with that text, so the two must stay equal.
     */
    JMenuItem menuInspect = new JMenuItem(aq.getTextMessage("CV_Insp_215"));

    BevelPanel bevelPanel1 = new BevelPanel();
    XYLayout xYLayout2 = new XYLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    /**
     * This is set in the constructor before jbInit runs, and it is told about a finished fetch
     * only after the grid and the buttons have been updated.
     */
    DataFetchListener backgroundQueryInterface;

    /**
     * The button bar goes in grid-bag row 0 with zero weight and no fill, so it keeps its
     * preferred size at the west edge, and the grid goes in row 1 with weights of 1.0 and BOTH
     * fill, so it takes the rest of the space. Inside the bar, Stop sits at x 0 and Inspect at x
     * 80, and both start disabled.
     */
    public void jbInit() throws Exception
    {
        this.setLayout(gridBagLayout1);
        bevelPanel1.setLayout(xYLayout2);
        dataTopPanel.setBevelInner(0);
        buttonInspect.setEnabled(false);
        buttonInspect.setIcon(inspectIcon);
        buttonInspect.setText(aq.getTextMessage("CV_Insp_215"));
        buttonInspect.setToolTipText(aq.getTextMessage("CV_Insp_215"));
        buttonInspect.addKeyListener(new DataPanel_buttonInspect_keyAdapter(this));
        buttonInspect.addActionListener(new DataPanel_buttonInspect_actionAdapter(this));
        this.add(dataTopPanel, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
                                                       ,GridBagConstraints.WEST, GridBagConstraints.NONE, LayoutConstants.insets_0_0_0_0, 0, 0));
        dataTopPanel.add(bevelPanel1, new XYConstraints(0, 0, -1, -1));
        bevelPanel1.add(buttonInspect, new XYConstraints(80, 3, -1, -1));
        bevelPanel1.add(buttonStop, new XYConstraints(0, 3, -1, -1));
        gridData.setMultiSelect(true);
        // This one-cell placeholder lasts only until postInit calls clearDataGrid.
        gridData.setItems(new String[][]
                          {
                              {
                                  ""}
                          }
                         );
        // The grid's own popup is turned off, and mouse releases go through
        // DataPanel_gridData_mouseAdapter to showPopupGridData instead.
        gridData.setShowPopup(false);
        gridData.setSortOnHeaderClick(true);
        gridData.addSelectionListener(new DataPanel_gridData_selectionAdapter(this));
        gridData.addHeaderListener(new DataPanel_gridData_headerAdapter(this));
        bevelPanel1.setBevelInner(0);
        buttonStop.setEnabled(false);
        buttonStop.setIcon(stopIcon);
        buttonStop.setText(aq.getTextMessage("CV_Stop"));
        buttonStop.setToolTipText(aq.getTextMessage("CV_StopExec"));
        buttonStop.addActionListener(new DataPanel_buttonStop_actionAdapter(this));
        menuInspect.addActionListener(new DataPanel_menuInspect_actionAdapter(this));
        gridData.addMouseListener(new DataPanel_gridData_mouseAdapter(this));
        this.add(gridData, new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
                                                   ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, LayoutConstants.insets_0_0_0_0, 0, 0));
        popupDataGrid.add(menuInspect);
    }

    /**
     * This runs once from the constructor after jbInit. It hides row headers until
     * setDataUsingPassedResultSet turns them back on.
     */
    public void postInit()
    {
        clearDataGrid();
        this.gridData.setRowHeaderVisible(false);
        this.buttonStop.setEnabled(false);
    }

    /**
     * This drops the columns and rows and installs an empty model, and it disables both buttons
     * because there is nothing to inspect and no fetch to stop.
     */
    public void clearDataGrid()
    {
        gridData.removeAllColumns();
        gridData.removeAllRows();
        gridData.setModel(new BasicMatrixContainer());
        buttonInspect.setEnabled(false);
        buttonStop.setEnabled(false);
    }

    /**
     * Only the model is replaced here, so the column views and the button states are left as they
     * were.
     */
    public void noDataForNewlyAddedTable()
    {
        gridData.setModel(new BasicMatrixContainer());
    }

    /**
     * This returns null while no domain is set.
     */
    public DomainConnection getDomainConnection()
    {
        if(domain != null)
            return domain.getDatabase().getDomainConnection();
        return null;
    }

    /**
     * The grid is reset and Stop is enabled before the connection call, so the connection fills an
     * empty grid and the user can interrupt it. An exception from any step reaches the caller, and
     * the history-manager update runs only after the connection call has returned normally. The
     * returned value is whatever the connection's fillPanelFromQuery returns, and
     * firstPartOfQueryResult is passed through unchanged (getData passes null).
     */
    public e fillPanelFromQuery(Domain domain, StatusBar sBar, String queryPart, String queryToReportInSBar, String firstPartOfQueryResult[]) throws Exception
    {
        this.domain = domain;
        e queryResult = null;
        try
        {
            gridData.setModel(new BasicMatrixContainer());
            buttonStop.setEnabled(true);
            buttonInspect.setEnabled(false);
            // The empty selection is installed before rows are removed, so no earlier selection
            // refers to cells that are about to be removed.
            gridData.setSelection(new BasicMatrixSelection());
            gridData.removeAllColumns();
            gridData.removeAllRows();
            queryResult = getDomainConnection().fillPanelFromQuery(this, gridData, sBar, queryPart, queryToReportInSBar, firstPartOfQueryResult);
        }
        catch(Exception e)
        {
            throw e;
        }
        
        // History status is updated only for Database domains; other domains leave the history manager
        // untouched.
        if(this.domain instanceof Database) { 
         getDomainConnection().getHistoryManager().setSqlInProgress("");
         getDomainConnection().getHistoryManager().setCurrentQueryExecutionStatus(true);
        }         
        return queryResult;
    }
    
    /**
     * The previous fetch is stopped before getData starts a new one, so two fetches never fill the
     * grid at the same time.
     */
    public void becameVisible()
    {
        stopDataThread();
        buttonStop.requestFocus();        
        getData();
    }
    
    public void becameInvisible()
    {
        stopDataThread();
    }

    /**
     * This does nothing when the domain is null. When the domain reports isAdded, the grid only
     * gets an empty model and no query runs.
     */
    public void getData()
    {
        if(domain != null)
        {
            if(domain.isAdded())
            {
                noDataForNewlyAddedTable();
            }
            else
            {
                // The cast assumes every domain that reaches here is a ColumnHolder, or a ClassCastException
                // follows.
                String query = "select * from " + ((ColumnHolder)domain).getDelimitedNameWithSchema();
                // The catch does not rethrow, so defaultCursor always runs after a query error as
                // well, once the ErrorDialog has been shown.
                waitCursor();
                try
                {
                    StatusBar sBar = getParentEditPanel().getStatusBar();
                    // The same query text is passed both as the query and as the text reported in
                    // the status bar.
                    fillPanelFromQuery(domain, sBar, query, query, null);
                }
                catch(Exception e)
                {
                    new ErrorDialog(getFrame(), e);
                }
                defaultCursor();
            }
        }
    }

    /**
     * The row count comes from the grid's model after the fetch. With zero rows, no cell is
     * selected and Inspect is not re-enabled, so it keeps the disabled state that
     * fillPanelFromQuery set. The listener is called last, after these updates.
     */
    public void dataFetchThreadStopped(int rowsRetrieved, String queryNoMoreOrLessThan1000, RowContainer rs, String whereClauseForQuery)
    {
        if(gridData.getModel().getRowCount() != 0)
        {
            MatrixLocation matrixLocation[] = new MatrixLocation [1]; //Select the first cell when rows were returned
            matrixLocation[0] = new MatrixLocation(0, 0);
            BasicMatrixSelection basicMatrixSelection = new BasicMatrixSelection(matrixLocation);
            gridData.setSelection(basicMatrixSelection);
        }
        buttonStop.setEnabled(false);
        if(gridData.getModel().getRowCount() != 0)
            buttonInspect.setEnabled(true);
        backgroundQueryInterface.dataFetchThreadStopped(rowsRetrieved, queryNoMoreOrLessThan1000, rs, whereClauseForQuery);
    }

    /**
     * The column views are set before the model, then row headers are shown and Inspect follows
     * the row count, enabled for one or more rows and disabled for zero.
     */
    public void setDataUsingPassedResultSet(RowContainer rsResult)
    {
        gridData.setColumnViews(rsResult.getColumnViews());
        gridData.setRowHeaderVisible(true);
        gridData.setModel(rsResult.getMatrixContainer());
        gridData.setSortOnHeaderClick(true);
        gridData.repaintCells();
        if(gridData.getModel().getRowCount() != 0)
            buttonInspect.setEnabled(true);
        else
        {
            buttonInspect.setEnabled(false);
        }
    }

    /**
     * This is a no-op when no domain is set, so it can be called before any data has loaded.
     */
    public void stopDataThread()
    {
        if(getDomainConnection() != null)
            getDomainConnection().stopDataThread();
    }

    /**
     * Before showing the popup, the first item whose label matches the Inspect text is given the
     * button's enabled state. The menu is shown only when isMetaDown is true, which in AWT means
     * the right mouse button. A RuntimeException from show quietly ends the method, and any other
     * exception is printed.
     */
    public void showPopupGridData(MouseEvent e)
    {
        JPopupMenu thePopupMenu = popupDataGrid;
        boolean inspect = buttonInspect.isEnabled();
        int popUpSize = thePopupMenu.getComponentCount();
        for(int i=0; i<popUpSize; i++) {
            JMenuItem theMenuComponent = (JMenuItem) thePopupMenu.getComponentAtIndex(i);
            if(theMenuComponent.getLabel().equals(aq.getTextMessage("CV_Insp_215"))) {
                thePopupMenu.getComponentAtIndex(i).setEnabled(inspect);
                break;
            }
        }
        if(e.isMetaDown())
            try
            {
                thePopupMenu.show(gridData, e.getX(), e.getY());
            }
            catch(RuntimeException re)
            {
                return;
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
    }
    
    /**
     * This passes the data grid to the one-argument inspectObjects overload.
     */
    public void inspectObjects()
    {
        inspectObjects(gridData);
    }


    /**
     * The running fetch is stopped before the domain is replaced, and no data is loaded here; that
     * happens on the next getData.
     */
    public void setColumnHolder(ColumnHolder domain)
    {
        stopDataThread();
        this.domain = domain;
    }

    void gridData_mouseReleased(MouseEvent e)
    {
        showPopupGridData(e);
    }

    void buttonInspect_actionPerformed(ActionEvent e)
    {
        inspectObjects();
    }

    /**
     * Only Enter triggers an inspect, which lets the focused button act from the keyboard as well
     * as through its action listener.
     */
    void buttonInspect_keyPressed(KeyEvent e)
    {
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            inspectObjects();
        }
    }

    void menuInspect_actionPerformed(ActionEvent e)
    {
        inspectObjects();
    }

    void buttonStop_actionPerformed(ActionEvent e)
    {
        stopDataThread();
    }

    /**
     * Only a HeaderView source with orientation 1 is handled. One location is built per model
     * column, each pairing the clicked index with a column number, so index 2 in a 3-column model
     * gives (2,0), (2,1) and (2,2).
     */
    void gridData_headerItemClicked(HeaderEvent e)
    {
        Object source = e.getSource();
        if(!(source instanceof HeaderView) || ((HeaderView)source).getOrientation() != 1)
            return;
        int columnCount = gridData.getModel().getColumnCount();
        MatrixLocation columnHeaderSelection[] = new MatrixLocation[columnCount];
        for(int i = 0; i < columnCount; i++)
            columnHeaderSelection[i] = new MatrixLocation(e.getIndex(), i);

        BasicMatrixSelection basicMatrixSelection = new BasicMatrixSelection(columnHeaderSelection);
        gridData.setSelection(basicMatrixSelection);
    }

    /**
     * The Inspect state changes only for the literal change codes tested here combined with the
     * selection count. Any other code leaves the button as it is.
     */
    void gridData_selectionChanged(MatrixSelectionEvent e)
    {
        if(e.getChange() == 12289 && e.getSelection().getCount() == 0)
            buttonInspect.setEnabled(false);
        if(e.getChange() == 12290 && e.getSelection().getCount() != 0)
            buttonInspect.setEnabled(true);
    }

    void gridData_selectionItemChanged(MatrixSelectionEvent e)
    {
        if(e.getChange() == 4097)
            buttonInspect.setEnabled(true);
        if(e.getChange() == 4098 && e.getSelection().getCount() == 0)
            buttonInspect.setEnabled(false);
    }

    void gridData_selectionRangeChanged(MatrixSelectionEvent e)
    {
        if(e.getChange() == 8193) {
            buttonInspect.setEnabled(true);
        }
    }

    /**
     * This sets both buttons and the grid to the given flag whatever the row count or fetch state,
     * so Stop can be enabled with no fetch running.
     */
    public void setEnabled(boolean enableFlag)
    {
        super.setEnabled(enableFlag);
        buttonStop.setEnabled(enableFlag);
        buttonInspect.setEnabled(enableFlag);
        gridData.setEnabled(enableFlag);
    }
    
    /**
     * Exceptions from jbInit or postInit are printed and not rethrown, so the constructor can
     * return a panel that is only partly built.
     */
    public DataPanel(DataFetchListener backgroundQueryInterface)
    {
		super();
        try
        {
            this.backgroundQueryInterface = backgroundQueryInterface;
            jbInit();
            postInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
