/*
 * Adds an included flag as column 1 next to each domain's name and writes checkbox changes back to
 * the Includable domain. Rows listed in primaryKeyCols keep their flag locked.
 */
package app.bririrex;

import app.domain.Domain;
import app.domain.Includable;

import c8e.common.ApplicationUI;

import java.util.Vector;

import javax.swing.event.ListSelectionEvent;

/**
 * Use for Table Columns Selection Table.
 */

public class InclusionTableModel extends DomainTable {

    public int[] primaryKeyCols = null;

    public Vector getColumnNames() {
        Vector columnNames = super.getColumnNames();

        columnNames.addElement( ApplicationUI.getTextMessage( "CV_Incl_1102" ) );

        return columnNames;
    }

    public Object[] getNewRow( Domain domain ) {
        Includable includable = (Includable) domain;
        return new Object[] { domain.getName(),
                new Boolean( includable.getIncluded() ) };
    }

    public boolean isCellEditable( int row, int col ) {
        // Only column 1 can be edited, and only once primaryKeyCols is set: with {0, 2}, row 1 is
        // editable but rows 0 and 2 are not.
        if ( col == 1 && primaryKeyCols != null ) {
            for ( int i = 0; i < primaryKeyCols.length; i++ ) {
                if ( row == primaryKeyCols[i] )
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Check if the column needs a JCheckBox for editing.
     */
    public Class getColumnClass( int col ) {
        if ( col == 1 )
            return ( new Boolean( true ) ).getClass();
        return super.getColumnClass( col );
    }

    public void valueChanged( ListSelectionEvent e ) {
        super.valueChanged( e );
    }

    public void setValueAt( Object value, int row, int col ) {
        // Edits are ignored while the table is disabled; otherwise an edit in column 1 updates the
        // domain before the superclass records the cell.
        if ( !this.isEnabled() )
            return;
        if ( col == 1 ) {
            ( (Includable) domains.elementAt( row ) )
                    .setIncluded( (Boolean) value );
        }
        super.setValueAt( value, row, col );
    }

    public void setDomains( Vector newDomains ) {
        // The locked rows belonged to the previous list, so they are reset, and column 1 stays
        // read-only until primaryKeyCols is set again.
        primaryKeyCols = null;

        super.setDomains( newDomains );
    }
}
