/*
 * Shows DatabaseProperty items as a two-column name and value table, where only the value column
 * of writable properties can be edited. Each cell decision looks up the property at the same index
 * in domains. Read-only rows are drawn in the inactive text color and get a disabled editor. A
 * publication-target property whose publication does not support editing stays locked. Properties
 * that list valid values are edited with a combo box. A committed value is written back to the
 * property, and the enclosing TabbedEditPanel is marked as edited.
 */
package app.bririrex;

import COM.telvarel.ui.tabbed.TabbedEditPanel;

import app.domain.DatabaseProperty;
import app.domain.Domain;
import app.domain.PublicationTargetProperty;
import c8e.ui.ApplicationUI;

import java.awt.Component;
import java.awt.SystemColor;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class PropertyTable extends DomainTable
{

    /**
     * A static list shared by every instance: the static initializer fills it once, and
     * getColumnNames returns it as it is.
     */
    static Vector columnHeaders = new Vector(2);

    public PropertyTable()
    {
        try
        {
            // The implicit DomainTable() constructor has already installed the fixed column model;
            // this private method only turns off header reordering again.
            initColumnModel();
            setSingleSelection();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public Vector getColumnNames()
    {
        // The headings are static, so they are already filled when the superclass constructor
        // reaches this method through initialize.
        return columnHeaders;
    }

    public Object[] getNewRow(Domain domain)
    {
        // Every element passed to setDomains must be a DatabaseProperty, or this cast throws
        // ClassCastException.
        DatabaseProperty databaseproperty = (DatabaseProperty)domain;
        Object row[] = {
            databaseproperty.getShortName(), databaseproperty.getValue()
        };
        return row;
    }

    public boolean isCellEditable(int i, int j)
    {
        // Only the value column, index 1, can ever be edited; the name column never can.
        if(j == 1)
        {
            DatabaseProperty databaseproperty = (DatabaseProperty)domains.elementAt(i);
            // The publication check comes first, so such a property is locked even when it is not
            // read-only.
            if((databaseproperty instanceof PublicationTargetProperty) && !((PublicationTargetProperty)databaseproperty).getPublication().isFeatureSupported(Domain.SUPPORTS_EDIT))
                return false;
            if(!databaseproperty.isReadOnly())
                return true;
        }
        return false;
    }

    private void initColumnModel()  throws Exception {
        javax.swing.table.JTableHeader jtableheader = getTableHeader();
        jtableheader.setReorderingAllowed(false);
    }

    public TableCellEditor getCellEditor(int i, int j)
    {
        DatabaseProperty databaseproperty = (DatabaseProperty)domains.elementAt(i);
        Vector vector = databaseproperty.getValidValues();
        if(j == 1)
        {
            // Opening the value editor sets the panel's edit flag to match the property's
            // writability; this requires a TabbedEditPanel ancestor.
            TabbedEditPanel tabbededitpanel = getTabbedEditPanel();
            if(!databaseproperty.isReadOnly())
                tabbededitpanel.setEdits(true);
            else
                tabbededitpanel.setEdits(false);
        }
        // A non-empty valid-value list gets a new combo box editor on each call; every other case
        // gets the inherited editor.
        if(j == 1 && vector.size() > 0)
        {
            JComboBox jcombobox = new JComboBox(vector);
            DefaultCellEditor defaultcelleditor = new DefaultCellEditor(jcombobox);
            return defaultcelleditor;
        } else
        {
            return super.getCellEditor(i, j);
        }
    }

    public TableCellRenderer getTableCellRenderer(int i, int j)
    {
        DatabaseProperty databaseproperty = (DatabaseProperty)domains.elementAt(i);
        javax.swing.table.DefaultTableCellRenderer defaulttablecellrenderer = (javax.swing.table.DefaultTableCellRenderer)super.getCellRenderer(i, j);
        if(databaseproperty.isReadOnly())
            defaulttablecellrenderer.setForeground(SystemColor.textInactiveText);
        else
            defaulttablecellrenderer.setForeground(SystemColor.textText);
        return defaulttablecellrenderer;
    }

    public Component prepareRenderer(TableCellRenderer tablecellrenderer, int i, int j)
    {
        DatabaseProperty databaseproperty = (DatabaseProperty)domains.elementAt(i);
        Component component = super.prepareRenderer(tablecellrenderer, i, j);
        // The selected row keeps the colors set by super.prepareRenderer; other rows are shown
        // gray when read-only and in normal text color otherwise.
        if(getSelectedRow() != i)
            if(databaseproperty.isReadOnly())
                component.setForeground(SystemColor.textInactiveText);
            else
                component.setForeground(SystemColor.textText);
        return component;
    }

    public Component prepareEditor(TableCellEditor tablecelleditor, int i, int j)
    {
        DatabaseProperty databaseproperty = (DatabaseProperty)domains.elementAt(i);
        Component component = super.prepareEditor(tablecelleditor, i, j);
        // A read-only property gets a disabled editor component.
        component.setEnabled(!databaseproperty.isReadOnly());
        return component;
    }

    public void setValueAt(Object obj, int i, int j)
    {
        // A null value, an empty string and "[default]" are all turned into null before being
        // stored in both the model and the property.
        if(obj == null || obj.equals("[default]") || obj.equals(""))
            obj = null;
        super.setValueAt(obj, i, j);
        if(j == 1)
        {
            ((DatabaseProperty)getDomains().elementAt(i)).setValue((String)obj);
            getTabbedEditPanel().setEdits(true);
        }
    }

    static 
    {
        // Two headings, in column order, read once from the application's message resources when
        // the class is loaded.
        columnHeaders.addElement(ApplicationUI.getTextMessage("CV_Name_871"));
        columnHeaders.addElement(ApplicationUI.getTextMessage("CV_Valu_873"));
    }
}
