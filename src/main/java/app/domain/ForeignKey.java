/*
 * A foreign key constraint of a table. It builds either a new, default-named key in the APP schema
 * or a key read from a catalog ResultRow. The ResultRow constructor attaches the key to the
 * table's keys group, registers it with the table and resolves its columns before filling in the
 * schema and referenced-key details. It never has child domains.
 */
package app.domain;

import COM.telvarel.types.IndexDescriptor;

import c8e.ui.ApplicationUI;

import cloudscape.catalog.ResultRow;

import java.util.Vector;

/**
 * A ForeignKey Domain, associated with a Table Domain object.
 */
public class ForeignKey extends KeyConstraint {

    protected DomainGui createGUIAdapter() {
	return DomainGui.initKeyDomainGUI(this);
    }

    public static final String STR_FOREIGNKEY = ApplicationUI.getTextMessage("CV_Fore");

    public String getTypeName() {
	   return ApplicationUI.getTextMessage("CV_ForeKey");
    }

    public Vector getChildren() {
	   // A fresh empty vector on each call, so a foreign key shows no children in the tree.
	   return new Vector();
    }
    
    /**
     * Creates an example ForeignKey with a numbered name.
     */
    public static ForeignKey EXAMPLEFOREIGNKEY(int exampleNumber) {
    	ForeignKey fk = new ForeignKey();
    	fk.setName("ForeignKey " + exampleNumber);
    	return fk;
    }
    
    public ForeignKey() {
    	// An id that is already set is kept; only a null id becomes "0".
    	if (this.id == null)
    	    this.id = "0";
    	this.name = ApplicationUI.getTextMessage("CV_NewFore");
    	this.schemaName = SchemaObject.APP_SCHEMA;
    	setReferencedKeyName(ApplicationUI.getTextMessage("CV_AKey"));
        this.setReferencedKeySchemaName("APP");
    }
    
    public ForeignKey(String name) {
    	this();
    	this.name = name;
    }

    /**
     * Used to create an Domain from the ResultRow.
     */
    public ForeignKey(ResultRow row, Table parent) {
    	// This constructor does not call this(), so none of the defaults above apply. The id comes
    	// from the row's tableid, and the type is fixed to "Foreign Key".
    	setParent(parent.getKeysGroup());
    	setId((String)row.getObject("tableid"));
        setName((String)row.getObject("constraintName"));
        setConglomerateName((String)row.getObject("conglomerateName"));
        setType("Foreign Key");
        setColumnNumbers(((IndexDescriptor)row.getObject("descriptor")).baseColumnPositions());
    	parent.addKey(this);
    	// Called once the column positions are set and the key is registered with its table.
    	getColumnObjects();
        setSchemaId((String)row.getObject("schemaid"));		
        setSchemaName((String)row.getObject("schemaName"));
        setReferencedKeyName((String)row.getObject("keyName"));
        setReferencedKeySchemaName((String)row.getObject("keySchema"));
        setReferencedKeyTableID((String)row.getObject("pktableid"));
    }

}
