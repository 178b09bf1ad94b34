package app.domain;

/**
 * SchemaObject is a Domain that belongs to a schema.
 */
public class SchemaObject extends Domain {

    //
    // Constants
    //

    public static final String APP_SCHEMA = "APP";
    public static final String SYS_SCHEMA = "SYS";
    public static final String SYSVISUAL_SCHEMA = "SYSVISUAL";
    
    public static final int DROP_RULE_CASCADE = 1;
    public static final int DROP_RULE_RESTRICT = 0;
    /**
     * Indexed by the DROP_RULE constants, so the order must stay RESTRICT (0) then CASCADE (1).
     */
    public static final String[] dropRules = { 
        "RESTRICT"
        ,"CASCADE"
    };
    
    //
    // Variables and Attributes
    //
    
    protected String schemaId;                   // Database level unique ID.
    protected String schemaName = APP_SCHEMA;    // the schemaName, APP by default.
    public int dropRule = DROP_RULE_RESTRICT;    // DROP_RULE_RESTRICT or DROP_RULE_CASCADE
                                                 
    //
    // Semantics
    //
    
    public void setDropRule(int dropRule) {
        this.dropRule = dropRule;
    }
    /**
     * Gets the corresponding Schema for this object from the Database.
     * @return the Schema corresponding to this Object.
     * @see app.domain.Database#getSchemaForName(String)
     */
    public Schema getSchema() {
        return getDatabase().getSchemaForName(getSchemaName());
    }
    /**
     * Gets the Database level unique SchemaId for the Schema of this object.
     * @return the Database level unique SchemaId.
     */
    public String getSchemaId() {
        return schemaId;
    }
    
    /**
     * Sets the Database level unique SchemaId for the Schema of this object.
     * @param schemaId the Database level unique SchemaId to set.
     */
    public void setSchemaId(String schemaId) {
        this.schemaId = schemaId;
    }
    
    /**
     * Gets the SchemaName for the Schema of this object.
     * @return the SchemaName.
     */
    public String getSchemaName() {
        return schemaName;
    }
    
    /**
     * Sets the SchemaName for the Schema of this object.
     * @param schemaName the SchemaName to set.
     */
    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }
    
    /**
     * Gets the complete, delimited SchemaName of this object.
     * @return the complete, delimited SchemaName of this object.
     */
    public String getDelimitedNameWithSchema() {
        StringBuffer sb = new StringBuffer();
        // With the feature, a null or empty schema is written as "APP.", APP itself gets no
        // prefix, and any other schema is delimited. For example, schema S with name T gives the
        // delimited S, a dot, then the delimited T.
        if (isFeatureSupported(Domain.SUPPORTS_SCHEMAS)) {
            
            // schemaNames are prepended to those SchemaObjects that 
            // are not in the Default-Schema (APP)
            if (schemaName == null || schemaName.length() == 0) {
                sb.append(APP_SCHEMA);
                sb.append('.');
            } else if (!schemaName.equals(APP_SCHEMA) &&
                schemaName.length() > 0) {
                sb.append(getDelimitedSchemaName());
                sb.append('.');
            }
        }
        sb.append(getDelimitedName());
        return sb.toString();
    }
    
    /**
     * Gets the complete, delimited SchemaName of this object.
     * @return the complete, delimited SchemaName of this object.
     */
    public String getSchemaAndDelimitedName() {
        StringBuffer sb = new StringBuffer();
        // Unlike getDelimitedNameWithSchema, this prefixes every schema, APP included, whenever
        // the feature is supported.
        if (isFeatureSupported(Domain.SUPPORTS_SCHEMAS)) {
            sb.append(getDelimitedSchemaName());
            sb.append('.');
        }
        sb.append(getDelimitedName());
        return sb.toString();
    }
    
    /**
     * Gets the delimited SchemaName for this object.
     * @return the delimited SchemaName.
     */
    public String getDelimitedSchemaName() {
        // Delimiting depends on the connection of the owning Database, so the object must belong
        // to one.
        return Domain.getDelimitedName(schemaName,getDatabase().getDomainConnection());
    }
    
    /**
     * Gets the delimited name of the object, using the connection of the
     * Database this SchemaObject is a part of.
     */
    public String getDelimitedName() {
        return getDelimitedName(getDatabase().getDomainConnection());
    }
    
    
    public SchemaObject() {
        super();
    }
    
}
