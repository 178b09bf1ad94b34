/*
 * Defines the shared base for keys and indexes. It holds a type code, a referenced key and table
 * that are resolved lazily, cached index properties, and a test of whether the column set is
 * unique. The referenced table comes from a stored table id when one is set, and otherwise from
 * the referenced key's own table. The referenced key is looked up by name among that table's keys
 * on first request, so callers must set both the key name and the table id first. Index properties
 * are fetched from the domain connection once and then reused.
 */
package app.domain;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Common base for keys and indexes.
 */

public abstract
class KeyBase extends ColumnSelection {
    public static final String USER_DEFINED         = "Non-unique";
    public static final String USER_DEFINED_UNIQUE  = "Unique";
    public static final String PRIMARY_KEY          = "Primary Key";
    public static final String UNIQUE_KEY           = "Unique Key";
    public static final String FOREIGN_KEY          = "Foreign Key";

    /**
     * Each code other than KEYTYPE_NONE indexes keyTypes: code 2 selects keyTypes[2], the
     * localized primary key label. KEYTYPE_NONE (-1) has no entry, so getKeyTypeString on an unset
     * typeIndex indexes out of bounds.
     */
    public static final int KEYTYPE_NONE                = -1;
    public static final int KEYTYPE_USER_DEFINED        = 0;
    public static final int KEYTYPE_USER_DEFINED_UNIQUE = 1;
    public static final int KEYTYPE_PRIMARY_KEY         = 2;
    public static final int KEYTYPE_UNIQUE_KEY          = 3;
    public static final int KEYTYPE_FOREIGN_KEY         = 4;

    public static final String LOC_USER_DEFINED         = c8e.e.aq.getTextMessage("CV_NonUniq");
    public static final String LOC_USER_DEFINED_UNIQUE  = c8e.e.aq.getTextMessage("CV_Uniq_1137");
    public static final String LOC_PRIMARY_KEY          = c8e.e.aq.getTextMessage("CV_PrimKey");
    public static final String LOC_UNIQUE_KEY           = c8e.e.aq.getTextMessage("CV_UniqKey");
    public static final String LOC_FOREIGN_KEY          = c8e.e.aq.getTextMessage("CV_ForeKey_1140");

    public static final String[] keyTypes = {
		LOC_USER_DEFINED,
		LOC_USER_DEFINED_UNIQUE,
		LOC_PRIMARY_KEY,
		LOC_UNIQUE_KEY,
		LOC_FOREIGN_KEY,
	    };
    /**
     * Lists only the two index kinds, with unique first. getTypes returns this array itself, so
     * every caller shares the same instance.
     */
    private static final String[] typeNames = {
		USER_DEFINED_UNIQUE,
		USER_DEFINED,
	    };

	Properties indexProperties=null;
	String conglomerateName;

	protected KeyConstraint referencedKey;
	protected String referencedKeyName;
	protected Table referencedTable;
    protected String referencedTableId;
    protected String referencedKeySchemaName;

	protected int typeIndex = KEYTYPE_NONE;
	public int getTypeIndex(){return typeIndex; }

	public static final String getKeyTypeString(int typeIndex)
	    {return keyTypes[typeIndex];}

	public String getKeyTypeString()
	    {return keyTypes[typeIndex];}

	private Table tableOfReferencedKey(){
		if (referencedKey != null)
			return referencedKey.getTable();
		else
			return null;
	}

	public Table getReferencedTable()
	{
		// A cached table wins. With no table id, the table is read from the referenced key on
		// every call and is not cached.
		if ( referencedTable == null ) {
		    if ( referencedTableId == null )
			return tableOfReferencedKey();

		    // The looked-up table is cached. If the lookup yields null, it is repeated on the next
		    // call.
		    referencedTable = getDatabase()
					      .getTableForId(referencedTableId);
		}
	    return referencedTable;
	}

	public KeyConstraint getReferencedKey()
	{
		// Resolution is retried on every call while the key is still unresolved.
		if (referencedKey == null)
			resolveReferencedKey();
		return referencedKey;
	}

	public void setReferencedKey(KeyConstraint key){
		referencedKey = key;
		// A null key clears only referencedKey; the stored name and table keep their earlier
		// values.
		if( key != null){
			referencedKeyName = key.getName();
			referencedTable = key.getTable();
		}
	}

	// Looks up the referenced key by name among the keys of the referenced table.
	private void resolveReferencedKey(){
		Vector aggregates;
		KeyConstraint tmpKey;
		String keyName;

		// Both the name and the table id are required, so a name set through
		// setReferencedKey(String) alone does not resolve anything.
		if( referencedKeyName == null || referencedTableId == null)
			return;

		keyName = referencedKeyName;

		aggregates=getReferencedTable().getKeys();
		for(int i=0;i<aggregates.size();i++){
			tmpKey = (KeyConstraint)aggregates.elementAt(i);
			if( keyName.equals( tmpKey.getName() ) ) {
				referencedKey = tmpKey;
				return;
			}
		}

		// The named key does not exist: report it.
		try{
			// When no key matches, the exception is thrown and caught at once just to print its
			// stack trace, and referencedKey stays null.
			throw new Exception("ERROR: Foreign Key "+getName()+
								" references the Key "+keyName+
								" but "+keyName+" does not exist.");
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Null or empty names are ignored and the previous name is kept. An already resolved
	 * referencedKey is not cleared.
	 */
	public void setReferencedKey(String keyName){
		if(keyName == null || keyName.length() < 1)
			return;

	        referencedKeyName =  keyName;
	}

	public String[] getTypes() {
		return typeNames;
	}

	public String getConglomerateName(){return conglomerateName;}
	public void setConglomerateName( String name ){
		// The name must be non-null, since equals is called on it.
		if( name.equals( conglomerateName ) )
			return;
		conglomerateName = name;
	}

	public Properties getIndexProperties(String conglomName)
	{
		// Added objects get a fresh empty set that is never cached.
		if(isAdded()) return new Properties();
		// After the first fetch, every later call returns the cached set, whatever conglomerate
		// name it passes.
		if(indexProperties==null)
			indexProperties =getDatabase().getDomainConnection().getIndexProperties(getSchemaName(),conglomName);
		return indexProperties;
	}
	public String getIndexPropertiesAsString( String conglomName )
	{
		StringBuffer strBuff = new StringBuffer();
		String tmpString;
		try{
			Properties props = getIndexProperties(conglomName);
			Enumeration enumer = props.propertyNames();
			// The first entry is written with no separator, and each later one is prefixed by a
			// comma, a newline and six spaces. For example, keys a=1 and b=2 give "a=1, \n
			// b=2".
			if (enumer.hasMoreElements()) {
				tmpString = (String) enumer.nextElement();
				strBuff.append(tmpString + "=" + indexProperties.getProperty(tmpString));
			}
			while (enumer.hasMoreElements()) {
				tmpString = (String) enumer.nextElement();
				strBuff.append(", \n      ");
				strBuff.append(tmpString);
				strBuff.append("=");
				strBuff.append(indexProperties.getProperty(tmpString));
			}
		}
		catch (Exception e){ e.printStackTrace();	}
		return strBuff.toString();
	}

	/**
	Tells whether this key's column values are guaranteed to be unique:
	that is the case if a unique index, or a primary or unique key, is
	defined on exactly the same set of columns.
	 */
	public boolean isColumnValuesUnique() {
		Enumeration indexes, keys;

		Index index;
		KeyConstraint key;

		Vector thisColumnSet = getColumns();
		int thisColumnSize;

		indexes = getTable().getIndexes().elements();
		thisColumnSize = thisColumnSet.size();

		// Equal size plus every column of this key being used by the index means the sets match,
		// regardless of order. Key (A,B) against unique index (B,A) matches, while (A,C) is
		// skipped because B is unused.
		while(indexes.hasMoreElements()) {
			// reset the boolean
			boolean equals = true;
			index = (Index)indexes.nextElement();

	                /* look to see if index is unique */
			if ( !index.getType().equals(USER_DEFINED_UNIQUE) )
				continue;

	                /* look to see if set has same size */
			if ( index.getColumns().size() != thisColumnSize )
				continue;

			/* check to see if the sets are equal */
			for (int i=0; i < thisColumnSize; i++)
				if (!(index.isColumnUsed((Column)thisColumnSet
					   			.elementAt(i)))) {
					equals = false;
					break;
				}

			if (equals)
				return true;
		}

	        /*** check unique keys ***/
		keys = getTable().getKeys().elements();
		// This second pass applies the same size and containment test to the table's primary and
		// unique keys.
		while(keys.hasMoreElements()) {
			// reset the boolean
			boolean equals = true;
			key = (KeyConstraint)keys.nextElement();

	                /* look to see if key is primary or unique */
			if (!key.getType().equals(PRIMARY_KEY) &&
			    !key.getType().equals(UNIQUE_KEY))
				continue;

	                /* look to see if set has same size */
			if ( key.getColumns().size() != thisColumnSize )
				continue;

			/* check to see if the sets are equal */
			for (int i=0; i < thisColumnSize; i++)
				if (!(key.isColumnUsed((Column)thisColumnSet
					   			.elementAt(i)))) {
					equals = false;
					break;
				}

			if (equals)
				return true;
		}

		// Reached only when no unique index or key covers the same columns. With an empty column
		// set, only a zero-column index or key would have matched.
		return false;
	}

	public String getReferencedKeyName() {
		return referencedKeyName;
	}

	public void setReferencedKeyName(String refName) {
		// Delegating keeps the same null and empty filtering.
		setReferencedKey(refName);
	    }

        public String getReferencedKeySchemaName()
        {
            return referencedKeySchemaName;
        }

        public void setReferencedKeySchemaName( String referencedKeySchemaName )
        {
            this.referencedKeySchemaName = referencedKeySchemaName;
        }

	/**
	 * Setting a new id does not clear an already cached referencedTable.
	 */
	public void setReferencedKeyTableID(String tableId) {
		referencedTableId = tableId;
	}

}
