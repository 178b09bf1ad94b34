/*
 * Shows Domain objects in a read-only JTable with one column by default, keeping the source Vector
 * beside the table model so that a selected row index is used directly to look up its Domain.
 * setDomains rebuilds the model from scratch through initialize and getNewRow, which subclasses
 * override to change the headings and the row shape. The selection helpers wrap the selection
 * model, and the selectionChangeAllowed flag can freeze programmatic row selection. Only the
 * no-argument constructor also installs a column model that does not allow columns to be moved.
 */
package app.bririrex;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.domain.Column;
import app.domain.Domain;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.CellEditor;
import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class DomainTable extends JTable
{

    /**
     * When false, addRowSelectionInterval and setRowSelected do nothing; other JTable selection
     * calls are not affected.
     */
    boolean selectionChangeAllowed = true;
    /**
     * Holds the Vector given to setDomains; table row indexes are used directly as indexes into it
     * by the selection getters.
     */
    Vector domains = null;
    String columnTitle = null;

    public void initialize()
    {
        // Replaces all model data with an empty row set under the current headings, so the old
        // rows are gone before setDomains adds new ones.
        domains = new Vector(1, 1);
        getDefaultModel().setDataVector(new Vector(1, 1), getColumnNames());
    }

    public Vector getColumnNames()
    {
        Vector vector = new Vector(1, 1);
        // A title given to the constructor replaces the default heading taken from
        // Column.STR_NAME.
        if(columnTitle == null)
            vector.addElement(Column.STR_NAME);
        else
            vector.addElement(columnTitle);
        return vector;
    }

    public DefaultTableModel getDefaultModel()
    {
        // Assumes the model is a DefaultTableModel; a model of any other type passed to the
        // constructor makes this cast throw ClassCastException.
        return (DefaultTableModel)getModel();
    }

    public Vector getDomains()
    {
        return domains;
    }

    public void setDomains(Vector vector)
    {
        // Rows are cleared before the new vector is assigned, so a null vector leaves an empty
        // table and a null domains field.
        initialize();
        domains = vector;
        if(domains == null)
            return;
        for(Enumeration enumeration = domains.elements(); enumeration.hasMoreElements();)
        {
            Object obj = enumeration.nextElement();
            // Elements that are not Domain instances get no row.
            if(obj instanceof Domain)
            {
                Object row[] = getNewRow((Domain)obj);
                getDefaultModel().addRow(row);
            }
        }

        sizeColumnsToFit(true);
    }

    public Object[] getNewRow(Domain domain)
    {
        Object row[] = {
            domain.getName()
        };
        return row;
    }

    public Domain getSelectedDomain()
    {
        int i = getSelectedRow();
        // -1 is JTable's value for no selected row.
        if(i == -1)
            return null;
        else
            return (Domain)domains.elementAt(i);
    }

    public Vector getSelectedDomains()
    {
        Vector vector = new Vector();
        int selectedRows[] = getSelectedRows();
        // With no selection the result is a new empty Vector, never null.
        if(selectedRows.length != 0)
        {
            for(int i = 0; i < selectedRows.length; i++)
                vector.addElement(domains.elementAt(selectedRows[i]));

            return vector;
        } else
        {
            return vector;
        }
    }

    public void setSelectionChangeAllowed(boolean flag)
    {
        selectionChangeAllowed = flag;
    }

    public boolean getSelectionChangeAllowed()
    {
        return selectionChangeAllowed;
    }

    public boolean isCellEditable(int i, int j)
    {
        return false;
    }

    public void setSelectionMode(int i)
    {
        getSelectionModel().setSelectionMode(i);
    }

    public void setSingleSelection()
    {
        // 0, 1 and 2 are the ListSelectionModel values for single selection, single interval and
        // multiple intervals.
        setSelectionMode(0);
    }

    public void setSingleIntervalSelection()
    {
        setSelectionMode(1);
    }

    public void setMultipleIntervalSelection()
    {
        setSelectionMode(2);
    }

    public void addListSelectionListener(ListSelectionListener listselectionlistener)
    {
        getSelectionModel().addListSelectionListener(listselectionlistener);
    }

    public void removeListSelectionListener(ListSelectionListener listselectionlistener)
    {
        getSelectionModel().removeListSelectionListener(listselectionlistener);
    }

    public void addRowSelectionInterval(int i, int j)
    {
        if(selectionChangeAllowed)
            super.addRowSelectionInterval(i, j);
    }

    public void setRowSelected(int i, boolean flag)
    {
        // Row indexes outside the model are ignored instead of throwing.
        if(!selectionChangeAllowed || i < 0 || i >= getModel().getRowCount())
            return;
        if(flag)
            addRowSelectionInterval(i, i);
        else
            removeRowSelectionInterval(i, i);
    }

    public TabbedEditPanel getTabbedEditPanel()
    {
        Component component;
        // Walks up the parent chain until it finds a TabbedEditPanel; it returns null when the
        // table is not inside one.
        for(component = getParent(); component != null && !(component instanceof TabbedEditPanel); component = component.getParent());
        return (TabbedEditPanel)component;
    }

    public void stopEditing()
    {
        CellEditor celleditor = getCellEditor();
        if(celleditor != null)
            celleditor.stopCellEditing();
    }

    public void cancelEditing()
    {
        CellEditor celleditor = getCellEditor();
        if(celleditor != null)
            celleditor.cancelCellEditing();
    }

    /**
     * Tells the column model not to allow moves and turns off header drag reordering, which keeps
     * the column order fixed.
     */
    private void initColumnModel()  throws Exception {
        MovableColumnModel movablecolumnmodel = new MovableColumnModel();
        movablecolumnmodel.setMoveAllowed(false);
        setColumnModel(movablecolumnmodel);
        javax.swing.table.JTableHeader jtableheader = getTableHeader();
        jtableheader.setReorderingAllowed(false);
    }

    public DomainTable()
    {
        // Delegates first, so initialize has run before the column model is replaced; the other
        // constructors keep JTable's default column model.
        this((String)null, null);
        try
        {
            initColumnModel();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public DomainTable(TableModel tablemodel)
    {
        this((String)null, tablemodel);
    }

    public DomainTable(String s)
    {
        this(s, null);
    }

    /**
     * A null title keeps the default heading, and a null model keeps JTable's default
     * DefaultTableModel, which getDefaultModel needs.
     */
    public DomainTable(String s, TableModel tablemodel)
    {
        if(s != null)
            columnTitle = s;
        if(tablemodel != null)
            setModel(tablemodel);
        initialize();
    }
}
