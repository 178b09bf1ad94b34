/*
 * Represents one table chosen for a publication, along with its row filter and the published
 * indexes, keys and checks that go with it. The wrapped Table is stored as the superclass column
 * holder. Indexes, keys and checks are loaded from the domain connection by publication id and
 * table id on first access, then cached in vectors that later additions and removals update. The
 * class also works out which of the table's indexes and keys are still unpublished, and builds the
 * ADD TABLE and DROP TABLE statement text. init must run before the group getters return anything
 * but null.
 */
package app.domain;

import cloudscape.catalog.ResultRow;
import c8e.ui.ApplicationUI;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This is the domain table node used for describing tables for inclusion
 * in a publication.
 */
public class PublishedTable extends ColumnHolderPublication {

    /**
     * An empty filter means getWhereClause emits nothing. setWhere trims its argument, so a filter
     * of only spaces also counts as empty.
     */
    String where = "";
    
    /**
     * Null means the published indexes are not loaded yet, and getIndexes loads them on first
     * access. The keys and checks fields below work the same way.
     */
    Vector indexes = null;
    IndexesFolder indexesGroup;
    
    Vector keys = null;
    KeysDomain keysGroup;

    Vector checks = null;
    ChecksGroup2 checksGroup;

    /**
     * Clearing the cache makes the next getKeys query the database again. Any keys added to the
     * in-memory vector since the last load are then no longer in the cache.
     */
    public void invalidateKeysCache() {
        keys = null;
    }

    // initialize the groups for this table
    public void init() {
        // The superclass is initialised first, and then the three child groups are built against
        // this node.
        super.init();
        indexesGroup = new IndexesFolder(this);
        keysGroup = new KeysDomain(this);
        checksGroup = new ChecksGroup2(this);
        // The child groups are listed in the order indexes, keys, checks, with room for three
        // entries that grows by one.
        domains = new Vector(3, 1);
        domains.addElement(indexesGroup);
        domains.addElement(keysGroup);
        domains.addElement(checksGroup);
    }
    
    public Table getTable() {
    	// The holder is cast to Table, so it must have been set through setTable; any other holder
    	// type raises ClassCastException.
    	return (Table) columnHolder;
    }
    
    public void setTable(Table tableObject) {
    	super.setColumnHolder(tableObject);
    }
    
    /**
     * Return a new column group.
     */
    public DomainGroup getColumnsGroup() {
    	return new ColumnsGroup(this);
    }
    
    /**
     * Return a new parameter group.
     */
    public DomainGroup getParametersGroup() {
    	return new ParametersGroup(this);
    }
      
    /**
     * Each call builds new columns and parameters group objects, so callers get fresh instances
     * rather than shared ones.
     */
    public Vector getAutoTextChildren() {
        Vector result = new Vector();
        result.addElement(getColumnsGroup());
        result.addElement(getParametersGroup());
        result.addElement(getKeyWordGroup());
        return result;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        // A null argument raises NullPointerException from trim.
        this.where = where.trim();
    }

    /** Return my table when I am already saved.
     * Otherwise return all available tables.
     */
    private Vector getTableDomains() {
        // Once saved, the only table on offer is the one already wrapped. Before saving, the
        // publication supplies the tables that can still be chosen.
        if(isSaved()) {
            Vector result = new Vector();
            result.addElement(getTable());
            return result;
        } else {
            return this.getPublication().getAvailableTables();
        }
    }
    
    /**
     * Get the domains from the schema that are available for
     * inserting into me. Return a vector with a single table
     * when I am already saved.
     */
    public Vector getAvailableDomains()
    { 
    	return getTableDomains();
    }
    
    /**
     * A published table has no implicit checks.
     */
    public Vector getImplicitChecks() {
    	return new Vector();
    }
    
    /**
     * Mark the setter as not included if any of the referred columns
     * is not among my included columns.
     */
    public void setImplicitIncluded(PublishableDomain setter, Vector implicitRefer) {
        // For each referred column, included columns are searched by object identity. At the first
        // column with no match, the setter is marked not included and the method returns. For
        // example, with referred columns {A, B} and included columns {A}, column B fails and the
        // setter is excluded. The method never sets included to true, and an empty reference list
        // leaves the setter unchanged.
        Vector colRefs = getIncludedColumns();
        Enumeration e = implicitRefer.elements();
        while(e.hasMoreElements()) {
            Column col = (Column) e.nextElement();
            boolean found = false;
            Enumeration e1 = colRefs.elements();
            while(e1.hasMoreElements()) {
                PublicationColumn colRef = (PublicationColumn) e1.nextElement();
                if(col == colRef.getColumn()) {
                    found = true;
                }
            }
            if(found == false) {
                setter.setIncluded(false);
                return;
            }
        }
    }
   
    protected DomainGui createGUIAdapter() {
        return DomainGui.initPubTableDomainGUI(this);
    }

    
    /**
     * Remove me from the my parent
     */
    public void removeFromParent() {
        getPublication().removePubTable(this);
    }

    /**
     * Add me to my parent
     */
    public void addToParent() {
        getPublication().addPubTable(this);
    }
    
    public String getShortDropStringWithNoItems() {
    	// Each drop fragment starts with a newline and three spaces so that fragments can be
    	// joined one after another.
    	return new StringBuffer("\n   DROP TABLE ").append(getDelimitedNameWithSchema()).toString();
    }
    
    public String getShortDropStringWithAllItems() {
    	// The table drop comes first, followed by the drops of included indexes and then of
    	// included foreign keys. This gives the same text as getShortDropString.
    	return new StringBuffer().append(getShortDropStringWithNoItems())
                .append(getIndexesDropString())
                .append(getForeignKeysDropString()).toString();
    }
    
    public String getIndexesDropString() {
    	StringBuffer drops = new StringBuffer();
    	// getIndexes may trigger the database load. Only indexes marked included contribute a
    	// drop.
    	Enumeration e = getIndexes().elements();
    	PublishedIndex pubIndex = null;
    	while(e.hasMoreElements()) {
    		pubIndex = (PublishedIndex) e.nextElement();
    		if(pubIndex.getIncluded()) {
    			drops.append(pubIndex.getShortDropString());
    		}
    	}
    	return drops.toString();
    }
    
    public String getForeignKeysDropString() {
    	StringBuffer drops = new StringBuffer();
    	Enumeration e = getKeys().elements();
    	PublishedKey pubKey = null;
    	while(e.hasMoreElements()) {
    		pubKey = (PublishedKey) e.nextElement();
    		// Plain PublishedKey entries, which loadKeys creates for non-foreign keys, never
    		// produce a drop here.
    		if(pubKey instanceof PublishedForeignKey && pubKey.getIncluded()) {
    			drops.append(pubKey.getShortDropString());
    		}
    	}
    	return drops.toString();
    }
    

    public String getShortDropString() {
        StringBuffer result = new StringBuffer(getShortDropStringWithNoItems());
        result.append(getIndexesDropString());
        result.append(getForeignKeysDropString());        
        return result.toString();
    }
    
    public void addAllAvailableIndexes() {
        PublishedIndex pubIndex = null;
        // The available list is fetched once before the loop, and getAvailableIndexes returns
        // either a copy or a new vector. Adding indexes in the loop therefore does not change the
        // list being walked.
        Vector availIndexes = getAvailableIndexes();
        pubIndex = null;
        if(availIndexes != null)
        	for(int i=0; i<availIndexes.size(); i++)
        	{
        		pubIndex = new PublishedIndex(this);
        		pubIndex.setIndex((Index) availIndexes.elementAt(i));
        		// addIndex marks each index explicit, included and saved, and fires a new-domain
        		// event for every index added.
        		addIndex(pubIndex);
        	}
    }
    
    public void addAllAvailableKeys() {
    	ForeignKey fKey = null;
    	PublishedForeignKey pubKey = null;
    	Vector availKeys = getAvailableKeys();
    	if(availKeys != null)
    		for(int i=0; i<availKeys.size(); i++){
    			// Only ForeignKey entries are wrapped and added, so other key constraints in the
    			// available list are skipped.
    			if(availKeys.elementAt(i) instanceof ForeignKey) {
    				pubKey = new PublishedForeignKey(this);
    				fKey = (ForeignKey) availKeys.elementAt(i);
    				pubKey.setForeignKey(fKey);
    				addKey(pubKey);    				
    			}
    		}
    }
    
    public String getShortCreateStringWithAllItems() {
            // Every remaining index and foreign key is added to this published table before the
            // text is built. Calling this method changes the table's published contents, not just
            // its output.
            addAllAvailableIndexes();
            addAllAvailableKeys();
            return this.getShortCreateString();
    }
    
    /**
     * Return the add table string.
     */
    public String getAddTableString() {
    	return new StringBuffer("\n   ADD TABLE ").append(getDelimitedNameWithSchema()).toString();
    }
    
    public String getWhereClause() {
        StringBuffer result = new StringBuffer();
        if(getWhere().length() > 0) {
            // For a filter of x > 1, the result is a newline, six spaces, then WHERE (x > 1).
            result.append("\n      WHERE (");
            result.append(this.getWhere());
            result.append(")");
        }
        return result.toString();
    }

    public String getShortCreateString() {
            StringBuffer result = new StringBuffer();
            // Output order is ADD TABLE, the column list, the optional WHERE clause, then included
            // indexes followed by included foreign keys.
            result.append(getAddTableString());
            result.append(getColumnsCreateString());
            result.append(getWhereClause());
    
            // my indexes and foreign keys are only listed
            // when I am not part of a schema publication
            if(getPublication() instanceof DdlTargetPublication == false) {
                Enumeration e = null;
                
                PublishedIndex pubIndex = null;
                e = getIndexes().elements();
                while(e.hasMoreElements()) {
                    pubIndex = (PublishedIndex) e.nextElement();
                    if(pubIndex.getIncluded()) {
                        result.append(pubIndex.getShortCreateString());
                    }
                }
                PublishedKey pubKey = null;
                e = getKeys().elements();
                while(e.hasMoreElements()) {
                    pubKey = (PublishedKey) e.nextElement();
                    if(pubKey instanceof PublishedForeignKey) {
                        if(pubKey.getIncluded()) {
                            result.append(pubKey.getShortCreateString());
                        }
                    }
                }
                
                
            }
            return result.toString();
    }

    /**
     * get a new index that I can now add since it is not already included
     * Return null if no more indexes can be added.
     */
    public PublishedIndex createNewPubIndex() {
        PublishedIndex pubIndex = null;
        Vector availIndexes = getAvailableIndexes();
        // Only the first available index is wrapped. It is not added to this table, so the caller
        // must pass it to addIndex. The result is null when getAvailableIndexes reports nothing
        // left.
        if(availIndexes != null && availIndexes.size() > 0) {
            pubIndex = new PublishedIndex(this);
            Index index = (Index) availIndexes.elementAt(0);
            pubIndex.setIndex(index);
        }
        return pubIndex;
    }

    /**
     * get a new key that I can now add since it is not already included
     * Return null if no more keys can be added.
     */
    public PublishedKey createNewPubKey()
    {
        PublishedKey pubKey = null;
        Vector availKeys = getAvailableKeys();
        // The first available key may not be a foreign key, because getAvailableKeys returns a
        // full copy of the table's keys when none are published yet.
        if(availKeys != null && availKeys.size() > 0) {
            pubKey = new PublishedKey(this);
            KeyConstraint key = (KeyConstraint) availKeys.elementAt(0);
            pubKey.setKey(key);
        }
        return pubKey;
    }
    

    /**
     * Returns null when no key is available, and also when the first available key is not a
     * ForeignKey, even if later keys are. Otherwise the PublishedKey from createNewPubKey is
     * replaced by a PublishedForeignKey for the same key.
     */
    public PublishedForeignKey createNewPubForeignKey() {
        PublishedForeignKey pubKey = null;
        PublishedKey key = createNewPubKey();
        if(key != null) {
            if(key.getKey() instanceof ForeignKey) {
                pubKey = new PublishedForeignKey(key.getPubTable());
                pubKey.setForeignKey((ForeignKey) key.getKey());
            }
        }
        return pubKey;
    }

      
    public IndexesFolder getIndexesGroup() { 
        return indexesGroup; 
    }

    public KeysDomain getKeysGroup() { 
        return keysGroup; 
    }

    public ChecksGroup2 getChecksGroup() { 
        return checksGroup; 
    }

	public Vector getIndexes() {
		if(indexes == null) {
			return loadIndexes();
		} else {
			return indexes;
		}
	};

	public Vector loadIndexes() {
		this.indexes = new Vector();
		// Only rows for this publication and this table are fetched.
		cloudscape.catalog.RowContainer indexQuery = getTable().getDatabase().getDomainConnection().getPubIndexesContainer(getPublication().getId(), getTable().getId());
		ResultRow row;
		// make sure the table's indexes are loaded
		Table tableObject = getTable();
		Vector tableIndexes = tableObject.getIndexes();
		for (Enumeration en = indexQuery.getRows(); en.hasMoreElements();)
		{
			row = (ResultRow) en.nextElement();
			PublishedIndex pubIndex = new PublishedIndex(this);
			// The explicit flag comes from the row's Boolean column. Every loaded index is marked
			// included and saved, since it already exists in the stored publication.
			pubIndex.setExplicit(((Boolean)row.getObject("explicit")).booleanValue());
			pubIndex.setIncluded(true);
			pubIndex.setStatusSaved();
			// The stored index name is resolved against the table's own index objects. This lets
			// later identity comparisons in getAvailableIndexes match them.
			pubIndex.setIndex(getTable().getIndexForName((String)row.getObject("indexName")));
			indexes.addElement(pubIndex); 
		}
		return indexes;
	}

	public Vector getAvailableIndexes() {
		// Returns null when the table has no indexes, a copy of all indexes when none are
		// published, and null when both counts are equal. Otherwise it returns a new vector of the
		// unmatched ones. For example, table indexes {I1, I2, I3} with only I2 published give {I1,
		// I3}.
		Vector indexes = getTable().getIndexes();
		Vector curIndexes = getIndexes();

		if( (indexes == null) || (indexes.size() == 0)) {
			return null;
		} else if((curIndexes == null) || (curIndexes.size() == 0)) {
			return (Vector)indexes.clone();
		} else if(indexes.size() == curIndexes.size()) {
			// same count: all indexes are already included
			return null;
		} else {			
			Vector result = new Vector(indexes.size());
			Index index = null;
			PublishedIndex pubIndex = null;
			boolean cont = false;
			for(int i = 0; i < indexes.size(); i++) {
				index = (Index) indexes.elementAt(i);
				cont = false;
				for(int j = 0; j < curIndexes.size(); j++) {
					pubIndex = (PublishedIndex) curIndexes.elementAt(j);
					// Matching is by object identity against the Index wrapped by each published
					// entry.
					if(index == pubIndex.getIndex()) {
						cont = true;
					}
				}
				if(cont == false) {
					result.addElement(index);
				}
			}
			return result;
		} 
	}
    
	public Vector getKeys() {
		if(keys == null) {
			return loadKeys();
		} else {
			return keys;
		}
	};

	public Vector loadKeys() {
		// Plain keys are loaded first and foreign keys are appended after them, both into the same
		// cached vector. Each entry is marked included and saved.
		keys = new Vector();
		cloudscape.catalog.RowContainer keyQuery = getTable().getDatabase().getDomainConnection().getPubKeysContainer(getPublication().getId(), getTable().getId());
		ResultRow row;
		for (Enumeration en = keyQuery.getRows(); en.hasMoreElements();)
		{
			row = (ResultRow) en.nextElement();
			PublishedKey pubKey = new PublishedKey(this);
			pubKey.setIncluded(true);
			pubKey.setStatusSaved();
			pubKey.setKey(getTable().getKeyForName((String)row.getObject("keyName")));
			keys.addElement(pubKey); 
		}

		// A second query supplies the foreign keys. These are resolved by name with setKey, the
		// same way as the plain keys.
		keyQuery = getTable().getDatabase().getDomainConnection().getPubForeignKeysContainer(getPublication().getId(), getTable().getId());
		for (Enumeration en = keyQuery.getRows(); en.hasMoreElements();)
		{
			row = (ResultRow) en.nextElement();
			PublishedForeignKey pubFKey = new PublishedForeignKey(this);
			pubFKey.setIncluded(true);
			pubFKey.setStatusSaved();
			pubFKey.setKey(getTable().getKeyForName((String)row.getObject("keyName")));
			keys.addElement(pubFKey); 				
		}
		return keys;
	}

	public Vector getAvailableKeys() {
		// This follows the same null and copy rules as getAvailableIndexes. In the general branch,
		// only ForeignKey constraints are considered, and they are compared by identity only
		// against published foreign keys. For example, table keys {P, F1, F2} with F1 published
		// give {F2}.
		Vector avail = getTable().getKeys();
		Vector curKeys = getKeys();

		if( (avail == null) || (avail.size() == 0)) {
			return null;
		} else if((curKeys == null) || (curKeys.size() == 0)) {
			return (Vector)avail.clone();
		} else if(avail.size() == curKeys.size()) {
			// same count: all keys are already included
			return null;
		} else {			
			Vector result = new Vector(avail.size());
			KeyConstraint key = null;
			PublishedKey pubKey = null;
			boolean cont = false;
			for(int i = 0; i < avail.size(); i++) {
				if(avail.elementAt(i) instanceof ForeignKey) {
					key = (KeyConstraint) avail.elementAt(i);
					cont = false;
					for(int j = 0; j < curKeys.size(); j++) {
						if(curKeys.elementAt(j) instanceof PublishedForeignKey) {
							pubKey = (PublishedKey) curKeys.elementAt(j);
							if(key == pubKey.getKey()) {
								cont = true;
							}
						}
					} 
					if(cont == false) {
						result.addElement(key);
					}
				}
			}
			return result;
		} 
	}

	/**
	 * @return a Vector of Foreign Keys available (unused) in the current publication
	 */
	public Vector getAvailableForeignKeys() {
		int i = 0;
		// The vector returned is a copy or a new vector, so filtering it in place leaves the
		// table's own key list untouched.
		Vector foreignKeysList = getAvailableKeys();
		if(foreignKeysList == null) {
			return new Vector();
		}

		// keep only the foreign keys
		while(i < foreignKeysList.size()) {
			// i advances only when an element is kept, because removeElementAt shifts the later
			// elements left into the current slot.
			if(foreignKeysList.elementAt(i) instanceof ForeignKey)
			{
				i++;
			}
			else
			{
				foreignKeysList.removeElementAt(i);
			}
		}

		return foreignKeysList;
	}
	
	public Vector getChecks() {
		if(checks == null) {
			return loadChecks();
		} else {
			return checks;
		}
	};

	public Vector loadChecks() {
		// Each stored check is resolved by name on the table, wrapped, and marked included and
		// saved.
		checks = new Vector();
		cloudscape.catalog.RowContainer checkQuery = getTable().getDatabase().getDomainConnection().getPubChecksContainer(getPublication().getId(), getTable().getId());
		ResultRow row;
		for (Enumeration en = checkQuery.getRows(); en.hasMoreElements();)
		{
			row = (ResultRow) en.nextElement();
			PublicationCheck pubCheck = new PublicationCheck(this);
			pubCheck.setIncluded(true);
			pubCheck.setStatusSaved();
			pubCheck.setCheck(getTable().getCheckForName((String)row.getObject("checkName")));
			checks.addElement(pubCheck); 
		}
		return checks;
	}
    
	
	/**
	 * remove a check constraint
 	 */
    public void removeCheck(PublicationCheck obj) {
    	// notify listeners
        int[] removedIndexes = new int[] {Domain.getDomainIndex(obj)};
        // The domain index is computed before the removal. Listeners then receive it together with
        // the removed domain.
        getChecks().removeElement(obj);
        fireDomainsRemoved(removedIndexes, new Domain[] {obj});
    }


	/**
	 * add an index
	 */
    public void addIndex(PublishedIndex obj) {
    	// Indexes added here count as explicit and already saved. The getIndexes call loads the
    	// cache first if it is empty, so the stored entries are not lost.
    	obj.setExplicit(true);
    	obj.setIncluded(true);
    	obj.setStatusSaved();
        getIndexes().addElement(obj);
        fireNewDomain(obj);
        // notify listeners
    }

	/**
	 * remove an index
 	 */
    public void removeIndex(PublishedIndex obj) {
    	// notify listeners
        int[] removedIndexes = new int[] {Domain.getDomainIndex(obj)};
        getIndexes().removeElement(obj);
        fireDomainsRemoved(removedIndexes, new Domain[] {obj});
    }

	/**
	 * add an key
	 */
    public void addKey(PublishedForeignKey obj) {
    	// This mirrors addIndex but accepts only foreign keys. The new-domain event fires after
    	// the key is in the vector.
    	obj.setExplicit(true);
    	obj.setIncluded(true);
    	obj.setStatusSaved();
        getKeys().addElement(obj);
        fireNewDomain(obj);
        // notify listeners
    }

	/**
	 * remove an key
 	 */
    public void removeKey(PublishedForeignKey obj) {
    	// notify listeners
        int[] removedIndexes = new int[] {Domain.getDomainIndex(obj)};
        getKeys().removeElement(obj);
        fireDomainsRemoved(removedIndexes, new Domain[] {obj});
    }

    /**
     * @return my table
     */
    public SchemaObject getPublishedObject() {
    	return getTable();
    }
    
    /**
     * Set the columns of my table to be included in the
     * publication.
     */
    public void setColumns(Vector availColumns) {
    	super.setColumns(getTable(), availColumns);
    }    
        
    public String getTypeName() {
        return ApplicationUI.getTextMessage("CV_PublTabl");
    }
    
    /**
     * A foreign key is kept only when all its columns are published in this publication and its
     * referenced table exists and is also published there.
     */
    public Vector getPublishableForeignKeys() {
        Publication pub = getPublication(); 
        Vector keys = getTable().getForeignKeys();
        Vector result = new Vector(keys.size());
        Enumeration e = keys.elements();
        while(e.hasMoreElements()) {
            KeyConstraint key = (KeyConstraint)e.nextElement();
            if(key.hasAllColumnsPublished(pub)) {
                Domain parentTable = key.getReferencedTable();
                if(parentTable != null && parentTable.isPublished(pub)) {
                    result.addElement(key);
                }
            }
        }
        return result;
    }
    
    /**
     * An index qualifies only when every one of its columns is published in this publication.
     */
    public Vector getPublishableIndexes() {
        Publication pub = getPublication();
        Vector indexes = getTable().getIndexes();
        Vector result = new Vector(indexes.size());
        Enumeration e = indexes.elements();
        while(e.hasMoreElements()) {
        	Index index = (Index) e.nextElement();
            if(index.hasAllColumnsPublished(pub))
                result.addElement(index);
        }
        return result;
    }

    /** Create a published table in the tables group of the given publication.
     */
    public PublishedTable(Publication parent) {
        // The parent is the publication's tables group, not the publication itself. Child groups
        // are not created here and need a call to init.
        setParent(parent.getTablesGroup());
    }

}
