// Stand-in for the JBCL grid control: a JScrollPane around a JTable over a MatrixModel (or a bound DataSet), with
// ColumnView captions/painters/editors, a row-number header, header clicks (sort + HeaderEvents), selection events
// and in-place editing.
package com.borland.jbcl.control;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.StatusEvent;
import com.borland.jb.util.EventMulticaster;
import com.borland.jbcl.model.BasicMatrixContainer;
import com.borland.jbcl.model.BasicMatrixSelection;
import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.model.ItemEditor;
import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixModel;
import com.borland.jbcl.model.MatrixModelEvent;
import com.borland.jbcl.model.MatrixModelListener;
import com.borland.jbcl.model.MatrixSelection;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.model.MatrixSelectionListener;
import com.borland.jbcl.model.WritableMatrixModel;
import com.borland.jbcl.view.ColumnView;
import com.borland.jbcl.view.HeaderEvent;
import com.borland.jbcl.view.HeaderListener;
import com.borland.jbcl.view.HeaderView;
import com.borland.jbcl.view.SelectableTextItemPainter;
import com.borland.jbcl.view.TextItemEditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class GridControl extends JScrollPane implements MatrixModelListener {
    private static final ItemPainter TEXT_PAINTER = new SelectableTextItemPainter();

    private final TableAdapter tableModel = new TableAdapter();
    private final JTable table = new JTable(tableModel);
    private final RowHeader rowHeader = new RowHeader();
    private final HeaderView columnHeaderView = new HeaderView(SwingConstants.HORIZONTAL);
    private final HeaderView rowHeaderView = new HeaderView(SwingConstants.VERTICAL);
    private final CellRenderer renderer = new CellRenderer();
    private final CellEditor editor = new CellEditor();
    private final ItemEditor textEditor = new TextItemEditor();
    private final EventMulticaster modelListeners = new EventMulticaster();
    private final List<MatrixSelectionListener> selectionListeners = new CopyOnWriteArrayList<>();
    private final List<HeaderListener> headerListeners = new CopyOnWriteArrayList<>();

    private MatrixModel model;
    private DataSet dataSet;
    private ColumnView[] columnViews;
    private MatrixSelection lastSelection = new BasicMatrixSelection();
    private boolean settingSelection;
    private boolean sortOnHeaderClick = true;
    private boolean showPopup;
    private int sortColumn = -1;
    private boolean sortAscending;
    private int shownRows;
    private int rowHeaderWidth = 40;
    private RuntimeException lastEditError;

    public GridControl() {
        table.setAutoCreateColumnsFromModel(false);
        table.setCellSelectionEnabled(true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setSurrendersFocusOnKeystroke(true);
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        table.getTableHeader().setReorderingAllowed(false);
        setViewportView(table);
        setRowHeaderVisible(true);
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int view = table.columnAtPoint(e.getPoint());
                if (view < 0)
                    return;
                int column = table.convertColumnIndexToModel(view);
                columnHeaderClicked(column);
                fireHeader(columnHeaderView, column);
            }
        });
        ListSelectionListener sl = e -> {
            if (!e.getValueIsAdjusting() && !settingSelection)
                selectionMoved();
        };
        table.getSelectionModel().addListSelectionListener(sl);
        table.getColumnModel().getSelectionModel().addListSelectionListener(sl);
        table.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            public void mouseReleased(MouseEvent e) {
                popup(e);
            }
        });
        tableModel.addTableModelListener(e -> {
            rowHeader.revalidate();
            rowHeader.repaint();
        });
        setModel(new BasicMatrixContainer());
    }

    // --- model --------------------------------------------------------------------------------

    public MatrixModel getModel() {
        return model;
    }

    public void setModel(MatrixModel newModel) {
        if (table.isEditing())
            table.getCellEditor().cancelCellEditing();
        if (model != null)
            model.removeModelListener(this);
        model = newModel;
        dataSet = newModel instanceof DataSet ? (DataSet) newModel : null;
        if (model != null)
            model.addModelListener(this);
        rebuildColumns();
        shownRows = tableModel.getRowCount();
        tableModel.fireTableDataChanged();
    }

    /** Shows the data set's rows; edits in the grid go to the data set. */
    public void setDataSet(DataSet dataSet) {
        columnViews = null;
        setModel(dataSet);
    }

    public void setItems(Object[][] items) {
        setModel(new BasicMatrixContainer(items));
    }

    public Object get(int row, int column) {
        return model.get(row, column);
    }

    public void set(int row, int column, Object value) {
        ((WritableMatrixModel) model).set(row, column, value);
    }

    public int getRowCount() {
        return model == null ? 0 : model.getRowCount();
    }

    public void removeAllRows() {
        if (model instanceof WritableMatrixModel && ((WritableMatrixModel) model).isVariableRows())
            ((WritableMatrixModel) model).removeAllRows();
        shownRows = tableModel.getRowCount();
        tableModel.fireTableDataChanged();
    }

    public void removeAllColumns() {
        if (model instanceof WritableMatrixModel && ((WritableMatrixModel) model).isVariableColumns())
            ((WritableMatrixModel) model).removeAllColumns();
        columnViews = null;
        rebuildColumns();
        tableModel.fireTableDataChanged();
    }

    public void addModelListener(MatrixModelListener listener) {
        modelListeners.add(listener);
    }

    public void modelContentChanged(MatrixModelEvent e) {
        int n = tableModel.getRowCount();
        if (tableModel.getColumnCount() != table.getColumnCount())
            rebuildColumns();
        if (n > shownRows)
            tableModel.fireTableRowsInserted(shownRows, n - 1);
        else if (n < shownRows)
            tableModel.fireTableDataChanged();
        else if (n > 0)
            tableModel.fireTableRowsUpdated(0, n - 1);
        shownRows = n;
        modelListeners.dispatch(e);
    }

    public void modelStructureChanged(MatrixModelEvent e) {
        int n = tableModel.getRowCount();
        MatrixLocation at = e.getLocation();
        if (e.getChange() == MatrixModelEvent.ROW_ADDED && at != null && n == shownRows + 1) {
            tableModel.fireTableRowsInserted(at.row, at.row);
            if (dataSet != null && table.getColumnCount() > 0) {
                table.changeSelection(at.row, Math.max(0, table.getSelectedColumn()), false, false);
            }
        } else if (e.getChange() == MatrixModelEvent.ROW_REMOVED && at != null && n == shownRows - 1) {
            tableModel.fireTableRowsDeleted(at.row, at.row);
        } else {
            if (tableModel.getColumnCount() != table.getColumnCount())
                rebuildColumns();
            tableModel.fireTableDataChanged();
        }
        shownRows = n;
        modelListeners.dispatch(e);
    }

    // --- columns ------------------------------------------------------------------------------

    public ColumnView[] getColumnViews() {
        return columnViews;
    }

    public void setColumnViews(ColumnView[] views) {
        columnViews = views;
        rebuildColumns();
        tableModel.fireTableDataChanged();
    }

    /** The view of a column, made on first use; a data set column's view gets the column name as caption. */
    public ColumnView getColumnView(int column) {
        if (columnViews == null || columnViews.length <= column)
            columnViews = columnViews == null ? new ColumnView[column + 1] : Arrays.copyOf(columnViews, column + 1);
        if (columnViews[column] == null)
            columnViews[column] = new ColumnView();
        ColumnView view = columnViews[column];
        if (view.getCaption() == null && dataSet != null && column < dataSet.getColumnCount())
            view.setCaption(dataSet.getColumn(column).getColumnName());
        return view;
    }

    private void rebuildColumns() {
        TableColumnModel cm = table.getColumnModel();
        while (cm.getColumnCount() > 0)
            cm.removeColumn(cm.getColumn(0));
        FontMetrics fm = table.getTableHeader().getFontMetrics(table.getTableHeader().getFont());
        for (int i = 0; i < tableModel.getColumnCount(); i++) {
            getColumnView(i);
            String caption = tableModel.getColumnName(i);
            TableColumn tc = new TableColumn(i, Math.max(75, fm.stringWidth(caption) + 16), renderer, editor);
            tc.setHeaderValue(caption);
            cm.addColumn(tc);
        }
    }

    // --- headers and sorting ------------------------------------------------------------------

    public void setRowHeaderVisible(boolean visible) {
        if (visible)
            setRowHeaderView(rowHeader);
        else
            setRowHeader(null);
    }

    public void setRowHeaderWidth(int width) {
        rowHeaderWidth = width;
        rowHeader.revalidate();
    }

    public void addHeaderListener(HeaderListener listener) {
        headerListeners.add(listener);
    }

    private void fireHeader(HeaderView source, int index) {
        HeaderEvent e = new HeaderEvent(source, index);
        for (HeaderListener l : headerListeners)
            l.headerItemClicked(e);
    }

    public void setSortOnHeaderClick(boolean sort) {
        sortOnHeaderClick = sort;
    }

    public boolean isSortOnHeaderClick() {
        return sortOnHeaderClick;
    }

    protected void columnHeaderClicked(int column) {
        if (isSortOnHeaderClick())
            toggleColumnSort(column);
    }

    /** Sorts the rows by the column, ascending first, then alternating. */
    public void toggleColumnSort(int column) {
        if (table.isEditing())
            table.getCellEditor().cancelCellEditing();
        sortAscending = column != sortColumn || !sortAscending;
        sortColumn = column;
        if (dataSet != null) {
            dataSet.sortRows(column, sortAscending);
            return;
        }
        if (!(model instanceof WritableMatrixModel))
            return;
        WritableMatrixModel m = (WritableMatrixModel) model;
        int rows = m.getRowCount(), cols = m.getColumnCount();
        Object[][] data = new Object[rows][cols];
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++)
                data[r][c] = m.get(r, c);
        Comparator<Object[]> cmp = (a, b) -> compare(a[column], b[column]);
        Arrays.sort(data, sortAscending ? cmp : cmp.reversed());
        m.enableModelEvents(false);
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++)
                m.set(r, c, data[r][c]);
        m.enableModelEvents(true);
        if (rows > 0)
            tableModel.fireTableRowsUpdated(0, rows - 1);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null)
            return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Comparable && a.getClass() == b.getClass())
            return ((Comparable<Object>) a).compareTo(b);
        return a.toString().compareTo(b.toString());
    }

    // --- selection ----------------------------------------------------------------------------

    public void setMultiSelect(boolean multi) {
        table.setSelectionMode(multi ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
    }

    public MatrixSelection getSelection() {
        BasicMatrixSelection s = new BasicMatrixSelection();
        for (int r : table.getSelectedRows())
            for (int c : table.getSelectedColumns())
                if (table.isCellSelected(r, c))
                    s.add(new MatrixLocation(r, table.convertColumnIndexToModel(c)));
        return s;
    }

    /** Selects the given cells and sends SELECTION_CHANGED (SELECTION_CLEARED when empty). */
    public void setSelection(MatrixSelection selection) {
        settingSelection = true;
        try {
            table.clearSelection();
            for (MatrixLocation l : selection.getAll())
                if (l.row >= 0 && l.row < table.getRowCount() && l.column >= 0 && l.column < table.getColumnCount()) {
                    table.addRowSelectionInterval(l.row, l.row);
                    int c = table.convertColumnIndexToView(l.column);
                    table.addColumnSelectionInterval(c, c);
                }
        } finally {
            settingSelection = false;
        }
        lastSelection = getSelection();
        if (dataSet != null && lastSelection.getCount() > 0)
            dataSet.goToRow(lastSelection.getAll()[0].row);
        fireSelection(lastSelection.getCount() == 0 ? MatrixSelectionEvent.SELECTION_CLEARED : MatrixSelectionEvent.SELECTION_CHANGED, lastSelection);
    }

    public void addSelectionListener(MatrixSelectionListener listener) {
        selectionListeners.add(listener);
    }

    private void selectionMoved() {
        MatrixSelection now = getSelection();
        int added = 0, removed = 0;
        for (MatrixLocation l : now.getAll())
            if (!lastSelection.contains(l))
                added++;
        for (MatrixLocation l : lastSelection.getAll())
            if (!now.contains(l))
                removed++;
        lastSelection = now;
        int lead = table.getSelectionModel().getLeadSelectionIndex();
        if (dataSet != null && lead >= 0)
            dataSet.goToRow(lead);
        if (added == 0 && removed == 0)
            return;
        int change = now.getCount() == 0 ? MatrixSelectionEvent.SELECTION_CLEARED
                : removed == 0 ? (added == 1 ? MatrixSelectionEvent.ITEM_ADDED : MatrixSelectionEvent.RANGE_ADDED)
                : added == 0 ? (removed == 1 ? MatrixSelectionEvent.ITEM_REMOVED : MatrixSelectionEvent.RANGE_REMOVED)
                : MatrixSelectionEvent.SELECTION_CHANGED;
        fireSelection(change, now);
    }

    private void fireSelection(int change, MatrixSelection selection) {
        MatrixSelectionEvent e = new MatrixSelectionEvent(this, change, selection);
        for (MatrixSelectionListener l : selectionListeners)
            e.dispatch(l);
    }

    // --- editing and display ------------------------------------------------------------------

    /** Posts the cell being edited; a value the model rejects is thrown here. */
    public void endEdit() {
        lastEditError = null;
        if (table.isEditing())
            table.getCellEditor().stopCellEditing();
        RuntimeException error = lastEditError;
        lastEditError = null;
        if (error != null)
            throw error;
    }

    public void repaintCells() {
        table.repaint();
        rowHeader.repaint();
    }

    public void setShowPopup(boolean show) {
        showPopup = show;
    }

    /** With showPopup on, the popup trigger offers copying the selected cells. */
    private void popup(MouseEvent e) {
        if (!showPopup || !e.isPopupTrigger())
            return;
        JPopupMenu menu = new JPopupMenu();
        JMenuItem copy = new JMenuItem((String) TransferHandler.getCopyAction().getValue(javax.swing.Action.NAME));
        copy.addActionListener(a -> TransferHandler.getCopyAction().actionPerformed(
                new ActionEvent(table, ActionEvent.ACTION_PERFORMED, "copy")));
        menu.add(copy);
        menu.show(table, e.getX(), e.getY());
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        table.setEnabled(enabled);
        rowHeader.setEnabled(enabled);
    }

    public void setForeground(Color c) {
        super.setForeground(c);
        if (table != null)
            table.setForeground(c);
    }

    public void setBackground(Color c) {
        super.setBackground(c);
        if (table != null)
            table.setBackground(c);
    }

    public void requestFocus() {
        table.requestFocus();
    }

    /** Mouse listeners also hear the cells, with points in this control's coordinates. */
    public synchronized void addMouseListener(MouseListener l) {
        super.addMouseListener(l);
        if (table == null || l == null)
            return;
        table.addMouseListener(new MouseListener() {
            private MouseEvent convert(MouseEvent e) {
                return SwingUtilities.convertMouseEvent(table, e, GridControl.this);
            }

            public void mouseClicked(MouseEvent e) {
                l.mouseClicked(convert(e));
            }

            public void mousePressed(MouseEvent e) {
                l.mousePressed(convert(e));
            }

            public void mouseReleased(MouseEvent e) {
                l.mouseReleased(convert(e));
            }

            public void mouseEntered(MouseEvent e) {
                l.mouseEntered(convert(e));
            }

            public void mouseExited(MouseEvent e) {
                l.mouseExited(convert(e));
            }
        });
    }

    public synchronized void addKeyListener(KeyListener l) {
        super.addKeyListener(l);
        if (table != null)
            table.addKeyListener(l);
    }

    private class TableAdapter extends AbstractTableModel {
        public int getRowCount() {
            return model == null ? 0 : model.getRowCount();
        }

        public int getColumnCount() {
            return model == null ? 0 : model.getColumnCount();
        }

        public String getColumnName(int column) {
            ColumnView v = columnViews != null && column < columnViews.length ? columnViews[column] : null;
            if (v != null && v.getCaption() != null)
                return v.getCaption();
            if (dataSet != null && column < dataSet.getColumnCount())
                return dataSet.getColumn(column).getColumnName();
            return super.getColumnName(column);
        }

        public Object getValueAt(int row, int column) {
            return model.get(row, column);
        }

        public boolean isCellEditable(int row, int column) {
            return GridControl.this.isEnabled() && model instanceof WritableMatrixModel
                && ((WritableMatrixModel) model).canSet(row, column, true);
        }

        /** A rejected value is reported to a bound data set as an EDIT_ERROR status and kept for endEdit. */
        public void setValueAt(Object value, int row, int column) {
            try {
                ((WritableMatrixModel) model).set(row, column, value);
            } catch (RuntimeException e) {
                lastEditError = e;
                if (dataSet != null)
                    dataSet.fireStatus(StatusEvent.EDIT_ERROR, e.getMessage());
            }
        }
    }

    private class CellRenderer extends JComponent implements TableCellRenderer, ItemPaintSite {
        private Object value;
        private int state;
        private boolean selected;
        private ColumnView view;

        public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean focus, int row, int col) {
            view = getColumnView(t.convertColumnIndexToModel(col));
            value = v;
            selected = sel;
            state = (sel ? ItemPainter.SELECTED : 0) | (focus ? ItemPainter.FOCUSED : 0) | (t.isEnabled() ? 0 : ItemPainter.DISABLED);
            return this;
        }

        protected void paintComponent(Graphics g) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            ItemPainter p = view.getItemPainter() != null ? view.getItemPainter() : TEXT_PAINTER;
            p.paint(value, g, new Rectangle(0, 0, getWidth(), getHeight()), state, this);
        }

        public Color getForeground() {
            if (view == null)
                return super.getForeground();
            return selected ? table.getSelectionForeground() : view.getForeground() != null ? view.getForeground() : table.getForeground();
        }

        public Color getBackground() {
            if (view == null)
                return super.getBackground();
            return selected ? table.getSelectionBackground() : view.getBackground() != null ? view.getBackground() : table.getBackground();
        }

        public Font getFont() {
            return table == null ? super.getFont() : table.getFont();
        }

        public int getAlignment() {
            return view == null ? 0 : view.getAlignment();
        }
    }

    private class CellEditor extends AbstractCellEditor implements TableCellEditor, ItemEditSite {
        private ItemEditor itemEditor;

        public Component getTableCellEditorComponent(JTable t, Object value, boolean sel, int row, int col) {
            int column = t.convertColumnIndexToModel(col);
            ColumnView v = getColumnView(column);
            itemEditor = v.getItemEditor() != null ? v.getItemEditor() : textEditor;
            ((WritableMatrixModel) model).touched(row, column);
            itemEditor.startEdit(value, t.getCellRect(row, col, false), this);
            return itemEditor.getComponent();
        }

        public Object getCellEditorValue() {
            return itemEditor.getValue();
        }

        /** Mouse editing starts on a double click; typing starts it at once. */
        public boolean isCellEditable(EventObject e) {
            return !(e instanceof MouseEvent) || ((MouseEvent) e).getClickCount() >= 2;
        }

        public void finishEdit(boolean post) {
            if (post)
                stopCellEditing();
            else
                cancelCellEditing();
        }

        public Font getFont() {
            return table.getFont();
        }

        public Component getSiteComponent() {
            return GridControl.this;
        }
    }

    private class RowHeader extends JComponent {
        RowHeader() {
            addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    int row = e.getY() / table.getRowHeight();
                    if (row < table.getRowCount())
                        fireHeader(rowHeaderView, row);
                }
            });
        }

        public Dimension getPreferredSize() {
            return new Dimension(rowHeaderWidth, table.getRowCount() * table.getRowHeight());
        }

        protected void paintComponent(Graphics g) {
            Rectangle clip = g.getClipBounds();
            Color bg = UIManager.getColor("TableHeader.background");
            g.setColor(bg != null ? bg : getBackground());
            g.fillRect(clip.x, clip.y, clip.width, clip.height);
            int h = table.getRowHeight();
            int first = clip.y / h, last = Math.min(table.getRowCount() - 1, (clip.y + clip.height) / h);
            g.setFont(table.getTableHeader().getFont());
            FontMetrics fm = g.getFontMetrics();
            Color fg = UIManager.getColor("TableHeader.foreground");
            for (int r = first; r <= last; r++) {
                int y = r * h;
                g.setColor(table.getGridColor());
                g.drawLine(0, y + h - 1, getWidth(), y + h - 1);
                g.setColor(isEnabled() ? (fg != null ? fg : Color.black) : Color.gray);
                String s = String.valueOf(r + 1);
                g.drawString(s, getWidth() - fm.stringWidth(s) - 4, y + (h - fm.getHeight()) / 2 + fm.getAscent());
            }
            g.setColor(table.getGridColor());
            g.drawLine(getWidth() - 1, clip.y, getWidth() - 1, clip.y + clip.height);
        }
    }
}
