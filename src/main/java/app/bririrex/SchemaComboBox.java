/*
 * Shows and edits the schema name of one schema object. setSchemaItem decides whether the box is
 * enabled and then calls populate, which fills the list from the database's schemas and registers
 * the item listener once. selectionChanged writes the chosen name back to the object, and the
 * populating flag keeps the filling itself from being written back.
 */
package app.bririrex;

import app.domain.Domain;
import app.domain.Schema;
import app.domain.SchemaObject;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.JComboBox;

public class SchemaComboBox extends JComboBox {

    SchemaObject schemaItem = null;
    private boolean populating = false;
    private boolean listenerAdded = false;

    
    public void setSchemaItem( SchemaObject item ) {
        
        this.schemaItem = item;
        
        if ( schemaItem == null ) {
            if ( this.getItemCount() > 0 )
                this.removeAllItems();
            return;
        }
        
        // The box is enabled only for an added item whose database is not showing schemas. It is
        // never editable, so only names in the list can be chosen.
        if ( !item.getDatabase().isShowingSchemas() ) {
            if ( item != null && item.isAdded() )
                setEnabled( true );
            else if ( item != null )
                setEnabled( false );
        } else
            setEnabled( false );
        setEditable( false );
        
        populate();
    }
    
    
    public void populate() {
        
        if ( schemaItem != null ) {
            
            if ( this.getModel().getSize() > 0 )
                this.removeAllItems();
            
            if ( schemaItem.isAdded() ) {
                // The flag stays true while items are added, so a listener registered by an
                // earlier call ignores the selection events those additions cause.
                populating = true;
                Enumeration e = schemaItem.getDatabase().getSchemas().elements();

                while ( e.hasMoreElements() ) {
                    Domain domain = (Schema) e.nextElement();
                    // skip system schemas
                    if ( !domain.getName().equals( "SYS" ) &&
                            !domain.getName().equals( "SYSVISUAL" ) )
                        this.addItem( domain.getName() );
                }
                populating = false;
                
                // select to the corresponding schema 
                String strSelected = schemaItem.getSchemaName();
                // An item with a null or empty schema name gets APP selected instead.
                if ( strSelected != null && strSelected.length() > 0 )
                    this.setSelectedItem( strSelected );
                else // default schema
                    this.setSelectedItem( "APP" );
                
            } else if ( schemaItem.isSaved() ) {
                // A saved item only shows its own schema.
                this.addItem( schemaItem.getSchemaName() );
            }
        }   
        
        // populate can run many times, and this flag keeps it from adding a new listener on each
        // call.
        if ( !listenerAdded ) {
            listenerAdded = true;
            this.addItemListener( new ItemListener() {    
                public void itemStateChanged( ItemEvent event ) {
                    selectionChanged( event );
                }
            });
        }
    }
    
    
    void selectionChanged( ItemEvent event ) {
        // Changes are ignored while the box is disabled, has no item, or is being filled;
        // otherwise the first selected entry becomes the item's schema name.
        if ( this.isEnabled() && schemaItem != null && !populating ) {
            String schemaSelected = null;
            Object[] selected = this.getSelectedObjects();
            
            if ( selected == null || selected.length==0 )
                return;
            schemaSelected = (String)selected[0];
            
            schemaItem.setSchemaName( schemaSelected );
        }
    }
    
}
