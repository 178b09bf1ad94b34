/*
 * Models a database table as a tree domain with three child groups, for indexes, keys and checks,
 * and turns its state into DDL text. Indexes, keys, checks and storage properties are fetched from
 * the database's domain connection on first access and cached in fields, where null means not yet
 * loaded. The lock level is resolved the same lazy way through the database. When isAdded() is
 * true, nothing is loaded and an empty Vector is returned in place of a missing list. Children
 * change through add and remove methods that fire domain events, and changed fields are recorded
 * by field code. addSaveStrings and getCreateString use those records to emit ALTER statements,
 * while an unchanged table yields full CREATE, DROP and related statements.
 */
package app.domain;

import cloudscape.catalog.ResultRow;
import app.support.ConnectionSettings;
import app.ui.UI;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class Table extends ColumnHolder {
    public static final String STR_TABLE =
	UI.getTextMessage("CV_Table");
    // locking
    public static final byte LOCK_LEVEL_DEFAULT = 2;
    /**
     * TABLE (0) and ROW (1) double as positions in lockLevelTypes; DEFAULT (2) falls outside that
     * array, and UNKNOWN (-1) marks a level that getLockLevel has not yet resolved.
     */
    public static final byte LOCK_LEVEL_TABLE = 0;
    public static final byte LOCK_LEVEL_ROW = 1;
    public static final byte UNKNOWN_LOCK_LEVEL = (byte)-1;

    public static final String TABLE_LOCKING =
	UI.getTextMessage("CV_TableLocking");
    public static final String ROW_LOCKING =
	UI.getTextMessage("CV_RowLocking");

    public static final String SYSTEM_DEFAULT =
	UI.getTextMessage("CV_SystemDefault");

    /**
     * The order must match the lock level values: index 0 is table locking and index 1 is row
     * locking.
     */
    public static final String[] lockLevelTypes =
	{TABLE_LOCKING, ROW_LOCKING};

    /**
     * Distinct bits for loadFlags, so several kinds can be marked loaded at once; for example,
     * KEYS | CHECKS is 5.
     */
    public static final int KEYS = 1;
    public static final int INDEXES = 1 << 1;
    public static final int CHECKS = 1 << 2;
    public static final int COLUMNS = 1 << 3;

    /**
     * Each child list stays null until it is loaded or first added to, and that null is what makes
     * the getters load from the connection.
     */
    protected Vector indexes;
    protected Vector keys;
    protected Vector checks;

    protected IndexesGroup indexesGroup;
    protected KeysGroup keysGroup;
    protected ChecksGroup checksGroup;

    /**
     * Cached storage properties, null until getTableProperties fetches them from the connection.
     */
    Properties tableProperties = null;

    /**
     * Field code for the lock level, allocated once when the class loads and used with
     * recordOldValue, isFieldChanged and the field-code accessors.
     */
    public static final int fLOCK_LEVEL =
	Domain.allocateFieldCode();

    /**
     * Set to UNKNOWN_LOCK_LEVEL by every constructor, since the byte default 0 would read as table
     * locking.
     */
    private byte lockLevel;
    /**
     * Creates the domains that are children of the table and assembles
     * them into a Vector.
     * Fills in the supportedFeatures field for table
     */
    public void init() {
	super.init();
	supportedFeatures |= 1;
	// The groups are added in the order indexes, keys, checks, which fixes their positions among
	// the table's children.
	indexesGroup = new IndexesGroup(this);
	keysGroup = new KeysGroup(this);
	checksGroup = new ChecksGroup(this);
	domains = new Vector(3, 1);
	domains.addElement(indexesGroup);
	domains.addElement(keysGroup);
	domains.addElement(checksGroup);
    }

    public void detachFromGUI() {
	super.detachFromGUI();
	// Only lists already loaded are detached; a null list is skipped, so detaching never triggers
	// a load.
	if (indexes != null) {
	    detachDomains(indexes.elements());
	}
	if (keys != null) {
	    detachDomains(keys.elements());
	}
	if (checks != null) {
	    detachDomains(checks.elements());
	}
    }

    /**
     * The level must be 0, 1 or 2: 2 maps to the system default text, and 0 or 1 index
     * lockLevelTypes, so any other value, including UNKNOWN_LOCK_LEVEL, falls outside the array.
     */
    static public String getLockLevelGUIText(byte level) {
        if(level == LOCK_LEVEL_DEFAULT)
            return  SYSTEM_DEFAULT;
        else
            return lockLevelTypes[level];
    }

    static public String[] getLockLevelTypes() {
        return lockLevelTypes;
    }
   
    /**
     * True only when every bit of flag is set: with loadFlags 1 (KEYS), isLoaded(KEYS | INDEXES)
     * compares 3 with 1 and returns false.
     */
    public boolean isLoaded(int flag) {
	return (flag == (loadFlags & flag));
    }
    
    /**
     * Makes sure the container for the given kind of sub elements exists.
     */
    public void setLoadFlag(int flag) {
	super.setLoadFlag(flag);
	
	// The switch matches single flags only, so a combined value such as 3 creates no list; COLUMNS
	// then reaches default, which does nothing more.
	switch (flag) {
	case INDEXES:
	    if (indexes == null) {
		indexes = new Vector(1, 1);
	    }
	    break;
	case KEYS:
	    if (keys == null) {
		keys = new Vector(1, 1);
	    }
	    break; 
	case CHECKS:
	    if (checks == null) {
		checks = new Vector(1, 1);
	    }					
	    break;
	case COLUMNS:
	    if (columns == null) {
		columns = new Vector(1, 1);
	    }
	default:
	    break;
	}
    }
    
    /**
     * Resets the lazily loaded indexes, keys and checks unless the
     * table has already been added.
     */
    public void initialize() {
	// An added table keeps its in-memory lists; otherwise the nulls below make the next getter
	// reload them from the connection.
	if (isAdded()) {
	    return;
	}
	super.initialize();
	indexes = null;
	checks = null;
	keys = null;
    }

    public boolean hasPrimaryKey() {
	// Goes through getKeys, so for a table not yet added this may load the keys first.
	Enumeration elem = getKeys().elements();
	for (; elem.hasMoreElements(); ) {
	    KeyConstraint key = (KeyConstraint) elem.nextElement();
	    if (key.isPrimaryKey()) {
		return true;
	    }
	}
	return false;
    }

    public KeyConstraint getPrimaryKey() {
        // Reads the field directly and returns null when keys have not been loaded, without
        // triggering a load.
        if(keys != null) {
            Enumeration elem = keys.elements();
            for(; elem.hasMoreElements();) {
                KeyConstraint key = (KeyConstraint)elem.nextElement();
                if(key.isPrimaryKey()) {
                    return key;
                }
            }
        }
        return null;
    }
    /**
     * Creates a new index with a unique name and adds it to this table.
     */
    public Index createNewIndex(Schema schema) {
	// The database supplies a name unique among its sub items, based on the localized base name;
	// keys and checks pass 2 and 3 here instead of 1.
	String newName = getDatabase().getUniqueSubItemName(getIndexNewName(),
							    1);
	Index index = new Index(newName, this);
	// The schema is optional; with null, the index keeps whatever schema fields its constructor
	// gave it.
	if (schema != null) {
	    index.setSchemaName(schema.getName());
	    index.setSchemaId(schema.getId());
	}
	// addIndex both stores the index and calls fireNewDomain for it.
	addIndex(index);
	return index;
    }
    
    public KeyConstraint createNewKey(Schema schema) {
	String newName = getDatabase().getUniqueSubItemName(getKeyNewName(),
							    2);
	KeyConstraint key = new KeyConstraint(newName, this);
	if (schema != null) {
	    key.setSchemaName(schema.getName());
	    key.setSchemaId(schema.getId());
	}
	addKey(key);
	return key;
    }
    
    public CheckConstraint createNewCheck(Schema schema) {
	String newName = getDatabase().getUniqueSubItemName(getCheckNewName(),
							    3);
	CheckConstraint check = new CheckConstraint(newName, this);
	if (schema != null) {
	    check.setSchemaName(schema.getName());
	    check.setSchemaId(schema.getId());	 
	}
	addCheck(check);
	return check;
    }



    
    public String getIndexNewName() {
	// The base name text depends on whether DDL is treated case-insensitively; getKeyNewName and
	// getCheckNewName choose the same way.
	if (ConnectionSettings.getDDLCaseInsensitivity()) {
	    return UI.getTextMessage("CV_NewInde");
	} else {
	    return UI.getTextMessage("CV_NewInde_131");
	}
    }
    
    public String getKeyNewName() {
	if (ConnectionSettings.getDDLCaseInsensitivity()) {
	    return UI.getTextMessage("CV_NewKey_132");
	} else {
	    return UI.getTextMessage("CV_NewKey_133");
	}
    }

    
    public String getCheckNewName() {
	if (ConnectionSettings.getDDLCaseInsensitivity()) { 
	    return UI.getTextMessage("CV_NewChec_134");
	} else {
	    return UI.getTextMessage("CV_NewChec_135");
	}
    }
    
    public IndexesGroup getIndexesGroup() {
	return indexesGroup;
    }

    public KeysGroup getKeysGroup() {
	return keysGroup;
    }

    public ChecksGroup getChecksGroup() {
	return checksGroup;
    }

    public void setIndexes(Vector indexes) {
	this.indexes = indexes;
    }
    
    /**
     * The list is created on demand, so adding works before any load, and the non-null list then
     * makes the getters skip loading.
     */
    public void addIndex(Index ix) {
	if (indexes == null) {
	    indexes = new Vector(2, 1);
	}
	indexes.addElement(ix);
	fireNewDomain(ix);
    }
    
    public void removeIndex(Index index) {
	// The position is taken from the index's parent before removal, so the removal event can
	// report where the index was; -1 means it is not a child there, and nothing happens.
	int[] indices = { index.getParent().getIndex(index) };
	if (indices[0] == -1) {
	    return;
	}
	// The event below is fired even when the list was never loaded.
	if (indexes != null) {
	    indexes.removeElement(index);
	}
	fireDomainsRemoved(indices, new Domain[] { index });
    }
    
    public void removeKey(KeyConstraint key) {
	int[] indices = { key.getParent().getIndex(key) };
	if (indices[0] == -1) {
	    return;
	}
	if (keys != null) {
	    keys.removeElement(key);
	}
	fireDomainsRemoved(indices, new Domain[] { key });
    }

    public void removeCheck(CheckConstraint check) {
	int[] indices = { check.getParent().getIndex(check) };
	if (indices[0] == -1) {
	    return;
	}
	if (checks != null) {
	    checks.removeElement(check);
	}
	fireDomainsRemoved(indices, new Domain[] { check });
    }
    
    public void addKey(KeyConstraint newKey) {
	if (keys == null) {
	    keys = new Vector(2, 1);
	}
	keys.addElement(newKey);
	fireNewDomain(newKey);
    }
    
    public void addCheck(CheckConstraint newCheck) {
	if (checks == null) {
	    checks = new Vector(2, 1);
	}
	checks.addElement(newCheck);
	fireNewDomain(newCheck);
    }
    
    
    /**
     * A table not yet added loads its indexes on the first call and returns the cached list. An
     * added table returns its list, or else a fresh empty Vector that is not stored, so adding to
     * that result does not change the table.
     */
    public Vector getIndexes() {
        if(!isAdded()) {
            if (indexes == null) {
                loadIndexes();
            }
	
            return indexes;
        }
		
        if (indexes != null) {
            return indexes;
        }
	
        return new Vector(1, 1);
    }
    
    /**
     * Returns a new Vector holding only the indexes whose isDefaultType() is true, in list order;
     * getNonDefaultIndexes returns the rest.
     */
    public Vector getDefaultTypeIndexes() {
	Vector rClustered = new Vector();
	Enumeration e = getIndexes().elements();
	while (e.hasMoreElements()) {
	    Index index = (Index)e.nextElement();
	    if (index.isDefaultType()) {
		rClustered.addElement(index);
	    }
	}
	return rClustered;
    }
		
    public Vector getNonDefaultIndexes() {
	Vector rClustered = new Vector();
	Enumeration e = getIndexes().elements();
	while (e.hasMoreElements()) {
	    Index index = (Index)e.nextElement();
	    if (!index.isDefaultType()) {
		rClustered.addElement(index);
	    }
	}
	return rClustered;
    }
		
    public Index getIndexForName(String iName) {
	// getIndexes is called again on each use. The match is exact and case-sensitive, the first
	// index with that name is returned, and null is returned when none matches.
	if ((getIndexes() == null) || (getIndexes().size() == 0)) {
	    return null;
	}
	
	Index aIndex = null;
	int size = getIndexes().size();
	for (int k = 0; k < size; k++) {
	    aIndex = (Index)getIndexes().elementAt(k);
	    if (aIndex.getName().equals(iName)) {
		return aIndex;
	    }
	}
	return null;
    }
    
    public KeyConstraint getKeyForName(String kName) {
	if ((getKeys() == null) || (getKeys().size() == 0)) {
	    return null;
	}
	
	KeyConstraint aKey = null;
	int size = getKeys().size();
	for (int k = 0; k < size; k++) {
	    aKey = (KeyConstraint)getKeys().elementAt(k);
	    if (aKey.getName().equals(kName)) {
		return aKey;
	    }
	}
	return null;
    }
    
    public CheckConstraint getCheckForName(String cName) {
	if ((getChecks() == null) || (getChecks().size() == 0)) {
	    return null;
	}
	
	CheckConstraint aCheck = null;
	int size = getChecks().size();
	for (int k = 0; k < size; k++) {
	    aCheck = (CheckConstraint)getChecks().elementAt(k);
	    if (aCheck.getName().equals(cName)) {
		return aCheck;
	    }
	}
	return null;
    }

    
    /**
     * Follows the same loading rule as getIndexes, with keys in place of indexes.
     */
    public Vector getKeys() {
	if (!isAdded()) {
	    
	    if (keys == null) {
		loadKeys();
	    }
	    
	    return keys;
	}
	
	if (keys != null) {
	    return keys;
	}
	
	return new Vector(1, 1);
    }

    
    /**
     * Returns the checks; for a table that is not added yet they are
     * retrieved from the database connection on first use.
     */
    public Vector getChecks() {
	if (!isAdded()) {
	    if (checks == null) {
		loadChecks();
	    }
	    return checks;
	}
	
	if (checks != null) {
	    return checks;
	}
	
	return new Vector(1, 1);
    }

    public void setChecks(Vector checks) {
	this.checks = checks;
    }

    public void setKeys(Vector keys) {
	this.keys = keys;
    }
    
    public Vector getAutoTextChildren() {
		return getColumns();
    }
    
    // Create a CREATE or ALTER TABLE statement for this table
    
    public String getCreateString() {
        // An unnamed table, or one without columns, yields no statement at all.
        if(getName() == null 
                || getColumns() == null 
                || getColumns().size() == 0) {
            return "";
        }
        // A changed table with no changed or dropped columns and no rename has nothing to alter,
        // so it also yields the empty string.
        boolean renamed = isFieldChanged(Domain.fNAME);
        if(isChanged() 
                && getChangedColumns().size() == 0 
                && !hasDroppedColumns()
                && !renamed) {
            return "";
        }
        
        StringBuffer sb = new StringBuffer();
        // The rename uses the recorded old name as stored, without delimiting or schema
        // qualification; when only the name changed, the rename is the whole result.
        if(renamed) {
	        sb.append("ALTER TABLE ");
	        sb.append(getOldValue(Domain.fNAME));
	        sb.append("\n    RENAME TO ");
	        sb.append(getName());
	        if(getChangedColumns().size() == 0 && !hasDroppedColumns()) {
	            return sb.toString();
	        }
	        sb.append(";\n\n");        
        }
        
        // With dropped columns only the rename part is produced here. Otherwise a new table gets
        // CREATE TABLE and its delimited, schema-qualified name, followed by the column text from
        // ColumnHolder, and a changed table gets ALTER instead of CREATE.
        if(!hasDroppedColumns()) {
	        sb.append(isChanged() ? "ALTER" : "CREATE");
	        sb.append(" TABLE ");
	        sb.append(getDelimitedNameWithSchema());
	        sb.append('\n');
	        sb.append(super.getCreateString());
        }
        
        // Only a table not yet changed gets its PROPERTIES clause appended.
        if(!isChanged()) {
            sb.append("\n   ");
            sb.append(getTablePropertiesAsString());
        }
        return sb.toString();
    }
    
    
    public String getTablePropertiesAsString() {
        StringBuffer sb = new StringBuffer();
        try {
	        // With properties a=1 and b=2 this yields PROPERTIES, then a=1 and b=2, each on its
	        // own line indented six spaces and separated by a comma. With no properties it yields
	        // an empty string, and the order follows propertyNames().
	        Enumeration names = getTableProperties().propertyNames();
	        if (names.hasMoreElements()) {
	            String property = (String)names.nextElement();
	            sb.append("PROPERTIES ");
	            sb.append('\n');
	            sb.append("      ");
	            sb.append(property);
	            sb.append("=");
	            sb.append(tableProperties.getProperty(property));
	        }
	        while (names.hasMoreElements()) {
	            String property = (String)names.nextElement();
	            sb.append(", ");
	            sb.append('\n');
	            sb.append("      ");
	            sb.append(property);
	            sb.append("=");
	            sb.append(tableProperties.getProperty(property));
	        }
        }catch(Exception e) {
            // A failure, such as one while fetching the properties, is printed, and whatever text
            // was built so far is returned.
            e.printStackTrace();
        }
        return sb.toString();
    }
    
    /** 
     * Get the table properties. 
     */
    public Properties getTableProperties() {
	// Fetched from the database's domain connection once and cached; setTableProperties replaces
	// the cache.
	if (tableProperties == null) {
	    tableProperties = 
		getDatabase().getDomainConnection().
		getTableProperties(this);
	}
	return tableProperties;
    }
    
    public void setTableProperties(Properties props) {
	tableProperties = props;
    }

    public String getMinimumRecordSize() {
	String value =
	    getTableProperties().getProperty("cloudscape.storage.minimumRecordSize");
	// An absent property reads as 1; the page size, reserved space and initial pages getters fall
	// back to 4096, 20 and 1 in the same way.
	if (value == null) {
	    value = "1";
	}
	return value;
    }

    /**
     * Writes into the cached Properties, fetching them first if needed; the put itself only
     * changes the in-memory object.
     */
    public void setMinimumRecordSize(String value) {
	getTableProperties().put("cloudscape.storage.minimumRecordSize", value);
    }
    
    public String getPageSize() {
	String value =
	    getTableProperties().getProperty("cloudscape.storage.pageSize");
	if (value == null) {
	    value = "4096";
	}
	return value;
    }
    
    public void setPageSize(String value) {
	getTableProperties().put("cloudscape.storage.pageSize", value);
    }
    
    public String getPageReserveSize() {
	String value =
	    getTableProperties().getProperty("cloudscape.storage.pageReservedSpace");
	if (value == null) {
	    value = "20";
	}
	return value;
    }
    
    public void setPageReserveSize(String value) {
	getTableProperties().put("cloudscape.storage.pageReservedSpace", value);
    }
    
    public String getInitialPages() {
	String value =
	    getTableProperties().getProperty("cloudscape.storage.initialPages");
	if (value == null) {
	    value = "1";
	}
	return value;
    }
    
    public void setInitialPages(String value) {
	getTableProperties().put("cloudscape.storage.initialPages", value);
    }
    
    
    public String getDropString() {
        // A blank name yields no statement.
        if(getName() == null || getName().trim().length() == 0) {
            return "";
        }
        
	// The trailing part is the entry of the inherited dropRules array selected by dropRule.
	return "DROP TABLE " +
	    getDelimitedNameWithSchema() +
	    " " + dropRules[dropRule];
    }
    
    public String getStatements() {
        // A table not yet changed lists its CREATE, its DROP, and the statements for its indexes,
        // keys, checks and locking, separated by blank lines.
        if(!isChanged()) {
            StringBuffer sb = new StringBuffer();
            sb.append(getCreateString());
            sb.append("\n\n");
            sb.append(getDropString());
            sb.append("\n\n");
            sb.append(getOtherItemsStrings());
            return sb.toString();
        }
        // For a changed table the save statements are collected and trimmed, blank ones are
        // skipped, and each remaining one ends with a semicolon and a blank line.
        Vector vector = new Vector();
        addSaveStrings(vector);
        StringBuffer sb = new StringBuffer();
        if(!vector.isEmpty()) {
            for(int i = 0; i < vector.size(); ++i) {
                String st = ((String)vector.elementAt(i)).trim();
                if(st.length() > 0) {
                    sb.append(st);
                    sb.append(";\n\n");
                }
            }
        }
        return sb.toString();
    }
    
    public String getOtherItemsStrings() {
        // Reads the field rather than calling getLockLevel, so no database lookup happens; an
        // added table at the default level has nothing extra.
        if(isAdded() && lockLevel == LOCK_LEVEL_DEFAULT) {
            return "";
        }
        
        StringBuffer sb = new StringBuffer();
        // The sizes are taken once and reused by the drop loops below, so the create and drop
        // strings cover the same children in the same order: indexes, keys, checks.
        int size = getIndexes().size();
        for (int i = 0; i < size; i++) {
            sb.append(((Index) getIndexes().elementAt(i)).getCreateString());
            sb.append("\n\n");
        }
        
        int ksize = getKeys().size();
        for (int i = 0; i < ksize; i++) {
            sb.append(((KeyConstraint) getKeys().elementAt(i)).getCreateString());
            sb.append("\n\n");
        }
        
        int csize = getChecks().size();
        for (int i = 0; i < csize; i++) {
            sb.append(((CheckConstraint) getChecks().elementAt(i)).getCreateString());
            sb.append("\n\n");
        }
        
        // An UNKNOWN_LOCK_LEVEL value differs from the default but matches neither branch, so it
        // adds no locking statement.
        if(lockLevel != LOCK_LEVEL_DEFAULT) {
            if(lockLevel == LOCK_LEVEL_TABLE) {
                sb.append("ALTER TABLE ");
                sb.append(getDelimitedNameWithSchema());
                sb.append("\n   SET LOCKING = TABLE");
                sb.append("\n\n");
            } else if (lockLevel == LOCK_LEVEL_ROW) {
                sb.append("ALTER TABLE ");
                sb.append(getDelimitedNameWithSchema());
                sb.append("\n   SET LOCKING = ROW");
                sb.append("\n\n");
            }
        }
        
        for (int i = 0; i < size; i++) {
            sb.append(((Index) getIndexes().elementAt(i)).getDropString());
            sb.append("\n\n");
        }
        
        for (int i = 0; i < ksize; i++) {
            sb.append(((KeyConstraint) getKeys().elementAt(i)).getDropString());
            sb.append("\n\n");
        }
        
        for (int i = 0; i < csize; i++) {
            sb.append(((CheckConstraint) getChecks().elementAt(i)).getDropString());
            sb.append("\n\n");
        }
        // The fixed marker line is prepended only when something was produced.
        if(sb.length() > 0) {
            sb.insert(0, "\\***\\\n\n");
        }
        return sb.toString();
    }

    
    /**
     * The empty list is assigned before the connection call, so a getIndexes reached during that
     * call finds it non-null and does not load again; the INDEXES bit is set afterwards.
     */
    private void loadIndexes() {
	indexes = new Vector();
	getDatabase().getDomainConnection().getIndexes(this);
	loadFlags |= INDEXES;
    }
    
    private void loadKeys() {
	keys = new Vector();
	getDatabase().getDomainConnection().getKeys(this);
	loadFlags |= KEYS;
    }
    
    private void loadChecks() {
	checks = new Vector();
	getDatabase().getDomainConnection().getChecks(this);
	loadFlags |= CHECKS;
    }
    
    public Domain getTreeGroup() {
	// The table sits under its schema's tables group when the database shows schemas, and
	// otherwise directly under the database's tables group.
	if (getDatabase().isShowingSchemas()) {
	    return getSchema().getTablesGroup();
	}
	return getDatabase().getTablesGroup();
    }

    protected DomainGui createGUIAdapter() {
	return DomainGui.initTableDomainGUI(this); 
    }
    
    public void removeFromParent() {
	getDatabase().removeTable(this);
    }
	
    public void addToParent() {
	getDatabase().addTable(this);
    }
	
    public String toString() {
	return getName();
    }
	
    public boolean contains(Index index) {
	// Uses getIndexes, so this may load the indexes; contains(KeyConstraint) below only checks
	// keys already present.
	if (getIndexes() != null) {
	    return getIndexes().contains(index);
	}
	return false;
    }
	
    public boolean contains(KeyConstraint key) {
	if (keys != null) {
	    return keys.contains(key);
	}
	return false;
    }
    
    public boolean isForeignKeyColumn(Column aColumn) {
	Enumeration elem = getKeys().elements();
	while (elem.hasMoreElements()) {
	    KeyConstraint keyCons = (KeyConstraint)elem.nextElement();
	    // Only keys whose getType() text equals Foreign Key exactly are considered;
	    // isPrimaryKeyColumn does the same with Primary Key.
	    if (!keyCons.getType().equals("Foreign Key")) {
		continue;
	    }
	    if (keyCons.isColumnUsed(aColumn)) {
		return true;
	    }
	}
	return false;
    }

    public boolean isPrimaryKeyColumn(Column aColumn) {
	Enumeration elem = getKeys().elements();
	while (elem.hasMoreElements()) {
	    KeyConstraint keyCons = (KeyConstraint)elem.nextElement();
	    if (!keyCons.getType().equals("Primary Key")) {
		continue;
	    }
	    if (keyCons.isColumnUsed(aColumn)) {
		return true;
	    }
	}
	return false;
    }

    public Vector getForeignKeys() {
	Vector result = getKeys();
	Enumeration elem = result.elements();
	// Unlike isForeignKeyColumn, this selects keys by class (ForeignKey instances), sized for the
	// case where every key qualifies.
	Vector result1 = new Vector(result.size(), 1);	    
	while (elem.hasMoreElements()) {
	    KeyConstraint keyCons = (KeyConstraint)elem.nextElement();
	    if (keyCons instanceof ForeignKey) {
		result1.addElement(keyCons);
	    }
	}
	return result1;
    }

    public void setPublishState(boolean publish, Publication owner,
				   PublishableDomain pDomain) {
	// A table without a primary key ignores the request, and its publish state stays as it was.
	if (isPublishable()) {
	    super.setPublishState(publish, owner, pDomain);
	}
    }

    public boolean isPublishable() {
	// Goes through getKeys, which may load the keys from the connection.
	return hasPrimaryKey();
    }
    
    public void revertChangedStatus() {
        // Without dropped columns, each column is reverted and columns never saved are removed;
        // with dropped columns, the whole list is cleared. columns must be non-null here.
        if(!hasDroppedColumns()) {

            Column col = null;
            int size = columns.size();
            for (int i = 0; i < size; i++) {
                col = (Column) columns.elementAt(i);
                col.revertChangedStatus();
            }
            removeUnsavedColumns();
        }else {
            columns.removeAllElements();
        }
        super.revertChangedStatus();
    }


    public void addChildrenSaveStrings(Vector stack) {
    }
    
    public void setStatus(int status) {
        super.setStatus(status);
        // Status 1 runs setAllColumnsSaved(). The ResultRow constructor sets this status, and because
        // the method is overridden, that call also reaches this code.
        if(getStatus() == Domain.SAVED) {
            setAllColumnsSaved();
        }
    }
    
    /**
     * Lets addSaveStrings reach the ColumnHolder statements, bypassing this override.
     */
    protected void addStatementsFromSuper(Vector stack) {
        super.addSaveStrings(stack);
    }
    
    public void addSaveStrings(Vector stack) {
        // The rename statement is pushed first, or an empty placeholder when the name is
        // unchanged, followed by the statements of each unsaved column.
        if(isChanged()) {
            boolean renamed = isFieldChanged(Domain.fNAME);
            StringBuffer sb = new StringBuffer();
            if(renamed) {
		        sb.append("ALTER TABLE ");
		        sb.append(getOldDelimitedNameWithSchema());
		        sb.append("\n    RENAME TO ");
		        sb.append(getDelimitedNameWithSchema());
            }
            stack.addElement(sb.toString());
	        Column col = null;
	        int size = 0;
	        int i = 0;
	        size = getColumns().size();
	        for(i = 0; i < size; ++i) {
		        col = (Column)getColumns().elementAt(i);
		        if(!col.isSaved()) {
		            col.handleCreateString(stack);
		        }
	        }
	        // A lock level change adds its ALTER TABLE statement, with SET LOCKING = TABLE or ROW,
	        // and returns here, so the inherited statements are not added.
	        if(isFieldChanged(fLOCK_LEVEL)) {
	            StringBuffer sb2 = new StringBuffer("ALTER TABLE ");
	            sb2.append(getDelimitedNameWithSchema());
	            sb2.append('\n');
	            if(lockLevel == LOCK_LEVEL_TABLE) {
	                sb2.append("   SET LOCKING = TABLE");
	            }else if (lockLevel == LOCK_LEVEL_ROW) {
	                sb2.append("   SET LOCKING = ROW");
	            }
	            stack.addElement(sb2.toString());
	            return;
	        }
	        
		    // Blank entries are stripped from the front of the whole stack, including any the
		    // caller pushed. If nothing remains, for example for a changed table with no rename
		    // and no unsaved columns, the inherited statements are used instead.
		    while(stack.size() > 0 && stack.elementAt(0).toString().trim().length() == 0) {
		        // drop leading empty statements
		        stack.removeElementAt(0);
		    }
		    if(stack.isEmpty()) {
		        addStatementsFromSuper(stack);
		    }
        } else {
            addStatementsFromSuper(stack);
        }
    }
    
    public byte getLockLevel() {
        // Resolved once: a saved table asks the database and falls back to the default on any
        // exception, while an unsaved table takes the default. The result is cached in the field.
        if(lockLevel == UNKNOWN_LOCK_LEVEL) {
            if(isSaved()) {
                try {
	                lockLevel = getDatabase().getTableLockLevel(this);
                }catch(Exception e) {
                    e.printStackTrace();
                    lockLevel = LOCK_LEVEL_DEFAULT;
                }
            }else {
                lockLevel = LOCK_LEVEL_DEFAULT;
            }
        }
        return lockLevel;
    }
    
    public void setLockLevel(byte lockLevel) {
        recordOldValue(fLOCK_LEVEL, new Byte(lockLevel));
        this.lockLevel = lockLevel;
    }
    
    public void setFieldByFieldCode(int field, Object value) {
        // Recording is switched off while the value is applied, and the previous flag is restored
        // afterwards. The value must be a Byte for the lock level and a String for the name.
        boolean old = recordingChanges;
        recordingChanges = false;
        if(field == fLOCK_LEVEL) {
            setLockLevel(((Byte)value).byteValue());
        }else if(field == Domain.fNAME) {
            setName((String)value);
        }else {
            try {
                // An unknown code only prints a stack trace to standard output and leaves the
                // table unchanged.
                throw new Exception("Unknown field code in setFieldByFieldCode in Table.java");
            }catch(Exception e) {
                e.printStackTrace(System.out);
            }
        }
        recordingChanges = old;
    }
    
    public Object getFieldByFieldCode(int field) {
        Object old = null;
        if(field == fLOCK_LEVEL) {
            // Goes through getLockLevel, so this may query the database; an unknown code yields
            // null.
            old = new Byte(getLockLevel());
        }else if(field == Domain.fNAME) {
            old = getName();
        }else {
            try {
                throw new Exception("Unknown field code in getFieldByFieldCode in Table.java");
            }catch(Exception e) {
                e.printStackTrace(System.out);
            }
        }
        return old; 
    }

    
    public String getTypeName() {
        return UI.getTextMessage("CV_Table");
    }


    
    /**
     * returns true if table has cascaded rules colums
     */     
    public boolean hasCascadedColumns () {
        Enumeration e = getColumns().elements();
        Column col;
        while ( e.hasMoreElements() ) {
            col = (Column)e.nextElement();
            // A column counts when it is marked deleted and its dropRule is 1.
            if ( col.isDeleted() &&  
                 col.dropRule == 1 ) {
                return true;
            }
        }        
        return false;
    }
    
    public Table() {
        // Only a null schemaId is replaced with 0.
        if(schemaId == null) {
            schemaId = "0";
        }
        // The default name text depends on DDL case insensitivity and on support for
        // SUPPORTS_UCASE.
        if (ConnectionSettings.getDDLCaseInsensitivity()
                && isFeatureSupported(Domain.SUPPORTS_UCASE)) {
            name = UI.getTextMessage("CV_NewTabl_127");
        } else {
            name = UI.getTextMessage("CV_NewTabl_129");
        }
        schemaName = "APP";        
        lockLevel = UNKNOWN_LOCK_LEVEL;
    }

    public Table(String tablename) {
        this.schemaId = "0";
        this.name = tablename;
        this.schemaName = "APP";
        lockLevel = UNKNOWN_LOCK_LEVEL;
    }

    public Table(ResultRow row, Database parent) {
    	// Reads tableid, tableName and schemaName from the row; the table is placed under the
    	// database's tables group, not a schema's.
    	setParent(parent.getTablesGroup());
	    setId((String)row.getObject("tableid"));
        setName((String)row.getObject("tableName"));
        setSchemaName((String)row.getObject("schemaName")); 
        setStatus(Domain.SAVED); 
        // Left unknown so that getLockLevel, seeing the SAVED status, asks the database on first
        // use.
        lockLevel = UNKNOWN_LOCK_LEVEL;
    }
}
